/*
 * Sends a new address to the server for the logged-in member and reports back to the attached
 * IAddrView.
 */
package com.lanvimex.gfishing.module.my.address;

import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.params.AddressBean;
import com.lanvimex.gfishing.conf.HttpsValues;
import com.lanvimex.gfishing.http.HttpApiSerive;
import com.lanvimex.gfishing.module.base.IBasePresenter;
import com.lanvimex.library.retrofit.BaseCallBack;
import com.lanvimex.library.retrofit.Resps2;

class AddrPresenter extends IBasePresenter<IAddrView> {
    public void crtAddr(AddressBean addressBean) {
        // On success the response string goes to onCrtAddrSucc, which the activity returns as the
        // new address id. A null result is wrapped in a one-element array holding the
        // error_code_500 string, so it matches the array parameter of onGetDataErr. A detached
        // view gets nothing.
        HttpApiSerive.Api().crtAddr(getMember().getLoginId(),addressBean)
                .enqueue(new BaseCallBack<Resps2<String>>() {
                    @Override
                    public void onNext(Resps2<String> result) {
                        IAddrView addrView = getView();
                        if (addrView!=null){
                            if (result == null)
                                addrView.onGetDataErr(new String[]{context.getString(R.string.error_code_500)});
                            else if(result.code.equals(HttpsValues.REQ_SUCC))
                                addrView.onCrtAddrSucc(result.response);
                            else
                                addrView.onGetDataErr(result.message);
                        }
                    }
                });
    }
}
