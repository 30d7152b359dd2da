/*
 * Asks the server for a screenshot of a video at a given second and size through
 * ScreenshotService, and reports the screenshot URL data to a RetrofitResponseListener. A business
 * failure yields onFailure(1001). An HTTP error or a transport failure yields onFailure(1002) and
 * is logged through L.e with the status code or the exception.
 */
package com.pribetia.xtyk.biz.retrofit.bizImpl;

import android.content.Context;

import com.pribetia.xtyk.bean.retrofit.VideoScreenshotEntity;
import com.pribetia.xtyk.biz.retrofit.listener.RetrofitResponseListener;
import com.pribetia.xtyk.biz.retrofit.service.ScreenshotService;
import com.pribetia.xtyk.common.L;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScreenshotBiz extends BaseBiz {
    ScreenshotService service;

    public ScreenshotBiz(Context context){
        super(context);
        service = createService(ScreenshotService.class);
    }


    /**
     * All arguments go to the service unchanged. On success the listener receives only the data
     * part of the body.
     */
    public void getVideoScreenshot(String fileUrl, int extractSecond, String accesskey,
                                   int width, int height, final RetrofitResponseListener<VideoScreenshotEntity.VideoScreenshotUrl> responseListener){
        service.getVideoScreenshot(fileUrl, extractSecond, accesskey, width, height).enqueue(new Callback<VideoScreenshotEntity>() {
            @Override
            public void onResponse(Call<VideoScreenshotEntity> call, Response<VideoScreenshotEntity> response) {
                if(response.isSuccessful()){
                    if(response.body().isSuccess()){
                        responseListener.onSuccess(response.body().getData());
                    }else{
                        // 1001 and 1002 match the values of ERROR_CODE_BIZ and ERROR_CODE_NETWORK
                        // declared in SearchPlatformBiz, so listeners of this same listener type
                        // can compare against either.
                        responseListener.onFailure(1001);
                    }
                }else{
                    responseListener.onFailure(1002);
                    L.e("查询视频截图失败："+response.code());
                }
            }

            @Override
            public void onFailure(Call<VideoScreenshotEntity> call, Throwable t) {
                L.e("查询视频截图错误："+t.getMessage(), t);
                responseListener.onFailure(1002);
            }
        });
    }
}
