/*
 * Lazily creates one shared ApiService that builds Retrofit interface implementations and caches
 * each one by class name, so repeated getApi calls for an interface return the same object. Each
 * implementation is built through a NetClient, either the one given to setNetClient or
 * NetClient.instance() when none was set. A client only affects interfaces first requested after
 * it is set, because cached implementations keep the client they were built with.
 */
package com.lanvimex.library.retrofit;

import java.util.HashMap;
import java.util.Map;

/**
 * 所有ApiService的配置和封装
 */
public class ApiService {
    private static ApiService apiService = null;
    private Map<String,Object> mServiceMap = new HashMap<>();
    private NetClient netClient;

    protected static ApiService getInstance(){
        synchronized (ApiService.class){
            if (apiService == null){
                apiService = new ApiService();
            }
        }
        return apiService;
    }

    @SuppressWarnings("unchecked")
    public <S> S getApi(Class<S> apiClass){
        S result;
        if (mServiceMap.containsKey(apiClass.getName())){
            result = (S) mServiceMap.get(apiClass.getName());
        } else {
            result = createApi(apiClass);
            mServiceMap.put(apiClass.getName(),result);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private <S> S createApi(Class<S> apiClass){
        S result;
        if (mServiceMap.containsKey(apiClass.getName())){
            result = (S) mServiceMap.get(apiClass.getName());
        } else {
            result = getNetClient().newRetrofit().create(apiClass);
            mServiceMap.put(apiClass.getName(),result);
        }

        return result;
    }

    public NetClient getNetClient(){
        synchronized (ApiService.class){
            if (netClient == null){
                // the default client is not kept, so setNetClient can still set one later
                return NetClient.instance();
            }
        }
        return netClient;
    }

    public ApiService setNetClient(NetClient netClient){
        synchronized (ApiService.class){
            // Only the first non-null client is kept, and later calls leave it unchanged but still
            // return this for chaining.
            if (this.netClient == null){
                this.netClient = netClient;
            }
        }
        return this;
    }
}
