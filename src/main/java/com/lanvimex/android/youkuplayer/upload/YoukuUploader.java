/*
 * Streams a local video file as the raw body of an HTTP POST and reports start, progress, result
 * and finish to an IUploadResponseHandler on the main thread. upload resets the cancel flag, posts
 * onStart, then runs send on a new thread. send builds a query URL from the client id, the access
 * token in params and the title, tags and file name in uploadInfo, copies the file in 64 KB chunks
 * and parses the reply as JSON. The live connection sits in a volatile field so that cancel,
 * called from another thread, can disconnect it.
 */
package com.lanvimex.android.youkuplayer.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Posts the video file to the Youku upload service on a worker thread; the handler is called on
 * the main thread.
 */
public class YoukuUploader implements IYoukuUploader {
    /**
     * Created once; the clientId of the first getInstance call is kept, and later arguments have
     * no effect.
     */
    private static YoukuUploader instance;
    private final String clientId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because cancel writes these fields on the caller's thread while the upload thread
     * reads them.
     */
    private volatile boolean cancelled;
    private volatile HttpURLConnection connection;

    private YoukuUploader(String clientId) {
        this.clientId = clientId;
    }

    public static synchronized YoukuUploader getInstance(String clientId, String clientSecret, Context context) {
        if (instance == null) {
            instance = new YoukuUploader(clientId);
        }
        return instance;
    }

    @Override
    public void upload(final HashMap<String, String> params, final HashMap<String, String> uploadInfo, final IUploadResponseHandler handler) {
        // Reset here so that a cancel of an earlier upload does not stop this one at its first
        // chunk.
        cancelled = false;
        // Posted before the worker thread starts, so onStart is queued ahead of every progress and
        // result post.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject result;
                boolean ok = false;
                try {
                    result = send(params, uploadInfo, handler);
                    // Success means only that the reply JSON has a video_id key; any other JSON
                    // reply goes to onFailure as the server sent it.
                    ok = result.has("video_id");
                } catch (Exception e) {
                    // A cancel disconnects the connection, so the blocked write or read throws;
                    // the flag then turns that into the description "cancelled". String.valueOf
                    // turns a null message into "null".
                    result = error(cancelled ? "cancelled" : String.valueOf(e.getMessage()));
                }
                final JSONObject json = result;
                final boolean succ = ok;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (succ) {
                            handler.onSuccess(json);
                        } else {
                            handler.onFailure(json);
                        }
                        // Runs after either outcome, so the handler can always clean up here.
                        handler.onFinished();
                    }
                });
            }
        }).start();
    }

    private JSONObject send(HashMap<String, String> params, HashMap<String, String> uploadInfo, final IUploadResponseHandler handler) throws Exception {
        File file = new File(uploadInfo.get("file_name"));
        // The server.host system property, when set and non-empty, replaces the default host; the
        // port and the /upload path stay fixed.
        String host = System.getProperty("server.host");
        String url = "http://" + (host == null || host.isEmpty() ? "upload.youku.example" : host) + ":9600/upload"
                + "?client_id=" + enc(clientId) + "&access_token=" + enc(params.get("access_token"))
                + "&title=" + enc(uploadInfo.get("title")) + "&tags=" + enc(uploadInfo.get("tags"))
                + "&file_name=" + enc(file.getName());
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Published so that cancel can disconnect this connection.
        connection = conn;
        try {
            long total = file.length();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            // Sets Content-Length to the file size and streams the body instead of buffering the
            // whole file in memory.
            conn.setFixedLengthStreamingMode(total);
            InputStream in = new FileInputStream(file);
            OutputStream out = conn.getOutputStream();
            try {
                byte[] buf = new byte[64 * 1024];
                long sent = 0;
                int last = -1;
                // Stops at end of file (read returns -1) or once cancel has set the flag.
                for (int n; (n = in.read(buf)) > 0 && !cancelled; ) {
                    out.write(buf, 0, n);
                    sent += n;
                    // Long arithmetic avoids overflow on large files. For example, with total
                    // 1,000,000, 65,536 bytes sent gives 6,553,600 / 1,000,000 = 6. Since sent
                    // only grows, each percent value is posted at most once.
                    final int percent = (int) (sent * 100 / total);
                    if (percent != last) {
                        last = percent;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                handler.onProgressUpdate(percent);
                            }
                        });
                    }
                }
            } finally {
                in.close();
                // Closing the output stream ends the request body before the response code is
                // read.
                out.close();
            }
            int code = conn.getResponseCode();
            // getErrorStream can return null, in which case the body stays empty.
            InputStream body = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (body != null) {
                byte[] buf = new byte[4096];
                for (int n; (n = body.read(buf)) > 0; ) {
                    bytes.write(buf, 0, n);
                }
                body.close();
            }
            String text = bytes.toString("UTF-8");
            try {
                return new JSONObject(text);
            } catch (JSONException e) {
                // A body that is not JSON, including an empty one, becomes for example "HTTP 502
                // Bad Gateway" with code -1.
                return error("HTTP " + code + " " + text);
            }
        } finally {
            // Cleared before disconnecting, so a cancel that comes after this point returns false.
            connection = null;
            conn.disconnect();
        }
    }

    private static String enc(String s) throws Exception {
        // null is encoded as an empty value; a space becomes "+".
        return URLEncoder.encode(s == null ? "" : s, "UTF-8");
    }

    /**
     * Builds the failure object {code: -1, description}; put cannot fail for an int and a String
     * value, so the ignored exception never occurs here.
     */
    private static JSONObject error(String desc) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", -1);
            json.put("description", desc);
        } catch (JSONException ignored) {
        }
        return json;
    }

    @Override
    public Boolean cancel() {
        cancelled = true;
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
        // The flag is set in every case, but true is returned only when a connection was open to
        // disconnect.
        return conn != null;
    }
}
