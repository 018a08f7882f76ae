/*
 * Builds Retrofit clients for APIServicde with Constants.BASE_URL, an RxJava2 call adapter and a
 * Gson converter. getManagerInstance and getApiService share one lazily created Retrofit whose
 * OkHttp client has no interceptors. instanceApi instead builds a new Retrofit on every call,
 * whose client logs each request and response body. createRequestBody wraps JSON text for the
 * @Body methods.
 */
package fire.star.com.api;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;

import fire.star.com.constants.Constants;

import java.io.File;
import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * retrofit2的管理类
 */

public class RetrofitManager {
    public final static boolean isOnline = true;
    private File file = null;
    private final static long MAX_CACHE_SIZE = 1024 * 1024 * 10;
    private static RetrofitManager manager = null;
    private Retrofit mRetrofit = null;

    private RetrofitManager() {
        init();
    }

    private void init() {
        Log.d("RetrofitManager", "isOnline:"+isOnline);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//支持RxJava
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();

    }

    /**
     * Returns the URL unchanged unless it has a pwd query parameter, which login_p sends. In that
     * case the value is replaced by asterisks, so the logged URL never shows the password while
     * the real request still carries it.
     */
    private static HttpUrl maskPassword(HttpUrl url) {
        if (url.queryParameter("pwd") == null) {
            return url;
        }
        return url.newBuilder().setQueryParameter("pwd", "******").build();
    }

    public static Retrofit createRetofiter(){
        Retrofit mRetrofit = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//支持RxJava
                .addConverterFactory(GsonConverterFactory.create())
                .client(new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response response = null;
                        try {

                            Request request = chain.request();
                            Buffer buffer = new Buffer();
                            // A request with no body, such as any @GET here, makes request.body()
                            // null, so this throws before proceed. The catch below then sends the
                            // request without logging it.
                            request.body().writeTo(buffer);

                            response = chain.proceed(request);
                            // string() consumes the one-shot response stream, so the body is
                            // rebuilt from s below; otherwise the caller's Gson converter would
                            // find it already read.
                            String s = response.body().string();

                            LogUtils.i(maskPassword(request.url()),
                                    "请求---" + buffer.readUtf8(),
                                    "响应---" + s);

                            // 响应体已被读取，重新包装后返回
                            return response.newBuilder()
                                    .body(ResponseBody.create(MediaType.parse(""), s))
                                    .build();
                        }catch (Exception e){
                            // A non-null response means the network call already happened, so the
                            // error is rethrown instead of proceeding again, which would send the
                            // request a second time.
                            if (response != null) {
                                response.close();
                                throw e instanceof IOException ? (IOException) e : new IOException(e);
                            }
                            return chain.proceed(chain.request());
                        }

                    }
                }).build())
                .build();
        return mRetrofit;
    }
    public static RetrofitManager getManagerInstance() {
        synchronized (RetrofitManager.class) {
            if (manager == null) {
                synchronized (RetrofitManager.class) {
                    if (manager == null) {
                        // Runs only on the first call; later calls return the same instance and
                        // its single Retrofit.
                        manager = new RetrofitManager();
                    }
                }
            }
            return manager;
        }
    }


    public APIServicde getApiService() {
        return mRetrofit.create(APIServicde.class);
    }
    public static APIServicde instanceApi(){
        // Each call builds a new Retrofit and OkHttp client, so callers share no connection pool
        // through this path.
        return createRetofiter().create(APIServicde.class);
    }

    public static RequestBody createRequestBody(String urlEncode){
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), urlEncode);
    }
}
