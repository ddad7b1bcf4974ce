/*
 * Adds nothing to IBasePresenter; MyMessageActivity creates it as its presenter.
 */
package com.lanvimex.gfishing.module.my.msg;

import com.lanvimex.gfishing.module.base.IBasePresenter;

class MyMsgPresenter extends IBasePresenter<IMsgView> {

}
