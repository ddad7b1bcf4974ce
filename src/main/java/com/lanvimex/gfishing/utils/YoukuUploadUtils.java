/*
 * Builds a Youku video upload request and hands it to the uploader library. Callers reach the
 * single shared instance through getInstace, get an uploader from getYoukuUploader, and then pass
 * that uploader to upload with the video info and a response handler. upload adds the access token
 * it reads from shared preferences.
 */
package com.lanvimex.gfishing.utils;

import android.content.Context;

import com.lanvimex.android.youkuplayer.upload.IUploadResponseHandler;
import com.lanvimex.android.youkuplayer.upload.YoukuUploader;
import com.lanvimex.gfishing.bean.YoukuUploadInfo;
import com.lanvimex.gfishing.conf.SPConfig;
import com.lanvimex.library.core.utils.SPUtils;

import java.util.HashMap;


public class YoukuUploadUtils {
    private YoukuUploadUtils() {
    }

    /**
     * Holder idiom: this nested class, and with it the single instance, is initialized only on the
     * first call to getInstace, and JVM class initialization makes that creation happen once.
     */
    private static class YoukuUploadUtilsInner {
        private static YoukuUploadUtils youkuUploadUtils = new YoukuUploadUtils();
    }

    public static YoukuUploadUtils getInstace() {
        return YoukuUploadUtilsInner.youkuUploadUtils;
    }

    public YoukuUploader getYoukuUploader(Context context) {
        return YoukuUploader.getInstance("YOUR_YOUKU_CLIENT_ID", "YOUR_YOUKU_CLIENT_SECRET", context);
    }

    public void upload(Context context, YoukuUploader uploader, YoukuUploadInfo youkuUploadInfo, IUploadResponseHandler iUploadResponseHandler) {
        HashMap<String, String> map = new HashMap<>();
        // The token is whatever value was last saved under YOUKU_ACCESS_TOKEN, converted with
        // toString.
        map.put("access_token", SPUtils.get(context, SPConfig.YOUKU_ACCESS_TOKEN, "").toString());
        // Video metadata goes in a second map, separate from the auth parameters. Null fields in
        // youkuUploadInfo are stored as null values, because HashMap accepts them.
        HashMap<String, String> uploadInfoHashMap = new HashMap<>();
        uploadInfoHashMap.put("title", youkuUploadInfo.title);
        uploadInfoHashMap.put("tags", youkuUploadInfo.tags);
        uploadInfoHashMap.put("file_name", youkuUploadInfo.file_name);
        uploader.upload(map, uploadInfoHashMap, iUploadResponseHandler);
    }
}
