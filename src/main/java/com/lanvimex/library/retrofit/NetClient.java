/*
 * Shared Retrofit setup. newRetrofit builds a new Retrofit on each call, but all of them share one
 * OkHttpClient, parse with factoryCreate() and post callbacks to the main thread. The client's
 * interceptor passes each URL through url() and adds the stored login token as a header.
 */
package com.lanvimex.library.retrofit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lanvimex.library.core.utils.SPUtils;
import com.lanvimex.library.core.utils.SharedPreferencesContent;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetClient {

    private OkHttpClient okHttpClient;

    protected NetClient() {
    }

    public static NetClient instance() {
        // The holder class loads on the first call, so the single instance is created lazily, and
        // class initialization makes that thread-safe.
        return InstNet.netClient;
    }

    protected Converter.Factory factoryCreate() {
        return GsonConverterFactory.create();
    }

    /**
     * Every API method names an absolute URL, so the base URL is never used.
     */
    public Retrofit newRetrofit() {
        return new Retrofit.Builder()
                .baseUrl("http://localhost/")
                .client(client())
                .addConverterFactory(factoryCreate())
                .callbackExecutor(new Executor() {
                    // Answers reach the callbacks on the main thread, where they touch views.
                    private final Handler handler = new Handler(Looper.getMainLooper());

                    @Override
                    public void execute(Runnable command) {
                        handler.post(command);
                    }
                })
                .build();
    }

    /**
     * Synchronized so that callers racing on first use get one client and one connection pool, not
     * two.
     */
    private synchronized OkHttpClient client() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    Request.Builder builder = request.newBuilder();
                    // The URL is rewritten on each request, so a change to server.host takes
                    // effect on the next call.
                    builder.url(url(request.url().toString()));
                    Context context = SharedPreferencesContent.getContext();
                    // The token header is added only when a context is known and the preference
                    // exists; otherwise only the URL changes.
                    if (context != null && SPUtils.contains(context, "LOGIN_USER_TOKEN")) {
                        builder.header("token", String.valueOf(SPUtils.get(context, "LOGIN_USER_TOKEN", "")));
                    }
                    return chain.proceed(builder.build());
                }
            }).build();
        }
        return okHttpClient;
    }

    /**
     * The server.host setting sends a request to that host, same port and path, plain http; an
     * https address without a port goes to port 80.
     */
    public static String url(String url) {
        String host = System.getProperty("server.host");
        if (host == null || host.isEmpty()) {
            return url;
        }
        HttpUrl u = HttpUrl.get(url);
        // For example, an https URL on 443, whether explicit or default, goes to port 80, while an
        // http URL on 8080 keeps 8080; path and query are kept.
        return u.newBuilder().scheme("http").host(host).port(u.port() == 443 ? 80 : u.port()).build().toString();
    }

    private static class InstNet {
        private static NetClient netClient = new NetClient();
    }
}
