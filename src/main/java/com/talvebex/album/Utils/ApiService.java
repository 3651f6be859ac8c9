/*
 * Retrofit declaration of the server routes. RetrofitHelper supplies the base URL, and these paths
 * are relative to it. Every call returns an RxJava Observable of the raw Gson JsonObject, so
 * callers read the fields themselves.
 */
package com.talvebex.album.Utils;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * The app server's routes.
 */
public interface ApiService {
    @GET("login")
    Observable<JsonObject> Login(@Query("type") String type);

    @GET("albums")
    Observable<JsonObject> ShowPhoto(@Query("uuid") String uuid, @Query("page") int page, @Query("size") int size);

    @GET("templates")
    Observable<JsonObject> ShowMakePhoto(@Query("page") int page, @Query("num") int num);

    /**
     * Each map entry becomes a form part next to the file parts, which are already built.
     */
    @Multipart
    @POST("makePhoto")
    Observable<JsonObject> MakePhoto(@PartMap Map<String, Object> options, @Part List<MultipartBody.Part> files);

    @Multipart
    @POST("template")
    Observable<JsonObject> Template(@PartMap Map<String, Object> options, @Part List<MultipartBody.Part> files);

    /**
     * The form-encoded body carries only the numeric id.
     */
    @FormUrlEncoded
    @POST("delete")
    Observable<JsonObject> Delete(@Field("id") int id);
}
