/*
 * Routes the view by getMember: null calls memberLogin, otherwise updateView4Login gets the
 * member; without an attached view nothing happens.
 */
package com.lanvimex.gfishing.module.main.fragment.my;

import com.lanvimex.gfishing.module.base.IBasePresenter;

public class MyPresenter extends IBasePresenter<IMyView> {

    public void checkMember() {
        IMyView view = getView();
        if (view != null) {
            if (getMember() == null) {
                view.memberLogin();
            } else {
                view.updateView4Login(getMember());
            }
        }
    }

}
