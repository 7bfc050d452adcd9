/*
 * Lazily builds one Retrofit instance on the first getInstance and creates service proxies from
 * it. Responses go only through the scalars converter, so service methods deal in raw strings or
 * primitives. Call callbacks are posted to the main thread.
 */
package com.renrono.sigleshopping.net.retrofit;

import com.renrono.sigleshopping.AppAppliction;
import com.renrono.sigleshopping.R;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Holds the Retrofit client of the shop server. The server's address is the setting
 * R.string.server_url; the system property "server_url" overrides it (tests and the start run
 * point it at the server they started).
 */
public class SClitent {
    private static SClitent mClitent;
    private Retrofit mRetrofit;

    private SClitent() {
        // Reads the application's resources, so AppAppliction.applictions must already be set
        // before the first getInstance.
        String url = System.getProperty("server_url",
                AppAppliction.applictions.getString(R.string.server_url));
        // Connecting and reading each give up after 15 seconds, and the call then fails.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        // Retrofit rejects a base URL whose path does not end in '/', so both the resource and the
        // property value need one.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .callbackExecutor(new Executor() {
                    private Handler mHandler = new Handler(Looper.getMainLooper());

                    @Override
                    public void execute(Runnable command) {
                        // Enqueued Call callbacks run on the main looper, so they can update views
                        // directly.
                        mHandler.post(command);
                    }
                })
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
    }

    /**
     * synchronized so two threads calling at the same time still end up sharing one client.
     */
    public static synchronized SClitent getInstance() {
        if (mClitent == null) {
            mClitent = new SClitent();
        }
        return mClitent;
    }

    public <T> T create(Class<T> service) {
        return mRetrofit.create(service);
    }
}
