package com.lanvimex.library.retrofit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the body to onNext; a non-2xx answer or a failed call gives null.
 */
public abstract class BaseCallBack<T> implements Callback<T> {

    public abstract void onNext(T t);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        onNext(response.body());
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onNext(null);
    }
}
