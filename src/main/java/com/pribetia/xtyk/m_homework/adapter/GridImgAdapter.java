/*
 * Shows picked media as a grid of thumbnails, each with a delete button, plus a trailing add tile
 * while the list holds fewer than selectMax items. getItemCount adds that extra slot, and
 * getItemViewType marks the position equal to list.size() as TYPE_CAMERA, whose click calls
 * OnAddPicClickListener. Other positions load a thumbnail through BztImageLoader from a server
 * URL, an http path, a local path, or a frame taken from a local video. videoPosition holds the
 * index of a video item: binding sets it, the delete button clears it, and removeItem recomputes
 * it. Delete clicks also decrement the shared Constants.VIDEO_NUM or Constants.IMG_NUM counter.
 */
package com.pribetia.xtyk.m_homework.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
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
import com.vincent.filepicker.Constants;
import com.vincent.filepicker.filter.entity.LocalMedia;
import com.vincent.filepicker.filter.loader.PictureMimeType;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class GridImgAdapter extends RecyclerView.Adapter<ImgViewHolder> {
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    private LayoutInflater mInflater;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Upper bound for the add tile, defaulting to 3: with 2 items getItemCount is 3 and position 2
     * is the add tile, with 3 items it is 3 and no add tile is shown.
     */
    private int selectMax = 3;
    private Context context;
    /**
     * 点击添加图片跳转
     */
    private OnAddPicClickListener mOnAddPicClickListener;
    /**
     * -1 means no video position is recorded; any other value is an index into list.
     */
    private int videoPosition = -1;

    protected OnItemClickListener mItemClickListener;
    protected OnVideoSelectListener mOnVideoSelectListener;

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    public GridImgAdapter(Context context, OnAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    /**
     * Does not notify the adapter, so a new limit shows only after the next refresh, for example
     * setList or addList.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Keeps the caller's list object itself, so later deletes and addList calls change that same
     * list.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<LocalMedia> getList() {
        return list;
    }

    /**
     * Appends without trimming to selectMax; once size reaches or passes selectMax the add tile is
     * no longer counted.
     */
    public void addList(List<LocalMedia> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra slot for the add tile while below the limit, e.g. 1 item and selectMax 3 give
        // 2 positions, the second being the add tile.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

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
        return viewHolder;
    }

    /**
     * True only for the position equal to list.size(), which exists only when getItemCount added
     * the extra slot.
     */
    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    @Override
    public void onBindViewHolder(final ImgViewHolder viewHolder, int position) {
        // The add tile reuses the same layout; the delete area is made INVISIBLE, so it keeps its
        // space but cannot be seen.
        if (getItemViewType(position) == TYPE_CAMERA) {
            viewHolder.ivSelectedMedia.setImageResource(R.drawable.attachment_btn_add);
            viewHolder.ivSelectedMedia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            viewHolder.llDelete.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.llDelete.setVisibility(View.VISIBLE);
            viewHolder.llDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not captured at bind time,
                    // because earlier removals shift the indexes of later items.
                    int index = viewHolder.getAdapterPosition();
                    // getAdapterPosition() 可能返回 -1，需避免下标越界
                    if (index != RecyclerView.NO_POSITION) {
                        LocalMedia media = list.remove(index);
                        // The matching shared counter is decremented by type; media that is
                        // neither video nor image changes neither counter.
                        if (PictureMimeType.isVideo(media.getPictureType())) {
                            Constants.VIDEO_NUM--;
                            videoPosition = -1;
                        } else if (PictureMimeType.isPictureType(media.getPictureType()) == PictureMimeType.ofImage()) {
                            Constants.IMG_NUM--;
                        }
                        // After the removal animation, items from index onward are rebound so
                        // their stored positions, listeners and videoPosition match the shifted
                        // list.
                        notifyItemRemoved(index);
                        notifyItemRangeChanged(index, list.size());
                        Log.e("delete position:", index + "--->remove after:" + list.size());
                    }
                }
            });
            // Normal tile: the media at this position is bound; position is always below
            // list.size() here because the add slot was handled above.
            LocalMedia media = list.get(position);
            int mimeType = media.getMimeType();
            String path = media.getPath();
            int mediaType = PictureMimeType.isPictureType(media.getPictureType());
            if (media.isCut()) {
                Log.i("裁剪地址::", media.getCutPath());
            }
            // The video marker is shown only when isPictureType returns 2.
            viewHolder.ivVideo.setVisibility(mediaType == 2 ?
                    View.VISIBLE : View.GONE);
            if (PictureMimeType.isVideo(media.getPictureType())) {
                // A remote video shows its cover image, loaded from the uploaded-files server base
                // joined directly to getCoverPath with no separator.
                if (!media.isLocal()) {
                    Log.e("封面地址", "onBindViewHolder: " + PreferencesUtils.getServerUrlUploaded(context, "") + media.getCoverPath());
                    String url = PreferencesUtils.getServerUrlUploaded(context, "") + media.getCoverPath();
                    new BztImageLoader.Builder(viewHolder.itemView.getContext())
                            .centerCrop()
                            .placeHolder(new ColorDrawable(context.getResources().getColor(R.color.col_bottom)))
                            .error(R.drawable.img_video_cover_default)
                            .into(viewHolder.ivSelectedMedia)
                            .build()
                            .load(url);
                    videoPosition = position;
                } else {
                    // A local video has no cover, so a frame is pulled from the file and passed to
                    // the loader as PNG bytes.
                    MediaMetadataRetriever mMediaMetadataRetriever = new MediaMetadataRetriever();
                    mMediaMetadataRetriever.setDataSource(media.getPath());
                    Bitmap bitmap = mMediaMetadataRetriever.getFrameAtTime();
                    // Release is wrapped so that a failure while releasing is only logged and
                    // binding still goes on.
                    try {
                        mMediaMetadataRetriever.release();
                    } catch (Exception e) {
                        Log.e("GridImgAdapter", "release retriever failed", e);
                    }
                    Log.e("bitmap===============", "onBindViewHolder: " + bitmap);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // When no frame was extracted, bitmapByte is an empty array.
                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    }
                    byte[] bitmapByte = baos.toByteArray();
                    new BztImageLoader.Builder(viewHolder.itemView.getContext())
                            .centerCrop()
                            .placeHolder(new ColorDrawable(context.getResources().getColor(R.color.col_bottom)))
                            .error(R.drawable.img_video_cover_default)
                            .into(viewHolder.ivSelectedMedia)
                            .build()
                            .load(bitmapByte);
                    // Runs on every bind of this item, including rebinds after scrolling or
                    // notifyItemRangeChanged, so the listener can receive the same path more than
                    // once.
                    videoPosition = position;
                    if (mOnVideoSelectListener != null) {
                        mOnVideoSelectListener.onVideoSelect(media.getPath());
                    }
                }
            } else {
                // Local images load straight from their file path.
                if (media.isLocal()) {
                    new BztImageLoader.Builder(viewHolder.itemView.getContext())
                            .centerCrop()
                            .placeHolder(new ColorDrawable(context.getResources().getColor(R.color.col_bottom)))
                            .error(R.drawable.img_video_cover_default)
                            .into(viewHolder.ivSelectedMedia)
                            .build()
                            .load(path);
                } else {
                    Log.e("视频截图", "onBindViewHolder: " + path);
                    // Remote paths starting with "screen" are joined to the video-and-image server
                    // base with a "/" separator, paths starting with "http" are used as they are,
                    // and any other path is appended to the uploaded-files base with no separator.
                    if (path.startsWith("screen")) {
                        String url = PreferencesUtils.getServerUrlVideoAndImg(context, "") + "/" + path;
                        new BztImageLoader.Builder(viewHolder.itemView.getContext())
                                .centerCrop()
                                .placeHolder(new ColorDrawable(context.getResources().getColor(R.color.col_bottom)))
                                .error(R.drawable.img_video_cover_default)
                                .into(viewHolder.ivSelectedMedia)
                                .build()
                                .load(url);
                    } else if (path.startsWith("http")) {
                        new BztImageLoader.Builder(viewHolder.itemView.getContext())
                                .centerCrop()
                                .placeHolder(new ColorDrawable(context.getResources().getColor(R.color.col_bottom)))
                                .error(R.drawable.img_video_cover_default)
                                .into(viewHolder.ivSelectedMedia)
                                .build()
                                .load(path);
                    } else {
                        String url = PreferencesUtils.getServerUrlUploaded(context, "") + path;
                        new BztImageLoader.Builder(viewHolder.itemView.getContext())
                                .centerCrop()
                                .placeHolder(new ColorDrawable(context.getResources().getColor(R.color.col_bottom)))
                                .error(R.drawable.img_video_cover_default)
                                .into(viewHolder.ivSelectedMedia)
                                .build()
                                .load(url);
                    }
                }
            }
            // Set only if a listener was registered by bind time; the position passed is read when
            // clicked and is whatever getAdapterPosition returns, including
            // RecyclerView.NO_POSITION.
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

    /**
     * 在删除视频后，重新刷新videoPosition
     */
    public void updateVideoPosition() {
        // Finds the first video in list, or leaves -1 if there is none; e.g. [image, video, video]
        // gives 1.
        int pos = -1;
        for (int i = 0; i < list.size(); i++) {
            if (PictureMimeType.isVideo(list.get(i).getPictureType())) {
                pos = i;
                break;
            }
        }
        videoPosition = pos;
    }

    /**
     * Unlike the delete button, this changes neither Constants counter and does not rebind later
     * items; videoPosition is recomputed before the removal is announced.
     */
    public void removeItem(int position) {
        list.remove(position);
        updateVideoPosition();
        notifyItemRemoved(position);
    }

    /**
     * A null guid does nothing. Items whose guid is null are skipped, only the first match is
     * removed, and no match leaves the list untouched.
     */
    public void removeItem(String guid) {
        if (guid == null) {
            return;
        }
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            LocalMedia media = list.get(i);
            if (media.getGuid() != null && media.getGuid().equals(guid)) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            list.remove(index);
            updateVideoPosition();
            notifyItemRemoved(index);
        }
    }

    public int getVideoPosition() {
        return videoPosition;
    }

    /**
     * Accepts any value without checking it against list.
     */
    public void setVideoPosition(int videoPosition) {
        this.videoPosition = videoPosition;
    }

    /**
     * Looks up the same three views as ImgViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg, tv_duration;
        LinearLayout ll_del;

        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.fiv);
            ll_del = (LinearLayout) view.findViewById(R.id.ll_del);
            tv_duration = (ImageView) view.findViewById(R.id.iv_video);
        }
    }


    /**
     * The listener is called when a local video item is bound, with that video's file path.
     */
    public void setOnOnVideoSelectListener(OnVideoSelectListener mOnVideoSelectListener) {
        this.mOnVideoSelectListener = mOnVideoSelectListener;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * item 点击回调事件
         *
         * @param position 选择图片的位置
         * @param v        当前视图
         */
        void onItemClick(int position, View v);
    }

    public interface OnVideoSelectListener {
        /**
         * 视频选择回调
         *
         * @param path 视频路径
         */
        void onVideoSelect(String path);
    }
}
