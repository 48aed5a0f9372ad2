package com.norvora.api;

import android.os.Handler;
import android.os.Looper;

import com.norvora.Data;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Retrofit service. The base URL is the Java system property norvora.base_url when it
 * is set, else Data.BASE_URL. Callbacks are delivered on the main looper. The service is built
 * once per base URL.
 */
public class Api {

    private static ApiService service;
    private static String serviceBaseUrl;

    public static synchronized ApiService getService() {
        String baseUrl = baseUrl();
        if (service == null || !baseUrl.equals(serviceBaseUrl)) {
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(r -> new Handler(Looper.getMainLooper()).post(r))
                    .build()
                    .create(ApiService.class);
            serviceBaseUrl = baseUrl;
        }
        return service;
    }

    static String baseUrl() {
        String setting = System.getProperty("norvora.base_url");
        return setting != null && !setting.isEmpty() ? setting : Data.BASE_URL;
    }
}
