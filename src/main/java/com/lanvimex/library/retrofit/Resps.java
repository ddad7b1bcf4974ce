/*
 * Gson response envelope: the payload is read from data, datas or response, and the text from
 * message or msg.
 */
package com.lanvimex.library.retrofit;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class Resps<T> {
    @Nullable
    public RespsHeader header;
    @Nullable
    @SerializedName(alternate = {"datas", "response"}, value = "data")
    public T response;
    @SerializedName(alternate = "msg", value = "message")
    public String message;
    public String code;
}
