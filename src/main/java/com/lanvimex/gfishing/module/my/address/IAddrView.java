/*
 * Callbacks for address creation: errors as a string array, or the new id.
 */
package com.lanvimex.gfishing.module.my.address;

interface IAddrView {
    void onGetDataErr(String[] strings);

    void onCrtAddrSucc(String response);
}
