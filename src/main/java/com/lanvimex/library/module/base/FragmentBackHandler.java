/*
 * Contract for a fragment that wants a say in handling the back key.
 */
package com.lanvimex.library.module.base;


public interface FragmentBackHandler {


    boolean onBackPressed();

}
