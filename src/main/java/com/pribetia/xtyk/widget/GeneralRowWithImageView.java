/*
 * Shows a GeneralRowWithImageDescriptor as a row inflated from general_row_img, with a title,
 * content and a round profile image. notifyDataChanged fills the texts and loads the image address
 * through BztImageLoader. When hasAction is set, it makes the row clickable with a selector
 * background. A click hands the descriptor's rowId to the inherited listener.
 */
package com.pribetia.xtyk.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.common.BztImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class GeneralRowWithImageView extends BaseRowView<GeneralRowWithImageDescriptor>
        implements View.OnClickListener {

    private TextView mTitleRow;
    private TextView mContentRow;
    private CircleImageView mProfile;
    private Context context;

    public GeneralRowWithImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public GeneralRowWithImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public GeneralRowWithImageView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * Runs from every constructor, so the three child views exist before any notifyDataChanged
     * call.
     */
    private void init() {
        LayoutInflater.from(context).inflate(R.layout.general_row_img, this);
        mTitleRow = findViewById(R.id.row_title);
        mContentRow = findViewById(R.id.row_content);
        mProfile = findViewById(R.id.row_profile);
    }

    @Override
    public void notifyDataChanged(GeneralRowWithImageDescriptor descripter) {
        descriptor = descripter;
        if (descriptor != null) {
            // A null title or content leaves the text already shown in place.
            if (descripter.mTitle != null) {
                mTitleRow.setText(descripter.mTitle);
            }
            if (descripter.mContent != null) {
                mContentRow.setText(descripter.mContent);
            }
            Log.e("图片地址", "notifyDataChanged: " + descripter.imgRes);

            // Without an address, no load starts and the profile view keeps whatever it already
            // shows. The same drawable, img_boy1_photo, is passed as both placeHolder and error.
            if (descripter.imgRes != null && !TextUtils.isEmpty(descripter.imgRes)) {
                new BztImageLoader.Builder(context)
                        .disableCache()
                        .dontAnimate()
                        .placeHolder(R.drawable.img_boy1_photo)
                        .error(R.drawable.img_boy1_photo)
                        .into(mProfile)
                        .build()
                        .load(descripter.imgRes);
            }
            // Each call sets the background anew, so a descriptor without an action paints the row
            // plain white.
            if (descripter.hasAction) {
                setOnClickListener(this);
                setBackgroundResource(R.drawable.widget_general_row_selector);
            } else {
                setBackgroundColor(Color.WHITE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored until a listener is set.
        if (listener != null) {
            listener.onRowChanged(((GeneralRowWithImageDescriptor) descriptor).rowId);
        }
    }
}
