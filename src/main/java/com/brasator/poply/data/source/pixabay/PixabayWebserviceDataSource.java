/*
 * Runs video searches through a Retrofit client that the constructor builds once from the supplied
 * Configuration. Each request passes through an OkHttp chain that logs it and then adds the key,
 * language and page size. Gson turns the response body into an ApiListResponse of HitEntity
 * objects. Results come back asynchronously through a ListResponseCallback that wraps the caller's
 * callback.
 */
package com.brasator.poply.data.source.pixabay;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.DetailLoadedCallback;
import com.brasator.poply.data.source.VideoDataSource;
import com.brasator.poply.data.source.pixabay.support.KeyInterceptor;
import com.brasator.poply.data.source.pixabay.support.webservices.ApiListResponse;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.ListLoadedCallback;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.data.ListResponseCallback;
import com.brasator.poply.domain.videos.HitItem;
import com.brasator.poply.domain.videos.SignatureItem;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class PixabayWebserviceDataSource implements VideoDataSource {

    private static final String TAG = "PixabayWebserviceDataSource";

    /**
     * These values are read only while the client is being built, so later changes to what they
     * return do not affect an existing instance.
     */
    public interface Configuration {
        String baseUrl();

        String getKey();

        int pageSize();
    }

    private final Configuration configuration;
    private ApiInterface api;

    public PixabayWebserviceDataSource(Configuration configuration) {
        this.configuration = configuration;
        api = configureRetrofit();
    }

    /**
     * Retrofit requires the base URL to end with a slash, and the relative "videos/" path is
     * resolved against it.
     */
    private ApiInterface configureRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(configuration.baseUrl())
                .addConverterFactory(GsonConverterFactory.create(configureGson()))
                .client(configureOkHttpClient())
                .build()
                .create(ApiInterface.class);
    }

    private OkHttpClient configureOkHttpClient() {
        // logging runs before the key is added, so the key never reaches the log
        return new OkHttpClient.Builder()
                .addInterceptor(new HttpLoggingInterceptor()
                        .setLevel(HttpLoggingInterceptor.Level.BODY))
                .addInterceptor(new KeyInterceptor(configuration.pageSize(), configuration.getKey()))
                .build();
    }

    private Gson configureGson() {
        return new GsonBuilder()
                .create();
    }

    @Override
    public void loadVideos(String text, int page, ListLoadedCallback<HitItem> callback) {
        // The call returns immediately and the request runs asynchronously. The text becomes the q
        // parameter, and page is passed through unchanged.
        api.loadVideos(text, page).enqueue(new ListResponseCallback<>(false, callback));
    }

    @Override
    public void getCloudinarySignature(DetailLoadedCallback<SignatureItem> callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void uploadVideoToCloudinary(SignatureItem signature, String videoUri, CloudinaryUploadCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void uploadCustomVideoToCloudinary(SignatureItem signature, byte[] byteArray, CloudinaryUploadCallback callback) {
        throw new UnsupportedOperationException();
    }

    /**
     * Retrofit generates the implementation of this interface. A null text drops the q parameter,
     * because Retrofit omits null query values.
     */
    interface ApiInterface {
        @GET("videos/")
        Call<ApiListResponse<HitEntity>> loadVideos(@Query("q") String text, @Query("page") int page);
    }
}
