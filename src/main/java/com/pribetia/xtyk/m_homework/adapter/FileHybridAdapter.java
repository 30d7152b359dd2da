/*
 * Shows a mixed list of picked or uploaded media (pictures, videos, audio and other entries) in
 * one multi-type list and lets the user remove entries. Each MultipleEntity wraps a LocalMedia,
 * and its item type chooses both the row layout and the branch taken in convert. A delete tap
 * posts an EventBus event (local media by guid, remote media by file id and guid) and then calls
 * the delete listener. The row itself is only removed when removeItem(guid) is called. The guid
 * lookups, getList and the add methods all work on the same backing data list.
 */
package com.pribetia.xtyk.m_homework.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.bean.eventbus.ControlIconEvent;
import com.pribetia.xtyk.bean.eventbus.DeleteLocalMediaEvent;
import com.pribetia.xtyk.common.BztImageLoader;
import com.pribetia.xtyk.m_homework.bean.MultipleEntity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vincent.filepicker.filter.entity.LocalMedia;
import com.vincent.filepicker.filter.loader.PictureMimeType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FileHybridAdapter extends BaseMultiItemQuickAdapter<MultipleEntity, FileHybridAdapter.HybridViewHolder> {
    /**
     * convert reads this when binding the picture, video and audio rows. Changing it triggers no
     * refresh, so rows already shown keep their old delete-button visibility until they are
     * rebound.
     */
    private boolean canDelete = false;

    /**
     * All three listeners are optional, and each is checked for null before use.
     */
    protected OnDeleteListener onDeleteListener;
    protected OnVideoSelectListener mOnVideoSelectListener;
    protected OnItemClickListener mItemClickListener;

    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public FileHybridAdapter(List<MultipleEntity> data) {
        super(data);
        // Video, picture and other types share the grid layout; only audio inflates the audio layout.
        addItemType(MultipleEntity.TYPE_VIDEO, R.layout.item_gv_img_selector);
        addItemType(MultipleEntity.TYPE_PICTURE, R.layout.item_gv_img_selector);
        addItemType(MultipleEntity.TYPE_AUDIO, R.layout.item_file_homework_audio);
        addItemType(MultipleEntity.TYPE_OTHERS, R.layout.item_gv_img_selector);
    }

    @Override
    protected void convert(final HybridViewHolder helper, MultipleEntity item) {
        // The media must be non-null, because every branch below dereferences it.
        final LocalMedia media = item.getMedia();
        media.getMimeType();
        final String path = media.getPath();
        PictureMimeType.isPictureType(media.getPictureType());
        switch (helper.getItemViewType()) {
            case MultipleEntity.TYPE_PICTURE:
                helper.setGone(R.id.ll_del, isCanDelete());
                // The listener is set again on every bind because holders are recycled, and each
                // click handler captures the media of the row it was bound for.
                helper.getView(R.id.ll_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (media.isLocal()) {
                            EventBus.getDefault().post(new DeleteLocalMediaEvent(media.getGuid()));
                        } else {
                            EventBus.getDefault().post(new ControlIconEvent(media.getFileId(), media.getGuid()));
                        }
                        // The delete listener is called with the file id after the event in both
                        // cases, local or remote.
                        if (onDeleteListener != null)
                            onDeleteListener.onDelete(media.getFileId());
                    }
                });
                // Pictures share the grid layout with videos, so a recycled holder may still show
                // the video badge; it is hidden here.
                helper.setGone(R.id.iv_video, false);
                // Local media loads straight from its path. A remote "http" path loads as given,
                // and any other remote path gets the upload server prefix, e.g. "img/a.jpg"
                // becomes prefix + "img/a.jpg".
                if (media.isLocal()) {
                    new BztImageLoader.Builder(helper.itemView.getContext())
                            .centerCrop()
                            .placeHolder(
                                    new ColorDrawable(LoginUserMsgApplication.getInstance().getResources().getColor(R.color.col_bottom)))
                            .error(
                                    new ColorDrawable(LoginUserMsgApplication.getInstance().getResources().getColor(R.color.col_bottom)))
                            .into(
                                    (ImageView) helper.getView(R.id.fiv))
                            .build()
                            .load(path);
                } else {
                    if (path.startsWith("http")) {
                        new BztImageLoader.Builder(helper.itemView.getContext())
                                .centerCrop()
                                .placeHolder(
                                        new ColorDrawable(LoginUserMsgApplication.getInstance().getResources().getColor(R.color.col_bottom)))
                                .error(
                                        new ColorDrawable(LoginUserMsgApplication.getInstance().getResources().getColor(R.color.col_bottom)))
                                .into(
                                        (ImageView) helper.getView(R.id.fiv))
                                .build()
                                .load(path);
                    } else {
                        String url = PreferencesUtils.getServerUrlUploaded(LoginUserMsgApplication.getInstance(), "") + path;
                        new BztImageLoader.Builder(helper.itemView.getContext())
                                .centerCrop()
                                .placeHolder(
                                        new ColorDrawable(LoginUserMsgApplication.getInstance().getResources().getColor(R.color.col_bottom)))
                                .error(
                                        new ColorDrawable(LoginUserMsgApplication.getInstance().getResources().getColor(R.color.col_bottom)))
                                .into(
                                        (ImageView) helper.getView(R.id.fiv))
                                .build()
                                .load(url);
                    }
                }


                break;
            case MultipleEntity.TYPE_VIDEO:
                helper.setGone(R.id.iv_video, true);
                helper.setGone(R.id.ll_del, isCanDelete());
                helper.getView(R.id.ll_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (media.isLocal()) {
                            EventBus.getDefault().post(new DeleteLocalMediaEvent(media.getGuid()));
                        } else {
                            EventBus.getDefault().post(new ControlIconEvent(media.getFileId(), media.getGuid()));
                        }
                        if (onDeleteListener != null)
                            onDeleteListener.onDelete(media.getFileId());
                    }
                });
                if (media.isLocal()) {
                    Bitmap bitmap = null;
                    // Local videos show their first frame. When no frame can be read, they fall
                    // back to the loading drawable.
                    bitmap = PictureMimeType.getLocalVideoFirstFrame(media.getPath());
                    if (bitmap != null) {
                        ((ImageView) helper.getView(R.id.fiv)).setImageBitmap(bitmap);
                    } else {
                        ((ImageView) helper.getView(R.id.fiv)).setImageResource(R.drawable.studentres_common_img_loading_small);
                    }
                    if (mOnVideoSelectListener != null) {
                        // This runs on every bind of a local video row, not only when it is first
                        // picked, so the listener can fire several times for the same path.
                        mOnVideoSelectListener.onVideoSelect(media.getPath());
                    }
                } else {
                    // A path that is non-empty and doesn't end with "null" counts as ready, so the
                    // converting label is hidden. An empty path or one like "v/null" hides the
                    // play badge and shows the label instead; the badge comes back at the top of
                    // this branch on the next bind.
                    if (!TextUtils.isEmpty(media.getPath()) && (media.getPath() == null || !media.getPath().endsWith("null"))) {
                        helper.tvConvert.setVisibility(View.GONE);
                    } else {
                        helper.ivVideo.setVisibility(View.GONE);
                        helper.tvConvert.setVisibility(View.VISIBLE);
                    }

                    // The cover path must be non-null. A relative cover path gets the server
                    // prefix, and a failed load shows the default video cover.
                    String coverPath = media.getCoverPath().startsWith("http") ? media.getCoverPath() : PreferencesUtils.getServerUrlUploaded(LoginUserMsgApplication.getInstance(), "") + media.getCoverPath();
                    new BztImageLoader.Builder(helper.itemView.getContext())
                            .centerCrop()
                            .placeHolder(
                                    new ColorDrawable(LoginUserMsgApplication.getInstance().getResources().getColor(R.color.col_bottom)))
                            .error(R.drawable.img_video_cover_default)
                            .into(
                                    (ImageView) helper.getView(R.id.fiv))
                            .build()
                            .load(coverPath);
                }
                break;
            case MultipleEntity.TYPE_AUDIO:
                // Audio rows use their own layout and load no image, but they get the same delete
                // handling as the other types.
                helper.setGone(R.id.ll_del, isCanDelete());
                helper.getView(R.id.ll_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (media.isLocal()) {
                            EventBus.getDefault().post(new DeleteLocalMediaEvent(media.getGuid()));
                        } else {
                            EventBus.getDefault().post(new ControlIconEvent(media.getFileId(), media.getGuid()));
                        }
                        if (onDeleteListener != null)
                            onDeleteListener.onDelete(media.getFileId());
                    }
                });
                // This uses the same ready-path rule as remote videos, but only the converting
                // label is toggled.
                if (!TextUtils.isEmpty(media.getPath()) && (media.getPath() == null || !media.getPath().endsWith("null"))) {
                    helper.tvConvert.setVisibility(View.GONE);
                } else {
                    helper.tvConvert.setVisibility(View.VISIBLE);
                }
                break;

            default:
                // For any other item type, the media's default drawable is loaded. The delete
                // button's visibility and click handler are left untouched in this branch.
                new BztImageLoader.Builder(helper.itemView.getContext())
                        .centerCrop()
                        .placeHolder(
                                new ColorDrawable(helper.itemView.getContext().getResources().getColor(R.color.col_bottom)))
                        .into(
                                (ImageView) helper.getView(R.id.fiv))
                        .build()
                        .load(media.getDefaultDrawable());
                break;
        }

        // The item click listener is only attached if one is set at bind time. The position is
        // read at click time, so it follows moves since binding, and it can be -1 if the row was
        // removed.
        if (mItemClickListener != null) {
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = helper.getAdapterPosition();
                    mItemClickListener.onItemClick(adapterPosition, v);
                }
            });
        }
    }

    /**
     * 删除项
     *
     * @param guid
     */
    public void removeItem(String guid) {
        // A null guid removes nothing.
        if (null == guid) {
            return;
        }
        int position = -1;
        // The scan stops at the first entry whose guid matches; entries with a null guid never
        // match.
        for (int i = 0; i < mData.size(); i++) {
            LocalMedia localMedia = mData.get(i).getMedia();
            if (null != localMedia.getGuid() && localMedia.getGuid().equals(guid)) {
                position = i;
                localMedia.getMimeType();
                break;
            }
        }
        if (position != -1) {
            mData.remove(position);
            // Only the removed row is notified, so later rows shift up by one without a full
            // refresh.
            notifyItemRemoved(position);
        }
    }

    public LocalMedia getMedia(String guid) {
        // A null guid returns null at once, so the null-safe TextUtils.equals below never matches
        // two nulls.
        if (null == guid) {
            return null;
        }
        LocalMedia mMedia = null;
        int currentPos = -1;
        for (int i = 0; i < mData.size(); i++) {
            String mItemGuid = mData.get(i).getMedia().getGuid();
            if (TextUtils.equals(mItemGuid, guid)) {
                currentPos = i;
                break;
            }
        }
        // The result is the media of the first entry with that guid, or null when none matches.
        if (currentPos != -1 && mData.get(currentPos) != null) {
            mMedia = mData.get(currentPos).getMedia();
        }
        return mMedia;
    }

    /**
     * Returns the media of every entry with that item type, in list order.
     */
    public List<LocalMedia> getList(int itemType){
        // The list is new on each call, but the LocalMedia objects in it are the adapter's own
        // instances.
        List<LocalMedia> list=new ArrayList<>();
        for (MultipleEntity entity : getData()) {
            if (entity.getItemType()==itemType){
                list.add(entity.getMedia());
            }
        }
        return list;
    }

    public List<LocalMedia> getList(){
        // All entries are included regardless of type, in list order, in a new list that holds the
        // same LocalMedia objects.
        List<LocalMedia> list=new ArrayList<>();
        for (MultipleEntity entity : getData()) {
            list.add(entity.getMedia());
        }
        return list;
    }

    public OnDeleteListener getOnDeleteListener() {
        return onDeleteListener;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public interface OnVideoSelectListener {
        void onVideoSelect(String path);
    }

    public void setOnOnVideoSelectListener(OnVideoSelectListener onVideoSelectListener) {
        mOnVideoSelectListener = onVideoSelectListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mItemClickListener = onItemClickListener;
    }

    /**
     * Each of the four views is looked up once per holder, and a field stays null when its id is
     * absent from the row's layout.
     */
    public class HybridViewHolder extends BaseViewHolder {
        ImageView ivSelectedMedia;
        LinearLayout llDelete;
        ImageView ivVideo;
        TextView tvConvert;

        public HybridViewHolder(View view) {
            super(view);
            ivSelectedMedia = (ImageView) view
                    .findViewById(R.id.fiv);
            llDelete =  (LinearLayout) view
                    .findViewById(R.id.ll_del);
            ivVideo =  (ImageView) view.findViewById(R.id.iv_video);
            tvConvert = (TextView) view.findViewById(R.id.tv_convert);
        }
    }

    public interface OnDeleteListener {
        void onDelete(String fileId);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public void addImgList(List<LocalMedia> imgList) {
        // Each media is wrapped as a picture entry and appended with its own addData call, so
        // every insertion is announced separately.
        for (LocalMedia media : imgList) {
            addData(MultipleEntity.ofImage(media));
        }
    }

    public void addVideoList(List<LocalMedia> imgList) {
        // Each media is wrapped as a video entry and appended one at a time, the same way as in
        // addImgList.
        for (LocalMedia media : imgList) {
            addData(MultipleEntity.ofVideo(media));
        }
    }
}
