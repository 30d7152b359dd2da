package com.pribetia.livecenter.network.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pribetia.livecenter.bean.LiveCourseInfoEntity;
import com.pribetia.livecenter.network.biz.BaseBiz;
import com.pribetia.livecenter.network.biz.LiveBiz;
import com.pribetia.livecenter.network.interface4view.ILiveDocListView;
import com.pribetia.livecenter.network.service.LiveDocService;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.realmDao.LiveDocRealmEntity;
import com.pribetia.xtyk.realmDao.RealmDaoUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The documents of a live lecture. A document already in the download store keeps its stored
 * state; the others come as not downloaded (downType -1).
 */
public class LiveDocListPresenter extends BaseBiz {
    private LiveBiz liveBiz;
    private LiveDocService service = createService(LiveDocService.class);
    private ILiveDocListView iLiveDocListView;

    public LiveDocListPresenter(Context context, ILiveDocListView iLiveDocListView) {
        super(context);
        this.liveBiz = new LiveBiz(context);
        this.iLiveDocListView = iLiveDocListView;
    }

    public void getLiveCourseInfo(String liveCode) {
        liveBiz.getLiveCourseInfo(liveCode, new OnCommonRetrofitListener<LiveCourseInfoEntity.DataBean>() {
            @Override
            public void onSuccess(LiveCourseInfoEntity.DataBean info) {
                iLiveDocListView.onGetLiveCourseInfo(info);
            }

            @Override
            public void onFail() {
                iLiveDocListView.onFail();
            }

            @Override
            public void onFail(String error) {
                iLiveDocListView.onFail(error);
            }
        });
    }

    public void getDocList(final String liveCode, String roomId) {
        service.getLiveDocList(liveCode, roomId, PreferencesUtils.getAccount(mContext)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                if (!response.isSuccessful() || body == null) {
                    iLiveDocListView.onFail();
                } else if (!body.has("success") || !body.get("success").getAsBoolean()) {
                    String msg = body.has("bizMsg") && !body.get("bizMsg").isJsonNull() ? body.get("bizMsg").getAsString() : "";
                    if (TextUtils.isEmpty(msg)) {
                        iLiveDocListView.onFail();
                    } else {
                        iLiveDocListView.onFail(msg);
                    }
                } else {
                    iLiveDocListView.onGetDocList(toDocList(liveCode, body.get("data")));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                iLiveDocListView.onFail();
            }
        });
    }

    private static List<LiveDocRealmEntity> toDocList(String liveCode, JsonElement data) {
        List<LiveDocRealmEntity> list = new ArrayList<>();
        if (data == null || !data.isJsonArray()) {
            return list;
        }
        JsonArray array = data.getAsJsonArray();
        for (JsonElement element : array) {
            JsonObject doc = element.getAsJsonObject();
            int fid = doc.get("fid").getAsInt();
            LiveDocRealmEntity stored = RealmDaoUtils.getInstance().getAllLiveDocByFid(fid);
            if (stored != null) {
                list.add(stored);
                continue;
            }
            LiveDocRealmEntity entity = new LiveDocRealmEntity();
            entity.setFid(fid);
            entity.setLiveCode(liveCode);
            entity.setName(doc.get("name").getAsString());
            entity.setExt(doc.get("ext").getAsString());
            entity.setUrl(doc.get("url").getAsString());
            entity.setTotalLong(doc.get("size").getAsLong());
            entity.setDownType(RealmDaoUtils.DOWNLOAD_UN_START_TYPE);
            list.add(entity);
        }
        return list;
    }
}
