/*
 * Uploads videos to a Cloudinary endpoint through Retrofit, building the HTTP client once in the
 * constructor from the configured base URL. Each upload method turns a signature and either a
 * string or raw bytes into a Payload, POSTs it to the upload path, and reports the VideoEntity
 * reply on the CloudinaryUploadCallback. A parsed success reply becomes a CloudinaryVideoItem;
 * anything else becomes an error code and message. A reply counts as success only when the status
 * is 2xx, the body was parsed and its error field is null. Video search and signature retrieval
 * throw UnsupportedOperationException.
 */
package com.brasator.poply.data.source.cloudinary;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.DetailLoadedCallback;
import com.brasator.poply.data.source.VideoDataSource;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.ListLoadedCallback;
import com.brasator.poply.domain.videos.CloudinaryVideoItem;
import com.brasator.poply.domain.videos.HitItem;
import com.brasator.poply.domain.videos.SignatureItem;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class CloudinaryWebserviceDataSource implements VideoDataSource {

    private static final String TAG = "PixabayWebserviceDataSource";

    /**
     * Read only while the client is built in the constructor, so any later change in the base URL
     * it returns has no effect.
     */
    private final Configuration configuration;
    private ApiInterface api;

    public CloudinaryWebserviceDataSource(Configuration configuration) {
        this.configuration = configuration;
        // The configuration field must already be assigned here, because configureRetrofit reads
        // it.
        this.api = configureRetrofit();
    }

    private ApiInterface configureRetrofit() {
        Gson gson = configureGson();
        OkHttpClient client = configureOkHttpClient();

        // Retrofit rejects a base URL that does not end in '/'. The relative upload path is
        // resolved against this URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(configuration.baseUrl())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        return retrofit.create(ApiInterface.class);
    }

    private OkHttpClient configureOkHttpClient() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // request bodies carry the api key and signature, so they are not logged
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(interceptor);

        // The same 250 seconds applies to connect, read, write and the whole call. callTimeout
        // covers the full request, so a large Base64 payload must finish uploading within this
        // limit.
        int timeout = 250;

        builder.readTimeout(timeout, TimeUnit.SECONDS);
        builder.writeTimeout(timeout, TimeUnit.SECONDS);
        builder.callTimeout(timeout, TimeUnit.SECONDS);
        builder.connectTimeout(timeout, TimeUnit.SECONDS);

        return builder.build();
    }

    private Gson configureGson() {
        return new GsonBuilder()
                .create();
    }

    @Override
    public void loadVideos(String query, int imageType, ListLoadedCallback<HitItem> callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void getCloudinarySignature(DetailLoadedCallback<SignatureItem> callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void uploadVideoToCloudinary(SignatureItem signature, String videoUrl, final CloudinaryUploadCallback callback) {
        // enqueue returns immediately; Retrofit on Android delivers onResponse and onFailure on
        // the main thread.
        api.uploadVideo(Payload.fromSignature(signature, videoUrl)).enqueue(new Callback<VideoEntity>() {
            @Override
            public void onResponse(Call<VideoEntity> call, Response<VideoEntity> response) {
                // The returned item reads its ids from the parsed body each time it is called and
                // always reports a null error.
                if (response.isSuccessful() && response.body() != null && response.body().error() == null) {
                    callback.onResponse(
                            new CloudinaryVideoItem() {
                                @Override
                                public String assetId() {
                                    return response.body().assetId();
                                }

                                @Override
                                public String publicId() {
                                    return response.body().publicId();
                                }

                                @Override
                                public Object error() {
                                    return null;
                                }
                            }
                    );
                } else {
                    // Handles both non-2xx replies and 2xx replies whose body carries an error. In
                    // the second case errorBody() is null, so an HTTP 200 reply with an error
                    // yields onError(200, "No error message available").
                    onError(response);
                }
            }

            @Override
            public void onFailure(Call<VideoEntity> call, Throwable t) {
                // Covers network errors and unparsable replies; the Throwable is discarded and the
                // code is always -1.
                callback.onError(-1, "undefined error");
            }

            void onError(Response<VideoEntity> response) {

                // Expects an error body shaped like {"error":{"message":...}}, so a 400 reply with
                // {"error":{"message":"Invalid"}} gives onError(400, "Invalid"). Any read or parse
                // failure keeps the default message. The error body can be read only once.
                int code = 0;
                String errorMessage = "No error message available";

                if (response != null) {
                    code = response.code();

                    ResponseBody failedResponse = response.errorBody();

                    if (failedResponse != null) {
                        try {
                            JSONObject errorObject = new JSONObject(failedResponse.string());
                            JSONObject rError = errorObject.getJSONObject("error");
                            errorMessage = rError.getString("message");
                        } catch (Exception e) {
                        }
                    }
                } else {
                    // A null response reports code 0 with an empty message.
                    errorMessage = "";
                }

                callback.onError(code, errorMessage);
            }
        });
    }

    @Override
    public void uploadCustomVideoToCloudinary(SignatureItem signature, byte[] video, CloudinaryUploadCallback callback) {
        // Same handling as the URL upload. Here the whole video sits in memory as a Base64 string
        // about four thirds of its byte size, so 3 MB of video becomes roughly 4 MB of text.
        api.uploadVideo(Payload.fromSignature(signature, video)).enqueue(new Callback<VideoEntity>() {
            @Override
            public void onResponse(Call<VideoEntity> call, Response<VideoEntity> response) {
                if (response.isSuccessful() && response.body() != null && response.body().error() == null) {
                    callback.onResponse(
                            new CloudinaryVideoItem() {
                                @Override
                                public String assetId() {
                                    return response.body().assetId();
                                }

                                @Override
                                public String publicId() {
                                    return response.body().publicId();
                                }

                                @Override
                                public Object error() {
                                    return null;
                                }
                            }
                    );
                } else {
                    onError(response);
                }
            }

            @Override
            public void onFailure(Call<VideoEntity> call, Throwable t) {
                callback.onError(-1, "undefined error");
            }

            void onError(Response<VideoEntity> response) {

                int code = 0;
                String errorMessage = "No error message available";

                if (response != null) {
                    code = response.code();

                    ResponseBody failedResponse = response.errorBody();

                    if (failedResponse != null) {
                        try {
                            JSONObject errorObject = new JSONObject(failedResponse.string());
                            JSONObject rError = errorObject.getJSONObject("error");
                            errorMessage = rError.getString("message");
                        } catch (Exception e) {
                        }
                    }
                } else {
                    errorMessage = "";
                }

                callback.onError(code, errorMessage);
            }
        });
    }

    /**
     * One POST whose path has no leading slash, so it is appended to any path already in the base
     * URL.
     */
    interface ApiInterface {

        @POST("zuno/video/upload/")
        Call<VideoEntity> uploadVideo(
                @Body Payload payload
        );
    }

    /**
     * Supplies the base URL once at construction; it must end with '/'.
     */
    public interface Configuration {
        String baseUrl();
    }

}
