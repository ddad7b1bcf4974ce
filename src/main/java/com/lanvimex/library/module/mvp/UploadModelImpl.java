package com.lanvimex.library.module.mvp;

import android.content.Context;

import com.lanvimex.library.core.bean.ResultData;

import java.io.File;

/**
 * The library names no upload service, so every upload is reported as failed.
 */
public class UploadModelImpl implements IUploadModel {

    @Override
    public void upload(Context context, File file, String types, GetBreakLisenter lisenter) {
        ResultData result = new ResultData();
        result.setCode(ResultData.CODE_ERROR);
        result.setMsg("no upload service configured");
        lisenter.onComplete(result);
    }
}
