/*
 * Fetches winner pages and sends redemption requests for the logged-in member, reporting back to
 * the IPrizeView returned by getView. Each callback drops the response when getView gives null and
 * treats a null result as the generic error_code_500 message. List failures go to the view so it
 * can undo its paging, while expiry failures are only shown as toasts.
 */
package com.lanvimex.gfishing.module.my.prize;

import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.resp.ListData;
import com.lanvimex.gfishing.bean.resp.Winner;
import com.lanvimex.gfishing.conf.HttpsValues;
import com.lanvimex.gfishing.http.HttpApiSerive;
import com.lanvimex.gfishing.module.base.IBasePresenter;
import com.lanvimex.gfishing.utils.StrUtil;
import com.lanvimex.gfishing.utils.TUtil;
import com.lanvimex.library.retrofit.BaseCallBack;
import com.lanvimex.library.retrofit.Resps2;

import java.util.List;

class MyPrizePresenter extends IBasePresenter<IPrizeView> {


    /**
     * Requests the given page for the current login id. On a success code, the inner list, which
     * may be null or shorter than a full page, goes to onGetDataSucc; otherwise the server's
     * message array goes to onGetDataErr to be formatted there.
     */
    public void loadDatas(int startNum) {
        HttpApiSerive.Api().getMyScoreWinnerList(getMember().getLoginId(), startNum).enqueue(new BaseCallBack<Resps2<ListData<List<Winner>>>>() {
            @Override
            public void onNext(Resps2<ListData<List<Winner>>> result) {
                IPrizeView view = getView();
                if (view == null) {
                    return;
                }
                if (result == null) {
                    view.onGetDataErr(new String[]{context.getString(R.string.error_code_500)});
                    return;
                }
                // Success means the code equals REQ_SUCC; any other code, including an unexpected
                // one, takes the failure branch.
                if (result.code.equals(HttpsValues.REQ_SUCC)) {
                    view.onGetDataSucc(result.response.getList());
                } else {
                    view.onGetDataErr(result.message);
                }
            }
        });
    }

    /**
     * Sends the logged-in member, winner id and address; on success the response string goes to
     * onExpirySucc. Failures are only shown, so they leave the list's paging in onGetDataErr alone.
     */
    public void expiry(String addr, String winnerId) {
        // The arguments go in the order login id, winner id, address, which differs from this
        // method's parameter order.
        HttpApiSerive.Api().expiry(getMember().getLoginId(), winnerId, addr).enqueue(new BaseCallBack<Resps2<String>>() {
            @Override
            public void onNext(Resps2<String> result) {
                IPrizeView view = getView();
                if (view == null) {
                    return;
                }
                if (result == null) {
                    TUtil.showShort(context, context.getString(R.string.error_code_500));
                    return;
                }
                if (result.code.equals(HttpsValues.REQ_SUCC)) {
                    view.onExpirySucc(result.response);
                } else {
                    TUtil.showShort(context, StrUtil.showToast(result.message));
                }
            }
        });
    }
}
