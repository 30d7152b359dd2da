/*
 * Shows a swipeable gallery of remote images. startActivity packs the URL list and start position
 * into the intent, and onCreate reads both back. A ViewPager's adapter creates one Glide-loaded
 * ImageView per page. A page-change listener keeps the title's "current/total" text in step as the
 * user swipes, and the title is also set directly for the start index, so it is right before any
 * swipe.
 */
package com.pribetia.xtyk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pribetia.xtyk.R;

import java.util.ArrayList;

/**
 * 网络图片预览：左右滑动查看，标题显示“当前/总数”
 */
public class OnlineImgPreviewActivity extends BaseActivity {
    /**
     * Extra keys written by startActivity and read in onCreate; both sides must use the same
     * constant.
     */
    private static final String URLS = "urls";
    private static final String INDEX = "index";

    /**
     * index is zero-based: with 5 URLs and index 2 the pager opens on the third image and the
     * title reads "3/5".
     */
    public static void startActivity(Context context, ArrayList<String> urls, int index) {
        Intent intent = new Intent(context, OnlineImgPreviewActivity.class);
        intent.putStringArrayListExtra(URLS, urls);
        intent.putExtra(INDEX, index);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_img_preview);
        final ArrayList<String> urls = getIntent().getStringArrayListExtra(URLS);
        final TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_img_preview);
        // Each page's key object is its ImageView itself, so isViewFromObject is a plain identity
        // check and destroyItem can cast the object straight back to a View.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A fresh ImageView per call; ViewPager keeps only the pages near the current one,
                // and destroyItem removes the rest from the container.
                ImageView imageView = new ImageView(OnlineImgPreviewActivity.this);
                Glide.with(OnlineImgPreviewActivity.this).load(urls.get(position)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position is zero-based, hence the +1 for display.
                tvTitle.setText((position + 1) + "/" + urls.size());
            }
        });
        int index = getIntent().getIntExtra(INDEX, 0);
        tvTitle.setText((index + 1) + "/" + urls.size());
        // Must follow setAdapter, since the pager needs the page count to move to the index.
        viewPager.setCurrentItem(index);
    }
}
