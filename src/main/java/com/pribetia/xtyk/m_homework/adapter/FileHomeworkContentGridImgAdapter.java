/*
 * Shows a grid of picture and video attachments in a RecyclerView, with the delete control hidden
 * on every item. Callers fill it with setList or addList. onBindViewHolder picks a thumbnail
 * source for each item and hands it to BztImageLoader: a remote cover URL, the first frame of a
 * local video, a direct or objectId-based picture URL, or a fallback drawable. videoPosition
 * records where a video sits; binding rewrites it, and so does updateVideoPosition. Deleting an
 * item also lowers the static picture and video counters in Constants, which are shared beyond
 * this adapter.
 */
package com.pribetia.xtyk.m_homework.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.common.BztImageLoader;
import com.pribetia.xtyk.common.LoadVideoImgUtils;
import com.vincent.filepicker.Constants;
import com.vincent.filepicker.filter.entity.LocalMedia;
import com.vincent.filepicker.filter.loader.PictureMimeType;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class FileHomeworkContentGridImgAdapter extends RecyclerView.Adapter<ImgViewHolder> {
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    private LayoutInflater mInflater;
    protected OnItemClickListener mItemClickListener;
    private OnAddPicClickListener mOnAddPicClickListener;
    /**
     * setList replaces this with the caller's own list object, so later changes the caller makes
     * to that list reach the adapter. getList hands out this same object.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private Context context;
    private int selectMax = Integer.MAX_VALUE;
    /**
     * Binding overwrites this with the position of the last video row bound, so its value depends
     * on which rows the RecyclerView has bound so far.
     */
    private int videoPosition = -1;//视频条目的位置，没有视频时为-1

    public FileHomeworkContentGridImgAdapter(Context context, OnAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Stores the reference rather than a copy and then redraws every row.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    /**
     * Appends into the current list object, which after setList is the caller's list, so that list
     * is changed in place.
     */
    public void addList(List<LocalMedia> list) {
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    public List<LocalMedia> getList() {
        return list;
    }

    /**
     * Both branches return list.size(), so the count always equals the number of items and no add
     * tile is reserved, whatever selectMax is.
     */
    @Override
    public int getItemCount() {
        if (list.size() + Constants.AUDIO_NUM >= selectMax) {
            return list.size();
        } else {
            return list.size();
        }
    }

    /**
     * isShowAddItem returns false for every position, so every row is TYPE_PICTURE and
     * onBindViewHolder takes its picture branch.
     */
    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ImgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_gv_img_selector, parent, false);
        ImgViewHolder viewHolder = new ImgViewHolder(view);
        // The delete container starts out GONE, and binding a picture row keeps it GONE, so items
        // cannot be removed by touch in this grid.
        viewHolder.llDelete.setVisibility(View.GONE);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ImgViewHolder viewHolder, int position) {

        if (getItemViewType(position) == TYPE_CAMERA) {
            viewHolder.ivSelectedMedia.setImageResource(R.drawable.attachment_btn_add);
            viewHolder.ivSelectedMedia.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            viewHolder.llDelete.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.llDelete.setVisibility(View.GONE);
            // Reads the adapter position at click time rather than the bound position, because
            // rows shift after removals. NO_POSITION means the row is no longer laid out.
            viewHolder.llDelete.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    int index = viewHolder.getAdapterPosition();
                    if (index != RecyclerView.NO_POSITION) {
                        LocalMedia media = list.remove(index);
                        // The Constants counters are lowered to match the type of the removed
                        // item. videoPosition goes straight back to -1 without rescanning the
                        // list.
                        if (PictureMimeType.isVideo(media.getPictureType())) {
                            Constants.VIDEO_NUM--;
                            videoPosition = -1;
                        } else if (PictureMimeType.isPictureType(media.getPictureType()) == PictureMimeType.ofImage()) {
                            Constants.IMG_NUM--;
                        }
                        notifyItemRemoved(index);
                        // Rebinds the rows from the removed index onward, so their click handlers
                        // and videoPosition are refreshed against the shifted list.
                        notifyItemRangeChanged(index, list.size());
                        Log.e("delete position:", index + "--->remove after:" + list.size());
                    }
                }
            });

            LocalMedia media = list.get(position);
            int mimeType = media.getMimeType();
            String path = media.getPath();
            int pictureType = PictureMimeType.isPictureType(media.getPictureType());
            // The video icon is visible only when isPictureType yields 2.
            viewHolder.ivVideo.setVisibility(pictureType == 2 ? View.VISIBLE : View.GONE);

            if (PictureMimeType.isVideo(media.getPictureType())) {
                if (!media.isLocal()) {//从后台获取
                    Log.e("封面地址", "onBindViewHolder: " +PreferencesUtils.getServerUrlUploaded(context, "") + media.getCoverPath());
                    // handleHeadUrl turns the stored cover path into the URL that is loaded. The
                    // log line above builds its own string only for logging.
                    String imgUrl=LoadVideoImgUtils.handleHeadUrl(context,media.getCoverPath());
                    new BztImageLoader.Builder(viewHolder.itemView.getContext()).centerCrop().placeHolder(R.drawable.common_img_else).error(R.drawable.common_img_else).into(viewHolder.ivSelectedMedia).build().load(imgUrl);
                    // Overwritten on every bind of a video row, so the last video bound sets the
                    // value.
                    videoPosition = position;
                } else {//获取本地视频文件第一帧做封面图
                    // The frame is extracted synchronously during bind, on the UI thread, and
                    // extraction repeats each time this row is rebound.
                    Bitmap bitmap = PictureMimeType.getLocalVideoFirstFrame(media.getPath());
                    Log.e("bitmap===============", "onBindViewHolder: " + bitmap);
                    //把位图转换为字节数组
                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                    // A null frame leaves the stream empty, so an empty byte array reaches the
                    // loader instead of PNG data.
                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                    }
                    byte[] array = os.toByteArray();
                    new BztImageLoader.Builder(viewHolder.itemView.getContext()).centerCrop().placeHolder(R.drawable.common_img_else).error(R.drawable.common_img_else).into(viewHolder.ivSelectedMedia).build().load(array);
                    videoPosition = position;
                    // Fires on every bind of a local video, not once per selection, so the
                    // listener can receive the same path repeatedly while the grid scrolls.
                    if (mOnVideoSelectListener != null) {
                        mOnVideoSelectListener.onVideoSelect(media.getPath());
                    }
                }
            } else if (PictureMimeType.isPictureType(media.getPictureType()) == PictureMimeType.ofImage()) {
                if (media.isLocal()) {
                    new BztImageLoader.Builder(viewHolder.itemView.getContext()).centerCrop().placeHolder(R.drawable.common_img_else).error(R.drawable.common_img_else).into(viewHolder.ivSelectedMedia).build().load(path);
                } else {
                    // Remote pictures whose path starts with http load as they are. Any other path
                    // goes through getImgUrlByObjectId to get a URL.
                    if (path.startsWith("http")) {
                        new BztImageLoader.Builder(viewHolder.itemView.getContext()).centerCrop().placeHolder(R.drawable.common_img_else).error(R.drawable.common_img_else).into(viewHolder.ivSelectedMedia).build().load(path);
                    } else {//返回的objectId
                        String imgUrl = LoadVideoImgUtils.getImgUrlByObjectId(context, path);
                        Log.e("objectId图片地址", "onBindViewHolder: " + imgUrl);
                        new BztImageLoader.Builder(viewHolder.itemView.getContext()).centerCrop().placeHolder(R.drawable.common_img_else).error(R.drawable.common_img_else).into(viewHolder.ivSelectedMedia).build().load(imgUrl);
                    }
                }
            } else {
                // Items that are neither video nor picture show the fallback drawable itself.
                new BztImageLoader.Builder(viewHolder.itemView.getContext()).centerCrop().placeHolder(R.drawable.common_img_else).error(R.drawable.common_img_else).into(viewHolder.ivSelectedMedia).build().load(R.drawable.common_img_else);
            }
            //itemView 的点击事件
            if (mItemClickListener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int adapterPosition = viewHolder.getAdapterPosition();
                        mItemClickListener.onItemClick(adapterPosition, v);
                    }
                });
            }

        }
    }

    //更新video position
    public void updateVideoPosition() {
        // Scans from index 0 and keeps the first video index, or -1 when there is none. Unlike
        // binding, the result does not depend on which rows have been bound.
        int position = -1;
        boolean isHasVideo = false;
        for (int i = 0; i < list.size(); i++) {
            if (PictureMimeType.isVideo(list.get(i).getPictureType())) {
                position = i;
                isHasVideo = true;
                break;
            }
        }
        if (!isHasVideo) {
            position = -1;
        }
        videoPosition = position;
    }

    /**
     * position must be inside the list, or list.remove throws IndexOutOfBoundsException. The video
     * index is recomputed after removal so it matches the shifted positions. The Constants
     * counters are not touched here.
     */
    public  void  removeItem(int position) {
        list.remove(position);
        updateVideoPosition();
        notifyItemRemoved(position);
    }

    /**
     * Removes only the first item whose guid equals the argument, skipping entries with no guid. A
     * null argument, or no match, changes nothing.
     */
    public  void  removeItem(String guid) {
        if (guid == null) {
            return;
        }
        int position = -1;
        //找到要删除的item
        for (int i = 0; i < list.size(); i++) {
            LocalMedia media = list.get(i);
            if (media.getGuid() == null) {
                continue;
            }
            if (media.getGuid().equals(guid)) {
                position = i;
                break;
            }
        }

        if (position != -1) {
            list.remove(position);
            updateVideoPosition();
            notifyItemRemoved(position);
        }
    }

    public LocalMedia getMedia(String guid) {
        LocalMedia media = null;
        // A null guid returns null. Otherwise the first entry with that guid is returned.
        if (guid == null) {
            return null;
        }
        media = new LocalMedia();

        // Returns the list element itself, so changes made to it show in the adapter's data.
        // Entries with a null guid are skipped, and null comes back when nothing matches.
        for (int i = 0; i < list.size(); i++) {
            media = list.get(i);
            if (media.getGuid() == null) {
                continue;
            }
            if (media.getGuid().equals(guid)) {
                return media;
            }
        }


        return  null;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    private boolean isShowAddItem(int position) {
        return false;
    }

    /**
     * 创建ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        LinearLayout ll_del;
        ImageView tv_duration;

        /**
         * Looks up the image, delete container and video icon views by their ids in the item
         * layout.
         */
        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.fiv);
            ll_del = (LinearLayout) view.findViewById(R.id.ll_del);
            tv_duration = (ImageView) view.findViewById(R.id.iv_video);
        }
    }

    public interface OnVideoSelectListener {
        void onVideoSelect(String path);
    }

    /**
     * Holds whatever binding, updateVideoPosition or setVideoPosition wrote last; -1 when no video
     * is recorded.
     */
    public int getVideoPosition() {
        return videoPosition;
    }

    public void setVideoPosition(int videoPosition) {
        this.videoPosition = videoPosition;
    }

    protected OnVideoSelectListener mOnVideoSelectListener;

    /**
     * The callback set here is the one onBindViewHolder invokes with the file path of each local
     * video row it binds.
     */
    public void setOnOnVideoSelectListener(OnVideoSelectListener l) {
        this.mOnVideoSelectListener = l;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

}
