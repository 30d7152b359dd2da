/*
 * Declares a Retrofit GET that asks the server for a screenshot of a video, with every argument
 * sent in the URL query string and the int values written as decimal text.
 */
package com.pribetia.xtyk.m_question.entity.service;

import com.pribetia.xtyk.bean.retrofit.VideoScreenshotEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ScreenshotService {

    @GET("/resorg/public/operate/screenshot")
    public Call<VideoScreenshotEntity> getVideoScreenshot(@Query("_sessionid4pad_") String _sessionid4pad_,
                                                            @Query("timePoint") int timePoint,
                                                            @Query("videoUrl") String videoUrl,
                                                            @Query("longth") int longth,
                                                            @Query("width") int width);

}
