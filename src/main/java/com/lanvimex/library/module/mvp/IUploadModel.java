/*
 * Uploads a file tagged by types and reports the ResultData to the listener.
 */
package com.lanvimex.library.module.mvp;

import android.content.Context;

import java.io.File;

public interface IUploadModel extends IBaseModel {

    void upload(Context context, File file, String types, GetBreakLisenter lisenter);
}
