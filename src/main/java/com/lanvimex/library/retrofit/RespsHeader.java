/*
 * Has no fields, so Gson reads a header object into an empty instance.
 */
package com.lanvimex.library.retrofit;

public class RespsHeader {
}
