/*
 * Uploads local images to an OSS bucket and builds their public URLs. initOSSClient creates a
 * client from a plain access key pair. The upload entry points take the application's client and
 * pass a list of local paths to ossUpload. ossUpload sends the first file, removes it on success
 * and recurses for the rest, blocking on each task. updateImg and updateImgs name files with
 * newFileName and return the keys they chose, "app/" plus that name, whatever the upload outcome.
 */
package com.lanvimex.gfishing.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lanvimex.gfishing.module.LGApplication;
import com.lanvimex.library.retrofit.NetClient;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 功能: OSS图片管理<br/>
 */
public class OSSUtils {

    /**
     * 功能: 创建oss客户端<br/>
     *
     * @param context
     * @param AliyunOSSAccessKeyId
     * @param AliyunOSSAccessKeySecret
     * @param endpoint                 节点
     */
    public static OSSClient initOSSClient(Context context, String AliyunOSSAccessKeyId,
                                          String AliyunOSSAccessKeySecret,
                                          String endpoint) {

        /*
        * 明文 方式上传
        * */
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(AliyunOSSAccessKeyId, AliyunOSSAccessKeySecret);
        // Connect and socket timeouts of 15 seconds each, at most 8 concurrent requests and 2
        // retries after an error.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(8);
        conf.setMaxErrorRetry(2);
        conf.setIpWithHeader(Uri.parse(endpoint).getHost()); // an IP endpoint (server.host) needs its Host header
        // Turns on the SDK's logging for every client built here.
        OSSLog.enableLog();
        return new OSSClient(context, endpoint, credentialProvider, conf);
    }

    /**
     * 功能: 异步上传<br/>
     *  @param context
     * @param folderName 文件夹名
     * @param fileToUpload 传什么
     */
    private void uploadPic(final Context context, String folderName, final File fileToUpload) {
        OSSClient oss = LGApplication.get(context).getOSSClient();
        ObjectMetadata om2 = new ObjectMetadata();
        om2.setContentType("image/jpeg");

        //构造上传请求
        String key  = folderName + "/" + fileToUpload.getName();
        // The object key is folderName, a slash, then the file's own name, e.g. "app/a.jpg", in
        // the fixed bucket.
        PutObjectRequest put = new PutObjectRequest("sample-bucket", key, fileToUpload.getPath());
        put.setMetadata(om2);

        try {
            PutObjectResult result = oss.putObject(put);

        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            e.printStackTrace();
        }
        //如果要打印每次上传的进度，则需要异步上传
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                LogUtil.i("PutObject " + "UploadFilePath " + request.getUploadFilePath());
                LogUtil.i("PutObject " + "ObjectKey " + request.getObjectKey());
                LogUtil.i("PutObject " + "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtil.i("PutObject " + "UploadSuccess");
                LogUtil.i("PutObject " + "ETag" + result.getETag());
                LogUtil.i("PutObject " + "RequestId" + result.getRequestId());
                LogUtil.i( "current thread " + Thread.currentThread().getName());
            }

            @Override
            public void onFailure(PutObjectRequest requcanest, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtil.e("ErrorCode" + serviceException.getErrorCode());
                    LogUtil.e("RequestId" + serviceException.getRequestId());
                    LogUtil.e("HostId" + serviceException.getHostId());
                    LogUtil.e("RawMessage" + serviceException.getRawMessage());
                }
            }
        });

    }

    /**
     * 功能: 多文件上传-异步<br/>
     *
     * @param context
     * @return false when an upload failed
     */
    public static boolean uploadFiles(final Context context, final List<String> urls, String folderName, final String fileName, final OSSAsyncTaskListener listener) {
        // A null or empty list counts as success and never touches the client.
        if (null == urls || urls.size() == 0) {
            return true;
        }
        OSSClient oss = LGApplication.get(context).getOSSClient();
        ossUpload(oss, urls, folderName, fileName, listener);
        return urls.isEmpty(); // each upload waits until done; a failed one stays in urls
    }

    /**
     * Same upload, but without a task listener.
     */
    public static boolean uploadFiles(final Context context, final List<String> urls, String folderName, final String fileName) {
        return uploadFiles(context, urls, folderName, fileName, null);
    }

    /**
     * Works on the head of urls and mutates the list. Empty paths, null ones included, and paths
     * with no file behind them are dropped and skipped, so they never count as failures.
     */
    private static void ossUpload(final OSSClient ossClient, final List<String> urls, final String folderName, final String fileName, final OSSAsyncTaskListener listener) {
        LogUtil.i("---->PutObject " + "size" + urls.size());
        if (urls.size() > 0) {
            String url = urls.get(0);
            if (TextUtils.isEmpty(url)) {
                urls.remove(0);
                ossUpload(ossClient, urls, folderName, fileName, listener);
            } else {
                File file = new File(url);
                if (!file.exists()) {
                    urls.remove(0);
                    ossUpload(ossClient, urls, folderName, fileName, listener);
                } else {
                    // The key ignores the local path: folder "app" with fileName "x.jpg" gives
                    // "app/x.jpg", and an empty folder gives just "x.jpg".
                    String key = folderName + (TextUtils.isEmpty(folderName) ? "" : "/") + fileName;
                    PutObjectRequest put = new PutObjectRequest("sample-bucket", key, url);
                    put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                        @Override
                        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        }
                    });
                    OSSAsyncTask<PutObjectResult> task = ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            // This is the only removal. On failure the path stays at the head and
                            // nothing further is uploaded, which is how uploadFiles ends up with a
                            // non-empty list.
                            urls.remove(0);
                            LogUtil.i("---->PutObject " + "ObjectKey " + request.getObjectKey());
                            LogUtil.i("---->PutObject " + "UploadFilePath " + request.getUploadFilePath());
                            LogUtil.i("---->PutObject " + "ETag" + result.getETag());
                            LogUtil.i("---->PutObject " + "RequestId" + result.getRequestId());
                            LogUtil.i("---->PutObject " + "current thread " + Thread.currentThread().getName());
                            LogUtil.i("---->PutObject " + "UploadSuccess");
                            LogUtil.i("---->PutObject " + "file url " + getUrlByName(request.getObjectKey()));
                            // Recursing from the callback starts the next file.
                            ossUpload(ossClient, urls, folderName, fileName, listener);
                        }

                        @Override
                        public void onFailure(PutObjectRequest request,
                                              ClientException clientExcepion, ServiceException serviceException) {
                            // 请求异常
                            if (clientExcepion != null) {
                                // 本地异常如网络异常等
                                clientExcepion.printStackTrace();
                            }
                            if (serviceException != null) {
                                // 服务异常
                                LogUtil.e("---->" + "ErrorCode" + serviceException.getErrorCode());
                                LogUtil.e("---->" + "RequestId" + serviceException.getRequestId());
                                LogUtil.e("---->" + "HostId" + serviceException.getHostId());
                                LogUtil.e("---->" + "RawMessage" + serviceException.getRawMessage());
                            }
                        }
                    });

                    // The listener receives each task before the wait, so a caller can hold the
                    // handle of the upload in flight.
                    if (null != listener) {
                        listener.getTask(task);
                    }
                    // Blocks the calling thread until this task ends.
                    task.waitUntilFinished(); // 可以等待直到任务完成

                }
            }
        }
    }

    /**
     * 功能: 获得路径<br/>
     *
     * @param picName
     * @return
     */
    public static String getUrlByName(String folderName, String picName) {
        // Returns an empty string for an empty name. Otherwise it builds the bucket's http host,
        // then folderName and a slash if a folder is given, then picName; e.g. folder "app" and
        // "a.jpg" end in "/app/a.jpg".
        if (TextUtils.isEmpty(picName)) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("http://");
        sb.append("sample-bucket.");
        sb.append("oss.example/");
        if (!TextUtils.isEmpty(folderName)) {
            sb.append(folderName + "/");
        }
        sb.append(picName);
        return sb.toString();
    }

    public static String getUrlByName(String objectKey){
        // Same base without a folder part. The key is appended as it is and may already include a
        // folder, as the keys built by ossUpload do.
        if (TextUtils.isEmpty(objectKey)) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("http://");
        sb.append("sample-bucket.");
        sb.append("oss.example/");
        sb.append(objectKey);
        return NetClient.url(sb.toString()); // the server.host setting reaches image loads too
    }

    /**
     * 功能: 更新提交路径<br/>
     *
     * @param imgStr
     * @return
     */
    public static String updateImg(Context context, String imgStr) {
        return updateImg(context, imgStr, null);
    }

    /**
     * 功能: 更新图片<br/>
     *
     * @param imgStr
     * @return
     */
    public static String updateImg(Context context, String imgStr, OSSAsyncTaskListener listener) {
        // Single-file upload: the path goes into a fresh list and gets a generated name, and the
        // upload blocks until done. The returned key is built from that name without checking the
        // result.
        File mImgFileToUpload = new File(imgStr);
        List<String> strs = new ArrayList<>();
        strs.add(mImgFileToUpload.getPath());
        String fileName = newFileName(mImgFileToUpload);

        OSSClient ossClient = LGApplication.get(context).getOSSClient();
        uploadFiles(context, strs, "app", fileName, listener);
        return "app/" + fileName;
    }


    /**
     * 功能: 更新图片<br/>
     *
     * @param imgStr
     * @return
     */
    public static List<String> updateImgs(Context context, List<String> imgStr) {
        List<String> strs = new ArrayList<>();
        List<String> imgStrs = new ArrayList<>();
        for (String str : imgStr) {
            File mImgFileToUpload = null;
            try {
                // Each entry is parsed with new URI before becoming a File, so it has to be an
                // absolute file: URI string, not a bare path.
                mImgFileToUpload = new File(new URI(str));
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            // strs is shared across the loop, and ossUpload removes only successful paths, so a
            // path whose upload failed is still in the list when the next file is sent.
            strs.add(mImgFileToUpload.getPath());
            String fileName = newFileName(mImgFileToUpload);
            // Keys are collected in input order and returned even for files whose upload failed.
            imgStrs.add("app/" + fileName);
            uploadFiles(context, strs, "app", fileName);
        }
        return imgStrs;
    }

    /**
     * An upload name for the file: the time, a random number and the file's suffix, none when its
     * name has no dot.
     */
    public static String newFileName(File file) {
        String name = file.getName();
        // E.g. time 1700000000000, random 42 and name "a.b.jpg" give "170000000000042.jpg". The
        // random part runs from 0 to 999 without padding, so the name's length varies.
        return System.currentTimeMillis() + "" + new Random().nextInt(1000) + (name.contains(".") ? name.substring(name.lastIndexOf(".")) : "");
    }

    /**
     * Receives each upload task handle from ossUpload before the blocking wait.
     */
    public interface OSSAsyncTaskListener {
        public void getTask(OSSAsyncTask task);
    }
}
