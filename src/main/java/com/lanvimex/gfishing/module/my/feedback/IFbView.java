/*
 * FbPresenter reports the outcome of a feedback submit through these callbacks.
 */
package com.lanvimex.gfishing.module.my.feedback;

interface IFbView {
    void commSucc(String message);

    void commErr(String message);
}
