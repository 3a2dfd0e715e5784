/*
 * Builds the app's single Retrofit on first use and returns that same object on every later call.
 */
package com.welmerex.gzsite.Net;

import android.content.Context;

import com.welmerex.gzsite.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the app, on the server given by the string resource server_url. Services
 * return rx Observables and read JSON with Gson.
 */
public class RetrofitSingleton {

    /**
     * In seconds, and used for each of the connect, read and write timeouts, so a stalled request
     * fails after 15 seconds in whichever phase stalls.
     */
    private static final int DEFAULT_TIMEOUT = 15;

    private static Retrofit retrofit;

    private RetrofitSingleton() {
    }

    /**
     * Synchronized so two threads can't both build a client. The first caller's context fixes the
     * base URL, and any later context is ignored.
     */
    public static synchronized Retrofit getInstanse(Context context) {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .build();
            // Retrofit.Builder throws IllegalArgumentException if server_url does not end in "/",
            // and that error surfaces on this first call.
            retrofit = new Retrofit.Builder()
                    .baseUrl(context.getString(R.string.server_url))
                    .client(client)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
