/*
 * Gson response envelope with an optional header, a payload read from the data, datas or response
 * keys, messages read from message or msg, and a code string.
 */
package com.lanvimex.library.retrofit;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class Resps2<T> {
    @Nullable
    public RespsHeader header;
    @Nullable
    @SerializedName(alternate = {"datas", "response"}, value = "data")
    public T response;
    @SerializedName(alternate = "msg", value = "message")
    public String[] message;
    public String code;
}
