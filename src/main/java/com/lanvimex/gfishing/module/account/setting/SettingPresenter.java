/*
 * Applies the settings screen's account actions to the member held by IBasePresenter and to its
 * local member store. Login state is decided by whether getMember() returns a member. Avatar,
 * nickname and sex changes all post an UpdateUser to the updateMemberHeaderUrl endpoint, differing
 * only in the constructor used. The updated Member is built before the request, and it is saved
 * and shown only when the server reports REQ_SUCCESS.
 */
package com.lanvimex.gfishing.module.account.setting;

import com.lanvimex.gfishing.bean.entity.Member;
import com.lanvimex.gfishing.bean.params.UpdateUser;
import com.lanvimex.gfishing.conf.HttpsValues;
import com.lanvimex.gfishing.http.HttpApiSerive;
import com.lanvimex.gfishing.module.base.IBasePresenter;
import com.lanvimex.library.core.utils.SPUtils;
import com.lanvimex.library.retrofit.BaseCallBack;
import com.lanvimex.library.retrofit.Resps;

class SettingPresenter extends IBasePresenter<ISetView> {
    /**
     * Does nothing when no view is attached; otherwise it either starts login or displays the
     * current member.
     */
    public void checkMemberLogin() {
        ISetView v = getView();
        if (v != null) {
            if (getMember() == null) {
                v.memberLogin();
            } else {
                v.updateView4Login(getMember());
            }
        }
    }

    /**
     * The callback receives the Member produced by updatePortrait when the request is built, not
     * when the response arrives.
     */
    public void updateMemberHeaderUrl(String headerUrl) {
        HttpApiSerive.Api().updateMemberHeaderUrl(new UpdateUser(getMember().getLoginId(), headerUrl)).enqueue(new UpdateMemberCallBack(getMember().updatePortrait(headerUrl)));
    }

    public void updateMemberNick(String nick) {
        // The trailing 0 selects the UpdateUser constructor used for a nickname change.
        HttpApiSerive.Api().updateMemberHeaderUrl(new UpdateUser(getMember().getLoginId(), nick,0)).enqueue(new UpdateMemberCallBack(getMember().updateNickName(nick)));
    }

    /**
     * Only the exact label "女" maps to false; any other string, including the first dialog label,
     * maps to true.
     */
    public void updateMemberSex(String sex) {
        boolean flag = true;
        if (sex.equals("女")) {
            flag = false;
        }
        HttpApiSerive.Api().updateMemberHeaderUrl(new UpdateUser(getMember().getLoginId(), sex, flag)).enqueue(new UpdateMemberCallBack(getMember().updateSex(flag)));
    }

    /**
     * Holds the already-updated Member until the response decides whether it is persisted.
     */
    class UpdateMemberCallBack extends BaseCallBack<Resps<Object>> {
        Member member;

        UpdateMemberCallBack(Member member) {
            this.member = member;
        }

        @Override
        public void onNext(Resps<Object> result) {
            // A null result or any non-success code is ignored without notifying the view, so the
            // screen keeps showing the old values.
            if (result != null && result.code.equals(HttpsValues.REQ_SUCCESS)) {
                getMemberDao().update(member);
                ISetView view = getView();
                if (view != null) {
                    view.updateMemberSuss("信息更新成功");
                    view.updateView4Login(member);
                }
            }
        }
    }

    /**
     * The member record is removed only if one exists, but the stored login key is cleared in
     * every case before the view closes.
     */
    public void logout() {
        if (getMember() != null) {
            getMemberDao().remove(getMember());
        }
        SPUtils.remove(context, "LOGIN_USER_KEY");
        ISetView v = getView();
        if (v != null) {
            v.logout();
        }
    }

}
