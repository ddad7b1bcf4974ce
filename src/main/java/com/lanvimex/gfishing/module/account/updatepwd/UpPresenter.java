package com.lanvimex.gfishing.module.account.updatepwd;

import com.lanvimex.gfishing.http.HttpApiSerive;
import com.lanvimex.library.module.mvp.BasePresenter;
import com.lanvimex.library.retrofit.BaseCallBack;
import com.lanvimex.library.retrofit.Resps;

class UpPresenter extends BasePresenter<IUpView> {


    public void updateMemberPwd(String newPwd) {
        HttpApiSerive.Api().updateMemberPwd(newPwd).enqueue(
                new BaseCallBack<Resps<Object>>() {
                    @Override
                    public void onNext(Resps<Object> result) {
                        if(result.code.equals("1")){
                            IUpView view = getView();
                            if(view!=null)
                            view.updateMemberSuss("信息更新成功");
                        }
                    }
                }
        );
    }

}
