/*
 * Requests a screenshot of a video resource at a given offset, image suffix and size through
 * ScreenshotService. The resulting VideoScreenshotUrl is handed to a RetrofitResponseListener.
 * Failures are reduced to numeric codes: 1001 when the server answered but its body reports
 * failure, and 1002 when the HTTP status is unsuccessful or the call fails outright. The 1002
 * cases are also logged.
 */
package com.pribetia.xtyk.m_question.entity.biz;

import android.content.Context;

import com.pribetia.xtyk.biz.retrofit.bizImpl.BaseBiz;
import com.pribetia.xtyk.biz.retrofit.listener.RetrofitResponseListener;
import com.pribetia.xtyk.common.L;
import com.pribetia.xtyk.bean.retrofit.VideoScreenshotEntity;
import com.pribetia.xtyk.m_question.entity.service.ScreenshotService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 视频截图
 */
public class ScreenshotBiz extends BaseBiz {
    /**
     * The null initializer is replaced in the constructor once the base constructor has run.
     */
    ScreenshotService screenshotService = null;

    public ScreenshotBiz(Context mContext) {
        super(mContext);
        screenshotService = createService(ScreenshotService.class);
    }

    public void getVideoScreenshot(String resId, int offset, String suffix, int width, int height, final RetrofitResponseListener<VideoScreenshotEntity.VideoScreenshotUrl> listener) {
        screenshotService.getVideoScreenshot(resId, offset, suffix, width, height).enqueue(new Callback<VideoScreenshotEntity>() {
            @Override
            public void onResponse(Call<VideoScreenshotEntity> call, Response<VideoScreenshotEntity> response) {
                if (response.isSuccessful()) {
                    VideoScreenshotEntity screenshotEntity = response.body();
                    if (screenshotEntity.isSuccess()) {

                        listener.onSuccess(screenshotEntity.getData());
                    } else {
                        // 1001 marks a reply whose body reports failure; nothing is logged for it.
                        listener.onFailure(1001);
                    }
                } else {
                    listener.onFailure(1002);
                    // Only the HTTP status code is logged, after the listener has already been
                    // told.
                    L.e("查询视频截图失败：" + response.code());
                }
            }

            @Override
            public void onFailure(Call<VideoScreenshotEntity> call, Throwable t) {
                L.e("查询视频截图错误：" + t.getMessage(), t);
                listener.onFailure(1002);
            }
        });
    }
}
