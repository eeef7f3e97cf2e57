/*
 * Builds Retrofit instances and hands out typed API proxies from them. The no-argument form
 * targets the main API URL and parses bodies with Gson. The two-argument form accepts any base URL
 * and can replace Gson with a converter that returns the body as raw text. Both forms use the same
 * OkHttp settings from createHttpClient, but each builder gets its own client. The getters only
 * call retrofit.create, so one builder can serve several API interfaces.
 */
package com.privalio.android.api;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import com.privalio.android.helper.ApiUrlConfig;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * API client的通用配置
 */
public class ApiClientBuilder {
    /**
     * Name of the form field in which ParkApi calls send their JSON text.
     */
    public static final String JSON_FIELD = "Json";
    private Retrofit retrofit;

    public ApiClientBuilder() {
        //构造业务的ApiClient
        retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(ApiUrlConfig.getInstance().mainApiUrl)
                .client(this.createHttpClient())
                .build();
    }

    /**
     * When isStringConverter is true, every response becomes a String whatever return type the
     * interface declares. Retrofit requires the base URL to end in a slash.
     */
    public ApiClientBuilder(String baseUrl, boolean isStringConverter) {
        Retrofit.Builder builder = new Retrofit.Builder();
        //构造通用的ApiClient
        builder.addConverterFactory(isStringConverter ? StringConverterFactory.create() : GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        builder.baseUrl(baseUrl);
        builder.client(createHttpClient());
        this.retrofit = builder.build();
    }


    /**
     * Sets timeouts of 60 s for connect and read and 20 s for write. BASIC logging prints only
     * request and response lines with sizes, not headers or bodies. Retrying on connection failure
     * lets OkHttp repeat a request silently when connectivity fails.
     */
    private OkHttpClient createHttpClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .retryOnConnectionFailure(true)
                .build();
    }

    /**
     * Each getter creates a new proxy that shares this builder's Retrofit and OkHttp client.
     */
    public AccountApi accountApi() {
        return retrofit.create(AccountApi.class);
    }
    public ApiService apiService() {
        return retrofit.create(ApiService.class);
    }
    public HotelApi hotelApi(){return  retrofit.create(HotelApi.class);}
    public FlightApi flightApi(){return  retrofit.create(FlightApi.class);}

    public TaxiApi taxiApi() {
        return retrofit.create(TaxiApi.class);
    }
    public ParkApi parkApi() {
        return retrofit.create(ParkApi.class);
    }

    public TrainApi trainApi() {
        return retrofit.create(TrainApi.class);
    }

    // 响应体不经解析, 直接作为字符串返回
    private static class StringConverterFactory extends Converter.Factory {
        public static StringConverterFactory create() {
            return new StringConverterFactory();
        }

        /**
         * Ignores the type and annotations, so every response on this Retrofit is read as a
         * string.
         */
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return new StringResponseBodyConverter<>();
        }

        /**
         * Defers to the base class, which returns null, so this factory supplies no request-body
         * converter.
         */
        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
            return super.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }

        @Override
        public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return super.stringConverter(type, annotations, retrofit);
        }
    }

    /**
     * ResponseBody.string reads the whole body into memory and closes it. The cast to T is erased,
     * so a type mismatch only appears where the value is used.
     */
    private static class StringResponseBodyConverter<T>
            implements Converter<ResponseBody, T>

    {

        @Override
        public T convert(ResponseBody value) throws IOException {
            return (T) value.string();
        }
    }
}
