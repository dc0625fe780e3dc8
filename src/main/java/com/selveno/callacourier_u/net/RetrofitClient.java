/*
 * Lazily builds one Retrofit RestAdapter for the base URL and hands out the single RestClient made
 * from it, so every screen shares one adapter.
 */
package com.selveno.callacourier_u.net;

import retrofit.RestAdapter;

public class RetrofitClient {
    /** The courier server; the stand-in in stubs/server listens here. */
    public static final String BASE_URL = "http://127.0.0.1:8089";

    private static RetrofitClient instance;
    private final RestClient mRestClient;

    private RetrofitClient() {
        mRestClient = new RestAdapter.Builder().setEndpoint(BASE_URL).build().create(RestClient.class);
    }

    /**
     * Synchronized so two threads calling it first at the same moment cannot build two adapters.
     */
    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public RestClient getmRestClient() {
        return mRestClient;
    }
}
