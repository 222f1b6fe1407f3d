package com.dorrorix.businessgreetingmaker.brandingapp.retrofit;

import H8.a_2;

import Q8.L_2;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class APIClient {

    private static L_2 retrofit = null;

    /**
     * Each call builds a new client and replaces the stored one. If building throws, the previous
     * client is returned, or null if no build has succeeded.
     */
    public static L_2 getClient()
    {
        try {
            a_2 logging = new a_2();
            logging.c(a_2.a_3.NONE);

            OkHttpClient okClient = new OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true).build();

            retrofit = new L_2.b_2().b("https://prod-api.dorrorix.in/").
                    a(R8.a_2.f()).f(okClient).d();

        } catch (Exception ignored){
        }
        return retrofit;
    }

}
