/*
 * Declares an empty public class with no fields, methods or state.
 */
package com.lanvimex.library.retrofit;

public class Api {
}
