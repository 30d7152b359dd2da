package com.pribetia.xtyk.biz.retrofit.service;

import com.pribetia.xtyk.bean.CloudUploadCheckEntity;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Chunked upload to the cloud disk. A chunk carries its byte range in the Content-Range header;
 * the reply is read as a string and unescaped by the caller.
 */
public interface UploadFileService {

    @Multipart
    @POST("/cloud/upload/chunk")
    Call<String> cloudUpload(@Header("Content-Range") String range
            , @Part MultipartBody.Part chunkFile
            , @Part MultipartBody.Part crcCode
            , @Part MultipartBody.Part ext
            , @Query("sessionId") String sessionId
            , @Query("_sessionid4pad_") String account
    );

    @FormUrlEncoded
    @POST("/cloud/upload/check")
    Call<CloudUploadCheckEntity> checkIsFileExistInCloud(@Field("crcCode") String crcCode
            , @Field("fileName") String fileName
            , @Field("_sessionid4pad_") String sessionId
    );
}
