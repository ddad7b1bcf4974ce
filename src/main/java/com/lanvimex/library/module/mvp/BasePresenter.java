/*
 * Base for presenters that hold their view through a weak reference and share one image-upload
 * path through IUploadModel. attachView and init must run before getView and uploadImg. getView
 * dereferences mViewRef, and the upload passes context to the model.
 */
package com.lanvimex.library.module.mvp;

import android.content.Context;

import com.lanvimex.library.core.bean.ResultData;

import java.io.File;
import java.lang.ref.WeakReference;


public abstract class BasePresenter<T> {

    protected WeakReference<T> mViewRef;
    private IUploadModel model;

    public BasePresenter(){
        model = new UploadModelImpl();
    }

    public void attachView(T t) {
        mViewRef = new WeakReference<T>(t);
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
        }
    }

    public Context context;

    protected void init(Context context){
        this.context = context;
    }

    protected T getView() {
        // Throws NullPointerException if attachView was never called. Returns null after
        // detachView or once the view has been garbage-collected.
        return mViewRef.get();
    }

    public void uploadImg(String imgPath, String types, final IBaseView iBaseView){
        final File file = new File(imgPath);

        model.upload(context, file, types, new IBaseModel.GetBreakLisenter() {
            @Override
            public void onComplete(ResultData resultData) {
                // The result goes to the iBaseView passed in, not to the attached view.
                iBaseView.upload(resultData);
            }
        });
    }
}
