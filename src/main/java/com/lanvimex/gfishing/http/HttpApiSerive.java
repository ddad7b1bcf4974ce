/*
 * Returns the HttpsApi proxy from the ApiService singleton, after pointing it at
 * LgfishingNetClient's shared client.
 */
package com.lanvimex.gfishing.http;

import com.lanvimex.library.retrofit.ApiService;

public class HttpApiSerive extends ApiService {

    public static HttpsApi Api() {
        return getInstance().setNetClient(LgfishingNetClient.instance()).getApi(HttpsApi.class);
    }
}
