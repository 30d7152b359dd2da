/*
 * Uploads images to the server and reports each outcome through one static CallBack that every
 * result path calls without a null check, so setCallBack must run before any upload. uploadPic and
 * uploadFeedbackImg send a Bitmap as a Base64 data-URI form field in a Volley POST on the
 * application's shared queue. uploadAvatar posts a File as multipart through xUtils, and on
 * success passes the returned server path to uploadHeadPic. uploadHeadPic registers that path
 * through a Retrofit service and, on success, saves the full avatar URL in preferences. Each
 * public entry point stores its Context in mContext before any step reads it, and only uploadPic
 * shows a progress dialog.
 */
package com.pribetia.xtyk.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.BuildConfig;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.bean.retrofit.RequestResultEntity;
import com.pribetia.xtyk.biz.retrofit.service.UploadHeadImgService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.x;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 上传图片的工具类
 */
public class UploadPhotoUtils {

	/**
	 * Static, so it is shared by every instance, and the most recent setCallBack receives the
	 * results of all uploads, including ones started earlier.
	 */
	private static CallBack mCallBack;
	private Context mContext;
	private ProgressDialog pd;
	/**
	 * Read once from the application when the instance is created; only getPath uses it.
	 */
	private boolean isImgAvailable = LoginUserMsgApplication.getInstance().getImgIsAvailable();

    /**
     * Shows a non-cancelable dialog, encodes the bitmap, and posts it under module "uploaded". On
     * success it dismisses the dialog and passes the server path, prefixed with the uploaded-files
     * base, to the callback; a failure flag, unparsable JSON or a network error all end in
     * uploadFail.
     */
    public void uploadPic(final Context context, Bitmap bm) {
        mContext = context;
        showProgressDialog(null, "上传中...", true, false);
        // The account is sent as the _sessionid4pad_ query value; the image itself goes in the
        // form body.
        final String url = PreferencesUtils.getServerUrlBase(mContext, "") + "/mvc/upload?_sessionid4pad_=" + PreferencesUtils.getAccount(context);
        // Passes 100 to ImageUtils.Bitmap2Bytes, where uploadFeedbackImg passes 80. Base64.DEFAULT
        // wraps its output into lines, so the string contains line breaks.
        final String pic = new String(Base64.encode(ImageUtils.Bitmap2Bytes(bm, 100), Base64.DEFAULT));
        L.i("uploadPic: string length=" + pic.length());
        // Base64 output is ASCII, so this byte count equals the character count logged above.
        L.i("uploadPic: length=" + pic.getBytes().length + "B");
        StringRequest request = new StringRequest(com.android.volley.Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                L.i("onResponse: webUrl = " + response);
                JSONObject object;
                try {
                    object = new JSONObject(response);
                    // getBoolean throws JSONException if "success" is missing or is not a boolean,
                    // and that leads to the catch branch and uploadFail.
                    if (object.getBoolean("success")) {
                        // The server returns a relative path. For example, an uploaded base of "U"
                        // and a data value of "/img/a.jpg" give "U/img/a.jpg".
                        final String webUrl = PreferencesUtils.getServerUrlUploaded(context, "") + object.getString("data");
                        dismissProgressDialog();
                        mCallBack.uploadSuccess(webUrl);
                    } else {
                        mCallBack.uploadFail();
                        dismissProgressDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mCallBack.uploadFail();
                    dismissProgressDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                L.i("上传失败" + error);
                mCallBack.uploadFail();
                dismissProgressDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("module", "uploaded");
                map.put("chunkString", "data:image/jpg;base64," + pic);
                return map;
            }

        };
        // The timeout is 20000 ms with one retry, and the backoff multiplier is 1.0. The retry
        // therefore waits 20000 + 20000 × 1.0 = 40000 ms, and a second failure reaches
        // onErrorResponse.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        // Volley delivers both listeners on the main thread, which is why they can dismiss the
        // dialog directly.
        LoginUserMsgApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Clears pd only when the dialog is showing; a dialog that is already hidden keeps its
     * reference.
     */
    private void cancelProgress() {
        if (pd != null) {
            if (pd.isShowing()) {
                pd.dismiss();
                pd = null;
            }
        }
    }

    /**
     * Builds a fixed-title, light-themed dialog. It is shown before its text is resized and its
     * window is widened, so that its views exist when they are walked.
     */
    private void initProgress() {
        pd = new ProgressDialog(mContext, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        pd.setTitle("上传中");
        pd.setMessage("请稍候...");
        pd.setCancelable(false);
        pd.setIndeterminate(false);
        pd.show();
        setDialogText(pd.getWindow().getDecorView());
        WindowManager.LayoutParams params = pd.getWindow().getAttributes();
        // WindowManager.LayoutParams width is in pixels, so the dialog is 600 px wide whatever the
        // screen density.
        params.width = 600;
        pd.getWindow().setAttributes(params);
    }

    /**
     * Walks the view tree depth first and sets every TextView leaf, including Button subclasses,
     * to 21 sp. Containers are only descended into.
     */
    private void setDialogText(View v) {
        if (v instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) v;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                this.setDialogText(viewGroup.getChildAt(i));
            }
        } else if (v instanceof TextView) {
            ((TextView) v).setTextSize(21);
        }
    }

	public interface CallBack {
		void uploadSuccess(String webUrl);

		void uploadFail();
	}

	/**
	 * Replaces the single shared callback for every instance.
	 */
	public static void setCallBack(CallBack callBack) {
		mCallBack = callBack;
	}

	/**
	 * Dismisses any current dialog first, so only the newest one stays on screen.
	 */
	private void showProgressDialog(String title, String message,
			boolean indeterminate, boolean cancelable) {
		dismissProgressDialog();
		pd = ProgressDialog.show(mContext, title, message, indeterminate,
				cancelable);
	}

	/**
	 * Keeps the pd reference after dismissing, so a later call can test it again.
	 */
	private void dismissProgressDialog() {
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
		}
	}

    /**
     * 上传头像接口(xutils3)
     *
     * @param context
     * @param file    (压缩之后的图片)
     */
    public void uploadAvatar(Context context, File file) {
        // uploadHeadPic reads this context once the first step succeeds, so it has to be set
        // before the request starts.
        mContext = context;
        // Unlike uploadPic, the session id is added as a query parameter below rather than written
        // into the URL string.
        String url = PreferencesUtils.getServerUrlBase(mContext, "") + "/mvc/upload";
        RequestParams params = new RequestParams(url);
        List<KeyValue> param = new ArrayList<>();
        // The file is sent as the multipart part named "chunkFile".
        param.add(new KeyValue("chunkFile", file));
        params.setRequestBody(new MultipartBody(param, "UTF-8"));
        params.addQueryStringParameter("_sessionid4pad_", PreferencesUtils.getAccount(mContext));
        //定义超时时间
        params.setReadTimeout(120000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getBoolean("success")) {
                        // The preference and the changed flag are updated only when step two
                        // succeeds. Passes the server-relative path, not the prefixed URL.
                        uploadHeadPic(object.getString("data"));
                    } else {
                        mCallBack.uploadFail();
                        dismissProgressDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mCallBack.uploadFail();
                    dismissProgressDialog();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network or server error reports a failure; any exception thrown inside
                // onSuccess also arrives here.
                mCallBack.uploadFail();
            }

            // CommonCallback requires these overrides; cancellation and completion need no extra
            // handling.
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * The second step of an avatar upload, and it needs mContext already set. It builds a new
     * OkHttpClient and Retrofit instance on each call and sends the relative path with the
     * account. Only an HTTP 2xx response whose body reports success saves the avatar URL and
     * raises the application's head-image-changed flag; every other outcome calls uploadFail.
     */
    public void uploadHeadPic(final String data) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request.Builder rBuilder = chain.request().newBuilder();
                        // The env header is added only in builds where BuildConfig.IS_GREEN is
                        // true.
                        if (BuildConfig.IS_GREEN) {
                            rBuilder.addHeader("env", "green");
                        }
                        return chain.proceed(rBuilder.build());
                    }
                })
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        // Rebuilds the URL with its own scheme and host so that the only change is
                        // the added deviceType=30 query parameter. The method and body are carried
                        // over unchanged.
                        Request original = chain.request();
                        HttpUrl.Builder builder = original.url().newBuilder()
                                .scheme(original.url().scheme())
                                .host(original.url().host())
                                .addQueryParameter("deviceType", "30");
                        Request.Builder requestBuilder = original.newBuilder()
                                .method(original.method(), original.body())
                                .url(builder.build());
                        Request request = requestBuilder.build();
                        return chain.proceed(request);
                    }
                })
                .connectTimeout(20 * 1000, TimeUnit.MILLISECONDS)
                .build();
        // Retrofit rejects a base URL whose path does not end in '/', so the stored server base
        // must end with one.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(PreferencesUtils.getServerUrlBase(mContext, ""))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        UploadHeadImgService uploadHeadImgService = retrofit.create(UploadHeadImgService.class);
        Call<RequestResultEntity> call = uploadHeadImgService.uploadHeadImg(data, PreferencesUtils.getAccount(mContext));
        call.enqueue(new retrofit2.Callback<RequestResultEntity>() {
            @Override
            public void onResponse(Call<RequestResultEntity> call, retrofit2.Response<RequestResultEntity> response) {
                // isSuccessful covers HTTP 2xx only; the body's own flag is checked after it.
                if (response.isSuccessful()) {
                    boolean isSuccess = response.body().isSuccess();
                    if (isSuccess) {
                        Log.e("", "onResponse: getBizMsg=" + response.body().getBizMsg());
                        final String webUrl = PreferencesUtils.getServerUrlUploaded(mContext, "") + data;
                        // The preference and the flag are written before the callback, so the
                        // listener already sees the new avatar.
                        PreferencesUtils.setAvatarsImg(mContext, webUrl);
                        LoginUserMsgApplication.getInstance().setIsHeadImgChanged(true);
                        mCallBack.uploadSuccess(webUrl);
                    } else {
                        mCallBack.uploadFail();
                    }
                } else {
                    mCallBack.uploadFail();
                }
            }

            @Override
            public void onFailure(Call<RequestResultEntity> call, Throwable t) {
                mCallBack.uploadFail();
            }
        });
    }

    /**
     * Sets the context and then delegates, for callers that have not gone through uploadAvatar.
     */
    public void uploadHeadPic(Context context, String data) {
        mContext = context;
        uploadHeadPic(data);
    }

    /**
     * Returns the text after the first "userImage" in the stored avatar URL, for example "/a.jpg"
     * from "…userImage/a.jpg", or "" when isImgAvailable is false. The stored URL must contain
     * "userImage", because otherwise split yields one element and index 1 throws
     * ArrayIndexOutOfBoundsException.
     */
    private String getPath() {
        String path = "";
        if (isImgAvailable) {
            path = PreferencesUtils.getAvatarsImg(mContext).split("userImage")[1];
        }
        return path;
    }

    /**
     * Same Volley POST as uploadPic, but without a dialog, with 80 instead of 100 for the
     * encoding, and under module "ewebeditor". The base URL is read through the application
     * context rather than the passed one.
     */
    public void uploadFeedbackImg(final Context context, Bitmap bm) {
        mContext = context;
        final String url = PreferencesUtils.getServerUrlBase(LoginUserMsgApplication.getInstance(), "") + "/mvc/upload?_sessionid4pad_=" + PreferencesUtils.getAccount(context);
        final String pic = new String(Base64.encode(ImageUtils.Bitmap2Bytes(bm, 80), Base64.DEFAULT));
        StringRequest request = new StringRequest(com.android.volley.Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                JSONObject object;
                try {
                    object = new JSONObject(response);
                    if (object.getBoolean("success")) {
                        // The server value is passed on as returned, without the uploaded-files
                        // prefix that uploadPic adds.
                        final String webUrl = object.getString("data");
                        mCallBack.uploadSuccess(webUrl);
                    } else {
                        mCallBack.uploadFail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mCallBack.uploadFail();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                L.i("上传失败" + error);
                mCallBack.uploadFail();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("module", "ewebeditor");
                map.put("chunkString", "data:image/jpg;base64," + pic);
                return map;
            }

        };
        // Same timing as uploadPic: 20 s, one retry, and 40 s for the retry.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        LoginUserMsgApplication.getInstance().addToRequestQueue(request);
    }

}
