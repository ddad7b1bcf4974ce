/*
 * Receives the ResultData from BasePresenter.uploadImg when the upload completes.
 */
package com.lanvimex.library.module.mvp;

import com.lanvimex.library.core.bean.ResultData;


public interface IBaseView {

    void upload(ResultData uploadResult);

}
