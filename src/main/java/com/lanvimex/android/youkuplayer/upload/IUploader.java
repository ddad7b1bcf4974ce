/*
 * upload takes two string maps, requestFields and uidold, plus an Android Handler for reporting;
 * cancel aborts the current transaction.
 */
package com.lanvimex.android.youkuplayer.upload;

import android.os.Handler;

import java.util.HashMap;

public interface IUploader {
    /**
     * Upload a file.
     */
    public void upload(HashMap<String,String> requestFields,HashMap<String,String> uidold, Handler handler);

    /**
     * Cancel current transaction.
     */
    public void cancel();
}
