package app.actions;

import android.os.Handler;
import android.os.Looper;

import app.network.ApiService;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

// Singleton holding the Retrofit instance for the Instagram base URL
public class RetrofitClient {

    /**
     * Created on the first getInstance call; every service shares this one client and base URL.
     */
    public static RetrofitClient instance;
    public Retrofit retrofit;

    public RetrofitClient() {
        // Gson with default settings, parsing leniently
        Gson gson = new GsonBuilder().setLenient().create();

        // The base URL must keep its trailing slash. Without the slash, construction throws.
        // Callbacks run on the main thread.
        Handler mainThread = new Handler(Looper.getMainLooper());
        this.retrofit = new Retrofit.Builder()
                .baseUrl("https://www.instagram.com/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callbackExecutor(mainThread::post)
                .build();
    }

    /**
     * Builds a new proxy on every call and repeats the validation each time.
     */
    public ApiService createService() {
        return retrofit.create(ApiService.class);
    }

    /**
     * Synchronized so concurrent first calls still create only one instance.
     */
    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }
}
