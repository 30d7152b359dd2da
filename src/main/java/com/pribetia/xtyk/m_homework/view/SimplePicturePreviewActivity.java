/*
 * Shows a horizontal, page-by-page preview of local media passed in the launching intent, opened
 * at a given index, with a title such as "2/5". setUpContentView reads the list and the delete
 * flag, and setUpData then fills the adapter from that list, so it must run after it.
 * currentPosition is shared by the pager listener, setTitle and the delete dialog. Deleting an
 * image removes it, posts a DelImgFromPreEvent with its index and guid on the default EventBus,
 * then moves to a remaining page or closes when none are left.
 */
package com.pribetia.xtyk.m_homework.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.base_widget.core.BaseAppActivity;
import com.pribetia.utils.ToastUtil;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.eventbus.DelImgFromPreEvent;
import com.pribetia.xtyk.m_homework.adapter.SimpleImagePreviewAdapter;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.vincent.filepicker.filter.entity.SimpleLocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 图片预览
 */
public class SimplePicturePreviewActivity extends BaseAppActivity {
    public static final String IMG_PREVIEW_LIST = "img_preview_list";
    /**
     * Private, so deletion can only be enabled through the four-argument startActivity.
     */
    private static final String CAN_DELETE = "can_delete";
    public static final String CURRENT_IMG = "current_img";
    private List<SimpleLocalMedia> mediaList = new ArrayList<>();

    /**
     * Stays -1 until setUpData reads the start index; afterwards follows the pager.
     */
    private int currentPosition = -1;
    private SimpleImagePreviewAdapter imagePreviewAdapter;

    @BindView(R.id.rv_pic_list_preview)
    RecyclerViewPager rvPicList;

    /**
     * Read in setUpContentView and copied into mediaList by setUpData.
     */
    private ArrayList<SimpleLocalMedia> tempMedias;

    @Override
    protected void setUpContentView() {
        boolean can_delete = getIntent().getBooleanExtra(CAN_DELETE, false);
        tempMedias = getLocalMedia();
        if (can_delete) {
            // The two branches differ only in the third argument, which follows the can-delete
            // extra.
            setContentView(R.layout.activity_picture_preview, "图片预览", true, 0);
        } else {
            setContentView(R.layout.activity_picture_preview, "图片预览", false, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * One-shot timer that sets the title one second after each start; the task hops to the UI
     * thread because Timer runs it on its own thread.
     */
    Timer timer;

    @Override
    protected void onStart() {
        super.onStart();
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setTitle();
                    }
                });
            }
        };

        timer.schedule(timerTask, 1000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != timer) {
            // Cancelling drops the pending title update when the activity stops within the second.
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void setUpView() {
        ButterKnife.bind(this);
        LinearLayoutManager llMgr = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvPicList.setLayoutManager(llMgr);
        initListener();
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Defaults to the first image when no index is given.
        currentPosition = getIntent().getIntExtra(CURRENT_IMG, 0);
        // A null or empty list cannot be previewed, so the activity shows a toast and finishes.
        if (tempMedias != null && tempMedias.size() > 0) {
            mediaList.addAll(tempMedias);
            imagePreviewAdapter = new SimpleImagePreviewAdapter(this, mediaList);
            rvPicList.setAdapter(imagePreviewAdapter);
            rvPicList.scrollToPosition(currentPosition);
        } else {
            ToastUtil.shortToast(this, "出现未知错误");
            finish();
        }
    }

    private ArrayList<SimpleLocalMedia> getLocalMedia() {
        // Expects the extras set by the startActivity helpers; getExtras has no null check.
        return getIntent().getExtras().getParcelableArrayList(IMG_PREVIEW_LIST);
    }

    @Override
    protected void setMoreOnClick(View v) {
        super.setMoreOnClick(v);
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("确定删除此图片？")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Example: with 3 images at index 2, lastIndex is 2, the item is removed,
                        // and since 2 is not below 2 the pager goes to 0; at index 0 it stays on
                        // 0, now showing the former second image. The event carries the index as
                        // it was before removal.
                        SimpleLocalMedia media = mediaList.get(currentPosition);
                        int lastIndex = mediaList.size() - 1;
                        mediaList.remove(currentPosition);
                        imagePreviewAdapter.notifyItemRemoved(currentPosition);
                        EventBus.getDefault().post(new DelImgFromPreEvent(currentPosition, media.getGuid()));
                        if (mediaList.size() > 0) {
                            if (currentPosition < lastIndex) {
                                rvPicList.scrollToPosition(currentPosition);
                            } else {
                                rvPicList.scrollToPosition(0);
                            }
                        } else {
                            finish();
                        }
                    }
                })
                .show();
    }

    private void initListener() {
        rvPicList.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                // Keeps the index that deletion uses in step with the page shown.
                currentPosition = newPosition;
                setTitle();
            }
        });
    }

    private void setTitle() {
        // Example: position 0 of 3 images gives the title "1/3".
        currentPosition = rvPicList.getCurrentPosition();
        setUpTitle((currentPosition + 1) + "/" + mediaList.size());
    }

    /**
     * Opens the preview with deletion off, since CAN_DELETE is not set; the enter animation
     * replaces the default transition.
     */
    public static void startActivity(Activity context, ArrayList<SimpleLocalMedia> mediaList, int currentPosition) {
        Intent intent = new Intent(context, SimplePicturePreviewActivity.class);
        intent.putParcelableArrayListExtra(IMG_PREVIEW_LIST, mediaList);
        intent.putExtra(CURRENT_IMG, currentPosition);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.anim_activity_in, 0);
    }

    /**
     * Same as the three-argument form, but also passes whether deletion is allowed.
     */
    public static void startActivity(Activity context, ArrayList<SimpleLocalMedia> mediaList, int currentPosition, boolean canDelete) {
        Intent intent = new Intent(context, SimplePicturePreviewActivity.class);
        intent.putParcelableArrayListExtra(IMG_PREVIEW_LIST, mediaList);
        intent.putExtra(CURRENT_IMG, currentPosition);
        intent.putExtra(CAN_DELETE, canDelete);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.anim_activity_in, 0);
    }
}
