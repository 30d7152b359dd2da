/*
 * Uploads files to the server in two ways: uploadImg posts a whole file in one multipart request
 * through xUtils, while cloudFileUploadByRetrofit sends one chunk per call through a Retrofit
 * client built for that call. checkIsFileExistInCloud queries by MD5 and name: onContinue tells
 * the caller an upload is needed, and onSuccess returns the id of an object already stored. For a
 * chunked upload, the caller invokes cloudFileUploadByRetrofit once per chunk. There, onContinue
 * means the chunk was accepted and the next should follow, and onSuccess delivers the stored
 * file's id.
 */
package com.pribetia.xtyk.m_question.entity.biz;

import android.content.Context;
import android.util.Log;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.BuildConfig;
import com.pribetia.xtyk.bean.CloudUploadCheckEntity;
import com.pribetia.xtyk.bean.CommonDataEntity;
import com.pribetia.xtyk.biz.retrofit.bizImpl.BaseBiz;
import com.pribetia.xtyk.biz.retrofit.listener.OnCloudUpdateListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.biz.retrofit.service.UploadFileService;
import com.pribetia.xtyk.common.EscapeUnescape;
import com.pribetia.xtyk.common.StringConverterFactory;
import com.pribetia.xtyk.m_question.entity.interface4biz.IUploadFileBiz;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.x;

import retrofit2.Call;
import retrofit2.Retrofit;

public class UploadFileBiz extends BaseBiz implements IUploadFileBiz {
    /**
     * Java runs this field initializer after super(context) returns, so createService runs on an
     * initialized base; only checkIsFileExistInCloud uses it.
     */
    private UploadFileService uploadFileService = createService(UploadFileService.class);

    public UploadFileBiz(Context context) {
        super(context);
    }

    @Override
    public void uploadImg(File file, final OnCommonRetrofitListener listener) {
        // The URL is the stored server base, with an empty default, plus the upload path; the
        // account travels as the _sessionid4pad_ query parameter, not in the body.
        String url = PreferencesUtils.getServerUrlBase(
                mContext, "") + "/mvc/upload";
        RequestParams params = new RequestParams(url);
        List<KeyValue> list= new ArrayList<KeyValue>();
        // The file goes in the multipart part named chunkFile, the same field name the chunked
        // upload uses.
        list.add(new KeyValue("chunkFile",file));
        MultipartBody body= new MultipartBody(list,"UTF-8");
        params.setRequestBody(body);
        params.addQueryStringParameter("_sessionid4pad_", PreferencesUtils.getAccount(mContext));

        // The read timeout is 120000 ms, that is two minutes.
        params.setReadTimeout(120000);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("ContentValues", "onSuccess: "+result);
                Gson gson = new Gson();
                // Gson parses the raw text; a null entity, such as from an empty result, and one
                // not reporting success both end in onFail without a message.
                CommonDataEntity entity = gson.fromJson(result,CommonDataEntity.class);
                if (entity != null && entity.isSuccess()){
                    listener.onSuccess(entity.getData());
                }else{
                    listener.onFail();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any xUtils error, whether raised by the request or inside onSuccess, is reported
                // as a plain onFail.
                listener.onFail();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void cloudFileUploadByRetrofit(String fileName,long totalSize,File file,long startPosition,long endPosition,String crcCode,String ext, String sessionId, final OnCloudUpdateListener<String> listener) {
        //用于创建requestBody（注意需要将二进制的文件转换成RequestBody）
        okhttp3.MultipartBody.Part fileBody;
        //用于发送其它的参数键值对
        okhttp3.MultipartBody.Part etKeyBody;
        okhttp3.MultipartBody.Part etExtBody;
        // The part carries the full contents of the given File; startPosition and endPosition
        // appear only in the range string below.
        fileBody = okhttp3.MultipartBody.Part.createFormData("chunkFile",fileName, RequestBody.create(MediaType.parse("multipart/form-data"),file));
        etKeyBody = okhttp3.MultipartBody.Part.createFormData("crcCode", crcCode);
        etExtBody = okhttp3.MultipartBody.Part.createFormData("ext", ext);
        // The client built for this call adds the header env: green to every request when
        // BuildConfig.IS_GREEN is true, and uses a 20-second connect timeout.
        OkHttpClient.Builder okClient = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder builder = chain.request().newBuilder();
                if (BuildConfig.IS_GREEN){
                    builder.addHeader("env", "green");
                }
                return chain.proceed(builder.build());
            }
        });
        okClient.connectTimeout(20000, TimeUnit.MILLISECONDS).build();

        //设置文件分片参数
        String rangeStr = null;

        // A range string is set only for files over 5,000,000 bytes. For example, totalSize
        // 12000000 with start 0 and end 4999999 gives "bytes 0-4999999/12000000". A 4,000,000-byte
        // file leaves it null.
        if (totalSize > 5000000L){
            rangeStr = "bytes "+startPosition+"-"+endPosition+"/"+totalSize;
        }

        OkHttpClient client = okClient.build();
        // StringConverterFactory delivers the body as a raw String, which is unescaped and parsed
        // by hand below.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(PreferencesUtils.getServerUrlBase(mContext, "")).addConverterFactory(StringConverterFactory.create()).client(client).build();
        UploadFileService service = retrofit.create(UploadFileService.class);
        Call<String> call = service.cloudUpload(rangeStr,fileBody, etKeyBody,etExtBody, sessionId, PreferencesUtils.getAccount(mContext));
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                // A missing body, including the null body Retrofit gives for a non-2xx status,
                // counts as a failure.
                if (response.body() == null) {
                    listener.onFail();
                    return;
                }
                try {
                    String jsonStr = EscapeUnescape.unescape(response.body());
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // If upoadFlag is false, the upload failed; if it is true, state decides
                    // between a finished file and a chunk that needs a follow-up.
                    if (jsonObject.getBoolean("upoadFlag")){
                        if (jsonObject.getBoolean("state")){
                            // The data field holds a JSON array in string form; the id of its
                            // first element is reported as the uploaded file's id.
                            JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                            JSONObject data = new JSONObject(jsonArray.get(0).toString());
                            listener.onSuccess(data.getString("id"));
                        }else{
                            //文件片上传成功，需继续上传下一分片
                            listener.onContinue();
                        }

                    }else{
                        listener.onFail();
                    }

                } catch (JSONException e) {
                    // A missing key, malformed text or an empty data array throws JSONException
                    // and ends in onFail.
                    e.printStackTrace();
                    listener.onFail();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                listener.onFail();
            }
        });

    }

    @Override
    public void checkIsFileExistInCloud(String fileMd5, String fileName, final OnCloudUpdateListener<String> listener) {
        // A state of true means the upload must go ahead; false means the file is already stored,
        // and its objectId is returned without any upload.
        uploadFileService.checkIsFileExistInCloud(fileMd5, fileName, PreferencesUtils.getAccount(mContext)).enqueue(new retrofit2.Callback<CloudUploadCheckEntity>() {
            @Override
            public void onResponse(Call<CloudUploadCheckEntity> call, retrofit2.Response<CloudUploadCheckEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().isState()) {
                        //需要上传文件
                        listener.onContinue();
                    } else {
                        listener.onSuccess(response.body().getObjectId());
                    }
                }else {
                    listener.onFail();
                }
            }
            @Override
            public void onFailure(Call<CloudUploadCheckEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }
}
