package com.pribetia.xtyk.biz.retrofit.service;

import com.pribetia.xtyk.bean.retrofit.VideoScreenshotEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * videoUrl is sent as an encoded query value. timePoint, longth and width are ints, so they are
 * always sent, and 0 is sent as "0".
 */
public interface ScreenshotService {
    /**
     * 获取视频截图
     * @param sessionId 登录key
     * @param timePoint 时间点
     * @param videoUrl 视频地址
     * @param longth 裁剪图片长度
     * @param width 裁剪图片宽度
     * @return Call<VideoScreenshotEntity>
     */
    @GET("/resorg/public/operate/screenshot")
    Call<VideoScreenshotEntity> getVideoScreenshot(
                                    @Query("_sessionid4pad_") String sessionId,
                                    @Query("timePoint") int timePoint,
                                    @Query("videoUrl")String videoUrl,
                                    @Query("longth") int longth,
                                    @Query("width")int width
    );
}
