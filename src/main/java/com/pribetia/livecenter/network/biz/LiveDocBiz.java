/*
 * Fetches a lecture's document list as raw JSON and reads the success flag, bizMsg and data by
 * hand. Each entry of data becomes a LiveDocRealmEntity, preferring the copy in the local download
 * store, found by fid, over a new one built from the JSON. The listener gets the merged list or
 * one of its two failure callbacks.
 */
package com.pribetia.livecenter.network.biz;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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
 * The documents of a live lecture. A document already in the download store comes with its stored
 * state; the others come as not downloaded (downType -1).
 */
public class LiveDocBiz extends BaseBiz {
    private LiveDocService service = createService(LiveDocService.class);

    public LiveDocBiz(Context context) {
        super(context);
    }

    public void getDocList(final String liveCode, String roomId, final OnCommonRetrofitListener<List<LiveDocRealmEntity>> listener) {
        service.getLiveDocList(liveCode, roomId, PreferencesUtils.getAccount(mContext)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                if (!response.isSuccessful() || body == null) {
                    listener.onFail();
                } else if (body.has("success") && body.get("success").getAsBoolean()) {
                    listener.onSuccess(toDocList(liveCode, body.get("data")));
                } else if (body.has("bizMsg") && !body.get("bizMsg").isJsonNull() && !TextUtils.isEmpty(body.get("bizMsg").getAsString())) {
                    listener.onFail(body.get("bizMsg").getAsString());
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    /**
     * Anything but a JSON array in data, including null, gives an empty list, and that empty list
     * still reaches onSuccess.
     */
    private static List<LiveDocRealmEntity> toDocList(String liveCode, JsonElement data) {
        List<LiveDocRealmEntity> list = new ArrayList<>();
        if (data == null || !data.isJsonArray()) {
            return list;
        }
        JsonArray array = data.getAsJsonArray();
        for (JsonElement element : array) {
            JsonObject doc = element.getAsJsonObject();
            int fid = doc.get("fid").getAsInt();
            // A stored entity is returned untouched, keeping its download state and its own
            // liveCode. For data with fids 7 and 9 where only 7 is stored, the list holds the
            // stored 7 and a new, not-downloaded 9, in the order they arrive.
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
