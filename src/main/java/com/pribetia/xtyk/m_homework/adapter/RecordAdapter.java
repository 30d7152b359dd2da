/*
 * Lists audio recordings, each shown by the AudioView in item_file_homework_audio. An item can be
 * an ObjectIdFile or a String path, and convert chooses the AudioView.init overload by the item's
 * runtime type. Adding or deleting changes mData and then refreshes the whole list.
 */
package com.pribetia.xtyk.m_homework.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.ObjectIdFile;
import com.pribetia.xtyk.widget.AudioView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RecordAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder>{
    // 音频未初始化
    public static final int UN_INIT = 0;
    // 音频已初始化
    public static final int HAVE_INIT = 1;

    public RecordAdapter(@Nullable List<T> data) {
        super(data);
        // The item layout is assigned here, and convert expects it to contain
        // audio_view_ask_question.
        mLayoutResId = R.layout.item_file_homework_audio;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        AudioView audioView = (AudioView) helper.getView(R.id.audio_view_ask_question);
        if (item instanceof ObjectIdFile) {
            ObjectIdFile objectIdFile = (ObjectIdFile) item;
            // The layout position is passed to the AudioView as its index, with no path flag,
            // unlike the String and fallback branches.
            audioView.init(helper.getLayoutPosition(), objectIdFile,null);
        } else if (item instanceof String) {
            String path = (String) item;
            audioView.init(helper.getLayoutPosition(), path,true,null);
        } else {
            // Items of any other type still get an AudioView, initialised with a null path.
            audioView.init(helper.getLayoutPosition(), null,true, null);
        }
    }

    // 增加音频
    public void addAudio(T t) {
        mData.add(t);
        notifyDataSetChanged();
    }


    // 删除音频
    public void deleteAudio(int position) {
        // Removes by index, so position must be a valid index into mData.
        mData.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Removes the first element equal to objectIdFile; if none matches, the list is unchanged but
     * the full refresh still runs.
     */
    public void deleteAudio(ObjectIdFile objectIdFile) {
        mData.remove(objectIdFile);
        notifyDataSetChanged();
    }

    /**
     * Removes the first element equal to the string, which matches how String items are stored by
     * addAudio.
     */
    public void deleteAudio(String string) {
        mData.remove(string);
        notifyDataSetChanged();
    }

    public class ViewHolder extends BaseViewHolder {
        AudioView audioView;
        public ViewHolder(View itemView) {
            super(itemView);
            audioView = itemView.findViewById(R.id.audio_view_ask_question);
        }
    }
}
