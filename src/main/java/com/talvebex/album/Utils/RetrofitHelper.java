package com.talvebex.album.Utils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The client of the app's server. Its address is the system property "album.server", by default
 * this machine's port 8080.
 */
public class RetrofitHelper {
    private static ApiService service;
    private static String baseUrl;

    public static synchronized ApiService getInstance() {
        String url = System.getProperty("album.server", "http://localhost:8080/");
        if (service == null || !url.equals(baseUrl)) {
            baseUrl = url;
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }
}
