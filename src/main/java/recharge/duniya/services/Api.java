package recharge.duniya.services;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients for the backend. The base address is read from the system property
 * "api.base.url" on every call (default http://127.0.0.1:8080/): getClint() talks to base + "api/",
 * getRoffer() to base + "plans/", and getdata() to the base itself, whose paths are absolute
 * (/Recharge/...).
 */
public class Api {

    public static final String BASE_URL_PROPERTY = "api.base.url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    public static ApiInterface getClint() {
        return create(baseUrl() + "api/");
    }

    public static ApiInterface getdata() {
        return create(baseUrl());
    }

    public static ApiInterface getRoffer() {
        return create(baseUrl() + "plans/");
    }

    private static String baseUrl() {
        String base = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        return base;
    }

    private static ApiInterface create(String url) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        Gson gson = new GsonBuilder().setLenient().create();
        // Retrofit only picks Android's main-thread executor on a Dalvik VM, so the callbacks are
        // posted to the main looper here, where the screens expect them.
        final Handler handler = new Handler(Looper.getMainLooper());
        Executor mainThread = new Executor() {
            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .callbackExecutor(mainThread)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        return retrofit.create(ApiInterface.class);
    }
}
