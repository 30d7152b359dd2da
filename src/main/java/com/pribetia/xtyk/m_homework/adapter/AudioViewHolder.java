/*
 * Holds the AudioView of one audio row, which ButterKnife binds from R.id.av_record when the
 * holder is created.
 */
package com.pribetia.xtyk.m_homework.adapter;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.widget.AudioView;
import com.chad.library.adapter.base.BaseViewHolder;

public class AudioViewHolder extends BaseViewHolder {

    @BindView(R.id.av_record)
    AudioView avRecord;
    public AudioViewHolder(View view) {
        super(view);
        ButterKnife.bind(this,view);
    }
}
