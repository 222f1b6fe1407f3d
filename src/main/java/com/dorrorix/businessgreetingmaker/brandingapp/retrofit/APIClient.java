package com.dorrorix.businessgreetingmaker.brandingapp.retrofit;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class APIClient {

    private static Retrofit retrofit = null;

    /**
     * Each call builds a new client and replaces the stored one. If building throws, the previous
     * client is returned, or null if no build has succeeded. The base URL is the system property
     * dorrorix.api.base.url (runs and tests point it at this machine), else the production API.
     */
    public static Retrofit getClient()
    {
        try {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);

            OkHttpClient okClient = new OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true).build();

            retrofit = new Retrofit.Builder().baseUrl(System.getProperty("dorrorix.api.base.url", "https://prod-api.dorrorix.in/")).
                    addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).client(okClient).build();

        } catch (Exception ignored){
        }
        return retrofit;
    }

}
