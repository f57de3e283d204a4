package com.valvitor.ccmall.shared.manager;

import android.content.Context;
import android.text.TextUtils;

import com.valvitor.ccmall.MyApplication;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.util.SessionUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services on the app's base URL. The base URL is a setting: the System
 * property {@code ccmall.baseUrl} when set, else the string resource {@code api_base_url}.
 * Every request carries the login token in the {@code token} header while logged in.
 */
public class ServiceManager {
    public static final String BASE_URL_PROPERTY = "ccmall.baseUrl";

    private static ServiceManager sInstance;

    private final OkHttpClient mClient;
    private Retrofit mRetrofit;
    private String mRetrofitBaseUrl;

    public static synchronized ServiceManager getInstance() {
        if (sInstance == null) {
            sInstance = new ServiceManager();
        }
        return sInstance;
    }

    private ServiceManager() {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new TokenInterceptor())
                .build();
    }

    /**
     * The base URL in force now, ending with "/".
     */
    public static String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (TextUtils.isEmpty(url)) {
            Context context = MyApplication.getContext();
            if (context != null) {
                url = context.getString(R.string.api_base_url);
            }
        }
        if (TextUtils.isEmpty(url)) {
            throw new IllegalStateException("no base URL: set " + BASE_URL_PROPERTY + " or api_base_url");
        }
        return url.endsWith("/") ? url : url + "/";
    }

    public OkHttpClient getClient() {
        return mClient;
    }

    /**
     * The mall's services.
     */
    public <T> T createService(Class<T> service) {
        return getRetrofit().create(service);
    }

    /**
     * The credit-life (xysh) services. They are answered by the same server as the mall's, so they
     * share its base URL and token.
     */
    public <T> T createXyshService(Class<T> service) {
        return getRetrofit().create(service);
    }

    private synchronized Retrofit getRetrofit() {
        String baseUrl = getBaseUrl();
        // The setting can change between tests, so the Retrofit follows it.
        if (mRetrofit == null || !baseUrl.equals(mRetrofitBaseUrl)) {
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(mClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addCallAdapterFactory(RxJava1CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            mRetrofitBaseUrl = baseUrl;
        }
        return mRetrofit;
    }

    /**
     * Adds the token header while a token is stored.
     */
    private static class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String token = null;
            if (MyApplication.getContext() != null) {
                token = SessionUtil.getInstance().getOAuthToken();
            }
            if (!TextUtils.isEmpty(token) && request.header("token") == null) {
                request = request.newBuilder().header("token", token).build();
            }
            return chain.proceed(request);
        }
    }
}
