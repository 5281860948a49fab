/*
 * Builds the app's shared Retrofit ApiUrl service, created lazily with double-checked locking on
 * the class. getDefault reads the base URL from the "app.server.url" system property, or uses the
 * fallback, and then calls createService. createService builds an OkHttp client with getHttpClient
 * and registers the RxJava2 call adapter plus scalar and Gson converters. The client uses the
 * platform default X509 trust manager, loaded once in a static block, both for its TLS socket
 * factory and for certificate checks. Any failure inside getDefault is printed and swallowed, so
 * callers can receive null.
 */
package com.example.baseui.retrofit;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import api.ApiUrl;

import com.example.baseui.util.BaseApplication;

import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cookie;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class NetworkHelper {
    private static final String TAG = "NetworkHelper";
    /**
     * 88 * 200 = 17600 milliseconds, used for the read, write and connect timeouts alike.
     */
    private static final int TIME_OUT = 88 * 200;
    public static String BASE_URL=System.getProperty("app.server.url", "https://api.shop.example");
    /**
     * volatile so the unsynchronized first check in getDefault sees a fully built instance.
     */
    private static volatile ApiUrl mBaseApi;
    private static final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();

    /**
     * Returns true only when the installed app has the debuggable flag; a blank package name or a
     * package lookup failure yields false.
     */
    private static boolean isAppDebug() {
        if (BaseApplication.getApp().getPackageName() == null || BaseApplication.getApp().getPackageName().trim().length() == 0)
            return false;

        try {
            ApplicationInfo info = BaseApplication.getApp().getPackageManager()
                    .getApplicationInfo(BaseApplication.getApp().getPackageName(), 0);

            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Forwards the request unchanged and returns the response as received.
     */
    private static Interceptor cacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            return chain.proceed(chain.request());
        }
    };

    private static SignInterceptor signInterceptor = new SignInterceptor();
    private static Interceptor headInterceptor = new OkHeaderInterceptor();
    private static X509TrustManager trustManager;
    private NetworkHelper(){
        // TextUtils.isEmpty treats both null and "" as empty, so either value makes construction
        // throw.
        if(TextUtils.isEmpty(BASE_URL)) {
            throw new NullPointerException("在使用前,你需要先设置RetrofitHelper的BASE_URL");
        }
    }

    public static ApiUrl getDefault() {
        try {
            if (mBaseApi == null) {
                synchronized (NetworkHelper.class) {
                    if (mBaseApi == null) {
                        //配置BASE_URL
                        BASE_URL=System.getProperty("app.server.url", "https://api.shop.example");
                        mBaseApi = createService(ApiUrl.class,BASE_URL);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return mBaseApi;
    }

    static {
        // Runs at class load, before any client is built, because getHttpClient and
        // getSSLSocketFactory both read trustManager.
        trustManager = getDefaultTrustManager();
    }

    // 使用系统默认的证书校验
    private static X509TrustManager getDefaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Initializing with a null KeyStore makes the factory use the system's default trusted
            // CA certificates.
            factory.init((KeyStore) null);
            // Returns the first X509 manager found; if none exists or setup fails, the method
            // returns null.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static OkHttpClient.Builder getHttpClient() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.readTimeout(TIME_OUT, TimeUnit.MILLISECONDS);
        clientBuilder.writeTimeout(TIME_OUT, TimeUnit.MILLISECONDS);
        clientBuilder.connectTimeout(TIME_OUT, TimeUnit.MILLISECONDS);
        // Application interceptors run in the order they are added, logging first and then
        // SuspendResponseInterceptor; the network interceptor runs only for requests actually sent
        // over the network.
        clientBuilder.addInterceptor(getLogInterceptor());
        clientBuilder.sslSocketFactory(getSSLSocketFactory(), trustManager);
        clientBuilder.addNetworkInterceptor(headInterceptor);
        clientBuilder.addInterceptor(new SuspendResponseInterceptor());
        clientBuilder.retryOnConnectionFailure(true);
        return clientBuilder;
    }
    public static <S> S createService(Class<S> serviceClass, String base_url) throws Exception {
        // Retrofit asks converter factories in registration order, so scalar and String bodies go
        // to the scalars converter before Gson sees them.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(base_url)
                .client(getHttpClient().build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();
        return retrofit.create(serviceClass);
    }

    private static HttpLoggingInterceptor getLogInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Level NONE turns logging off entirely, even though the interceptor stays in the chain.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return interceptor;
    }

    private static SSLSocketFactory getSSLSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Passing null key managers means no client certificate is presented; the same
            // trustManager is given to the client builder, so both checks agree.
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
