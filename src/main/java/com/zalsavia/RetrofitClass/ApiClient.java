/*
 * Provides one shared Retrofit client built on API.BASE_URL, with an RxJava2 call adapter and a
 * Gson converter.
 */
package com.zalsavia.RetrofitClass;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.zalsavia.Network.API;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static Retrofit retrofit;

    public static Retrofit getClient() {
        // The client is built only on the first call; later calls return the same instance, so a
        // base address changed afterwards is not picked up.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
