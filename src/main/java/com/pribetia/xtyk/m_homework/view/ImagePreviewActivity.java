/*
 * Shows a full-screen, horizontally paged preview of images whose contents arrive through a sticky
 * MediaListEvent rather than the intent. Registering with EventBus in setUpView triggers
 * onMediaList, which fills mediaList, the list the adapter shows, and scrolls to the event's
 * index. The page listener and a one-shot timer keep the title as "current/total". Confirming
 * deletion removes the current image, posts DelImgFromPreEvent so the caller can drop the same
 * image, and closes the screen when none remain. The EventBus registration lasts until onDestroy.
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
import com.pribetia.xtyk.bean.eventbus.MediaListEvent;
import com.pribetia.xtyk.m_homework.adapter.ImagePreviewAdapter;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.vincent.filepicker.filter.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImagePreviewActivity extends BaseAppActivity {

    @BindView(R.id.rv_pic_list_preview)
    RecyclerViewPager rvPicList;

    /**
     * The same instance is handed to ImagePreviewAdapter, so it is only edited in place and
     * followed by a notify call.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();

    // 图片数组
    public static final String IMG_PREVIEW_LIST = "img_preview_list";
    // 当前显示的图片在集合中的位置
    public static final String CURRENT_IMG = "current_img";

    private static final String CAN_DELETE = "can_delete";

    private ImagePreviewAdapter imagePreviewAdapter;
    /**
     * Buffer that onMediaList appends each delivered list to before copying it into mediaList.
     */
    private ArrayList<LocalMedia> tempMedias = new ArrayList<>();

    /**
     * Index of the shown page; -1 until a page change, setTitle or an event sets it, and used by
     * deletion as the item to remove.
     */
    private int currentPosition = -1;

    private int originalPosition = -1;

    Timer timer;

    @Override
    protected void setUpContentView() {
        // The extra reads as false when absent; the two calls differ only in the boolean passed to
        // the base class.
        boolean canDel = getIntent().getBooleanExtra(CAN_DELETE, false);
        if (canDel) {
            setContentView(R.layout.activity_picture_preview, "图片预览", true, 0);
        } else {
            setContentView(R.layout.activity_picture_preview, "图片预览", false, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A new timer is made on each start because onStop cancels and drops it.
        timer = new Timer();
        // Fires once, one second later; Timer runs its task on a background thread, so the title
        // refresh is moved to the UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setTitle();
                    }
                });
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in setUpView; without it the bus would keep a reference to
        // this finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling stops a pending title refresh from running while the screen is stopped.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void setUpView() {
        ButterKnife.bind(ImagePreviewActivity.this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvPicList.setLayoutManager(linearLayoutManager);

        initListener();
        // A sticky media list is handed over here, once the pager is bound.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Created only if onMediaList has not already done so; both paths use the same mediaList
        // instance, so whichever runs first creates it and the other reuses it.
        if (imagePreviewAdapter == null) {
            imagePreviewAdapter = new ImagePreviewAdapter(this, mediaList);
            rvPicList.setAdapter(imagePreviewAdapter);
        }
    }


    private ArrayList<LocalMedia> getLocalMedia() {
        //图片原始数组
        return (ArrayList) getIntent().getExtras().getSerializable(IMG_PREVIEW_LIST);
    }


    @Override
    protected void setMoreOnClick(View view) {
        super.setMoreOnClick(view);
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("确定删除此图片？")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Trace with three images: deleting index 1 gives count 2, and 1 < 2, so
                        // the pager stays at index 1, which now holds the former third image;
                        // deleting index 2 gives 2 < 2 false, so it jumps back to index 0.
                        LocalMedia localMedia = mediaList.get(currentPosition);
                        int count = mediaList.size() - 1;
                        mediaList.remove(currentPosition);
                        imagePreviewAdapter.notifyItemRemoved(currentPosition);
                        // Subscribers receive the removed index and the image's guid so they can
                        // remove the matching entry from their own list.
                        EventBus.getDefault().post(new DelImgFromPreEvent(currentPosition, localMedia.getGuid()));
                        if (mediaList.size() > 0) {
                            if (currentPosition < count) {
                                rvPicList.scrollToPosition(currentPosition);
                            } else {
                                rvPicList.scrollToPosition(0);
                            }
                        } else {
                            finish();
                        }
                    }
                }).show();
    }

    // 初始化监听器
    private void initListener() {
        rvPicList.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                // Keeps currentPosition in step with swipes so deletion removes the page the user
                // sees.
                currentPosition = newPosition;
                setTitle();
            }
        });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMediaList(final MediaListEvent mediaListEvent) {
        // Appends rather than replaces, so tempMedias gathers every list delivered to this
        // instance.
        tempMedias.addAll(mediaListEvent.mediaArrayList);
        if (imagePreviewAdapter == null) {
            imagePreviewAdapter = new ImagePreviewAdapter(this, mediaList);
            rvPicList.setAdapter(imagePreviewAdapter);
        }

        // An empty list is treated as an error: a toast is shown and the screen closes.
        if (tempMedias != null && tempMedias.size() > 0) {
            currentPosition = mediaListEvent.index;
            mediaList.clear();
            mediaList.addAll(tempMedias);
            imagePreviewAdapter.notifyDataSetChanged();
            // The scroll to the event's index is posted half a second after the data change.
            rvPicList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rvPicList.getCurrentPosition();
                    rvPicList.scrollToPosition(mediaListEvent.index);
                }
            }, 500);
        } else {
            ToastUtil.shortToast(ImagePreviewActivity.this, "出现未知错误");
            finish();
        }
    }


    private void setTitle() {
        // Reads the page from the pager itself; for example, page 0 of 3 yields the title "1/3".
        currentPosition = rvPicList.getCurrentPosition();
        setUpTitle(currentPosition + 1 + "/" + mediaList.size());
    }


    /**
     * Neither starter puts images in the intent; the caller must post the MediaListEvent as
     * sticky, because this activity only registers after it is created. Without canDel the flag
     * reads as false.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_activity_in, 0);
    }

    public static void startActivity(Activity activity, boolean canDel) {
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        intent.putExtra(CAN_DELETE, canDel);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_activity_in, 0);
    }

}
