/*
 * Shows a list of audio entries held as JSONObjects, each bound to an AudioView with its delete
 * button hidden and a play listener that does nothing. Removal goes through one of two deleteAudio
 * overloads, and each redraws the whole list.
 */
package com.pribetia.xtyk.m_homework.adapter;

import android.support.annotation.Nullable;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.ObjectIdFile;
import com.pribetia.xtyk.widget.AudioView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioAdapter extends BaseQuickAdapter<JSONObject, AudioViewHolder> {

    public AudioAdapter(@Nullable List<JSONObject> data) {
        super(data);
        // The item layout is set after super, because this constructor passes only the data.
        mLayoutResId = R.layout.item_audio;
    }

    @Override
    protected void convert(AudioViewHolder helper, JSONObject item) {
        try {
            helper.avRecord.hideDeleteBtn(true);
            // AudioView.init can throw JSONException for a malformed entry; the exception is
            // printed and that row is left as it is.
            helper.avRecord.init(helper.getLayoutPosition(), item, new AudioView.OnPlayListener() {
                @Override
                public void notify(int position, boolean playing) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void deleteAudio(ObjectIdFile audio) {
        // List.remove(Object) removes the first element equal to the argument, if there is one.
        mData.remove(audio);
        notifyDataSetChanged();
    }

    public void deleteAudio(String guid) {
        for (int i = 0; i < mData.size(); i++) {
            // Removes only the first entry whose "guid" equals the given one. A null guid matches
            // nothing, and the list is redrawn even when nothing was removed.
            if (guid != null && guid.equals(mData.get(i).optString("guid", null))) {
                mData.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }
}
