package com.lanvimex.gfishing.http;

import com.google.gson.Gson;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gson with its defaults (objects read as LinkedTreeMap, numbers as Double).
 */
public class IGsonFactory {

    public static Converter.Factory create() {
        return GsonConverterFactory.create(new Gson());
    }
}
