/*
 * Shows a list of picture strings full screen, one per page, in a ViewPager built in code with no
 * layout file; start packs the list and the tapped index into the Intent, and onCreate reads them
 * back, fills the pager and jumps to that index. Tapping any picture closes the screen.
 */
package com.pribetia.xtyk.m_question.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pribetia.xtyk.m_question.common.GlideImageLoader;
import com.pribetia.xtyk.view.activity.BaseActivity;

import java.util.ArrayList;

/**
 * Shows pictures full screen, one page each, opened at the picture that was tapped.
 */
public class BannerActivity extends BaseActivity {

    private static final String EXTRA_IMG_LIST = "img_list";
    private static final String EXTRA_INDEX = "index";

    public static void start(Context context, ArrayList<String> imgList, int index) {
        Intent intent = new Intent(context, BannerActivity.class);
        intent.putStringArrayListExtra(EXTRA_IMG_LIST, imgList);
        intent.putExtra(EXTRA_INDEX, index);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> imgList = getIntent().getStringArrayListExtra(EXTRA_IMG_LIST);
        final GlideImageLoader imageLoader = new GlideImageLoader();
        ViewPager pager = new ViewPager(this);
        // ViewPager needs an id to save and restore its current page; generateViewId gives one
        // that is unique within the app.
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A missing list gives zero pages instead of a NullPointerException, so
                // instantiateItem is never asked for a position.
                return imgList == null ? 0 : imgList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page gets its own ImageView, returned as the page key, so isViewFromObject
                // compares by identity and destroyItem removes that same view.
                ImageView imageView = new ImageView(container.getContext());
                imageLoader.displayImage(container.getContext(), imgList.get(position), imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        setContentView(pager);
        // Runs after the adapter is set, so the count is known; an index past the end is clamped,
        // e.g. 7 with five pictures opens page 4.
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_INDEX, 0));
    }
}
