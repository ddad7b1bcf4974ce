package com.lanvimex.android.youkuplayer.upload;

import java.util.HashMap;

/**
 * uidold carries the previous upload's returned info; cancel reports its result as a Boolean.
 */
public interface IYoukuUploader {
    /**
     * Upload a file.
     *
     * @param requestFields    上传所需请求字段
     * @param uidold        上次上传返回的信息
     * @param handler        上传返回监听
     */
    public void upload(HashMap<String,String> requestFields,HashMap<String,String> uidold, IUploadResponseHandler handler);

    /**
     * Cancel current transaction.
     */
    public Boolean cancel();
}
