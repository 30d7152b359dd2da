/*
 * Declares one Retrofit GET request that sends a doubt picture's name, object id, suffix, size and
 * original path as query parameters. The server's reply arrives as a QAUpdateEntity through an
 * RxJava Observable.
 */
package com.pribetia.livecenter.network.service;

import com.pribetia.livecenter.bean.QAUpdateEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The RxJava adapter's Observable is cold, so no request goes out until something subscribes.
 * Because the method is GET, every value ends up in the URL and no body is sent.
 */
public interface LiveDoubtService {

    /**
     * 上传直播答疑图片
     *
     * @param attachmentName    文件名
     * @param objectId          文件id
     * @param suffix            文件后缀名
     * @param attachmentSize    文件大小
     * @param picturePath       图片原路径
     * @param sessionId         会话id
     */
    @GET("/live/doubt/attachment/upload/picture")
    Observable<QAUpdateEntity> qaUpdatePicture(@Query("attachmentName") String attachmentName,
                                               @Query("objectId") String objectId,
                                               @Query("suffix") String suffix,
                                               @Query("attachmentSize") long attachmentSize,
                                               @Query("picturePath") String picturePath,
                                               @Query("_sessionid4pad_") String sessionId);
}
