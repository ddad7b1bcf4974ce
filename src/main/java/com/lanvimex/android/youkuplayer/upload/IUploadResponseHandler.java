/*
 * Upload callbacks for start, int percent progress, JSONObject success or failure, and finish.
 */
package com.lanvimex.android.youkuplayer.upload;

import org.json.JSONObject;

public interface IUploadResponseHandler {

    void onStart();

    void onSuccess(JSONObject response);

    void onProgressUpdate(int percent);

    void onFailure(JSONObject error);

    void onFinished();
}
