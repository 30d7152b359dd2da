/*
 * Shows homework media attachments in a RecyclerView grid with a visible delete control on each
 * item. Items are typed by getMimeType: 2 is handled as video and 1 as picture. onBindViewHolder
 * picks a thumbnail source per item, and for a server-side video the cover shown depends on the
 * resource status. Tapping delete leaves the list as it is: it lowers the static counters in
 * Constants and posts a DeleteLocalMediaEvent for local items, or a ControlIconEvent for remote
 * ones, over EventBus. The list shrinks only when a removeItem method is called; binding and
 * updateVideoPosition keep videoPosition current.
 */
package com.pribetia.xtyk.m_homework.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.eventbus.ControlIconEvent;
import com.pribetia.xtyk.bean.eventbus.DeleteLocalMediaEvent;
import com.pribetia.xtyk.common.BztImageLoader;
import com.vincent.filepicker.Constants;
import com.vincent.filepicker.filter.entity.LocalMedia;
import com.vincent.filepicker.filter.loader.PictureMimeType;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FileHomeworkGridImgAdapter extends RecyclerView.Adapter<ImgViewHolder> {
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    private LayoutInflater mInflater;
    protected OnItemClickListener mItemClickListener;
    private OnAddPicClickListener mOnAddPicClickListener;
    /**
     * setList swaps in the caller's list object itself, and getList returns that same object, so
     * every holder shares one list.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private Context context;
    /**
     * Default cap of 6. getItemCount compares it with the list size plus Constants.AUDIO_NUM, but
     * returns list.size() on either branch.
     */
    private int selectMax = 6;
    /**
     * Binding overwrites this with the position of the last video row bound, so it reflects bind
     * order as well as list contents.
     */
    private int videoPosition = -1;//视频条目的位置，没有视频时为-1

    public FileHomeworkGridImgAdapter(Context context, OnAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public List<LocalMedia> getList() {
        return list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Keeps the reference rather than a copy and redraws every row.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    /**
     * Appends into the current list object, changing the caller's list in place if setList
     * supplied it.
     */
    public void addList(List<LocalMedia> list) {
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * The count always equals list.size(), so the grid holds exactly the items and no add tile.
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
     * isShowAddItem is false for every position, so every row binds through the picture branch.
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
        // The delete container keeps its layout visibility here; onBindViewHolder makes it VISIBLE
        // on each picture row.
        View view = mInflater.inflate(R.layout.item_gv_img_selector, parent, false);
        ImgViewHolder viewHolder = new ImgViewHolder(view);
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
            viewHolder.llDelete.setVisibility(View.VISIBLE);
            viewHolder.llDelete.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Uses the position at click time, because earlier removals shift rows after
                    // they were bound. NO_POSITION is ignored.
                    int index = viewHolder.getAdapterPosition();
                    if (index != RecyclerView.NO_POSITION) {
                        // The item stays in the list here. Only the counters and videoPosition
                        // change before the event goes out, so videoPosition is -1 while the video
                        // is still listed.
                        LocalMedia media = list.get(index);
                        // The counters follow the mime type: 2 lowers VIDEO_NUM, 1 lowers IMG_NUM,
                        // and any other type touches neither.
                        if (media.getMimeType()== 2) {
                            Constants.VIDEO_NUM--;
                            videoPosition = -1;
                        } else if (media.getMimeType()== 1) {
                            Constants.IMG_NUM--;
                        }
                        // 删除由事件接收方处理
                        if (media.isLocal()) {
                            EventBus.getDefault().post(new DeleteLocalMediaEvent(media.getGuid()));
                        } else {
                            EventBus.getDefault().post(new ControlIconEvent(media.getFileId(),media.getGuid()));
                        }

                        // The logged size is still the size before any removal, because nothing
                        // has been removed at this point.
                        Log.e("delete position:", index + "--->remove after:" + (list.size()));
                    }
                }
            });

            LocalMedia media = list.get(position);
            int mimeType = media.getMimeType();
            String path = media.getPath();
            int pictureType = PictureMimeType.isPictureType(media.getPictureType());
            // This sets the initial video icon state; for remote videos the resource-status check
            // below overrides it.
            viewHolder.ivVideo.setVisibility(pictureType == 2 ? View.VISIBLE : View.GONE);

            if (media.getMimeType()==2) {
                if (!media.isLocal()) {//从后台获取
                    String imgUrl=media.getCoverPath();
                    // Only a resource status of exactly 20 loads the stored cover URL and shows
                    // the video icon. A null or any other status loads a fixed drawable and makes
                    // the icon INVISIBLE, which keeps the cell's layout space.
                    if (media.getResStatus() != null && media.getResStatus() == 20) {
                        new BztImageLoader.Builder(viewHolder.itemView.getContext()).centerCrop().placeHolder(R.drawable.img_video_cover_default).error(R.drawable.img_video_cover_default).into(viewHolder.ivSelectedMedia).build().load(imgUrl);
                    } else {
                        new BztImageLoader.Builder(viewHolder.itemView.getContext()).centerCrop().placeHolder(R.drawable.img_video_cover_default).error(R.drawable.img_video_cover_default).into(viewHolder.ivSelectedMedia).build().load(R.drawable.question_img_video_transcoding);
                    }
                    if (media.getResStatus() != null && media.getResStatus() == 20) {
                        viewHolder.ivVideo.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.ivVideo.setVisibility(View.INVISIBLE);
                    }
                    // Overwritten on every bind of a video row, so the last video bound decides
                    // the value.
                    videoPosition = position;
                } else {//获取本地视频文件第一帧做封面图
                    // The first frame is pulled synchronously during bind, on the UI thread, every
                    // time this row is rebound.
                    Bitmap bitmap = PictureMimeType.getLocalVideoFirstFrame(media.getPath());
                    Log.e("bitmap===============", "onBindViewHolder: " + bitmap);
                    //把位图转换为字节数组
                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                    // A null frame leaves the stream empty, so the loader receives a zero-length
                    // byte array.
                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                    }
                    byte[] array = os.toByteArray();
                    new BztImageLoader.Builder(viewHolder.itemView.getContext()).centerCrop().placeHolder(new ColorDrawable(context.getResources().getColor(R.color.col_bottom))).error(new ColorDrawable(context.getResources().getColor(R.color.col_bottom))).into(viewHolder.ivSelectedMedia).build().load(array);
                    videoPosition = position;
                    // Called on each bind of a local video row, so scrolling can deliver the same
                    // path more than once.
                    if (mOnVideoSelectListener != null) {
                        mOnVideoSelectListener.onVideoSelect(media.getPath());
                    }
                }
            } else if (media.getMimeType() == 1) {
                if (media.isLocal()) {
                    new BztImageLoader.Builder(viewHolder.itemView.getContext()).centerCrop().placeHolder(new ColorDrawable(context.getResources().getColor(R.color.col_bottom))).error(new ColorDrawable(context.getResources().getColor(R.color.col_bottom))).into(viewHolder.ivSelectedMedia).build().load(path);
                } else {
                    // Remote pictures whose path starts with http load directly. Others are
                    // appended to the stored server address, so a path img/1.jpg under base B
                    // loads B followed by img/1.jpg.
                    if (path.startsWith("http")) {
                        new BztImageLoader.Builder(viewHolder.itemView.getContext()).centerCrop().placeHolder(new ColorDrawable(context.getResources().getColor(R.color.col_bottom))).error(new ColorDrawable(context.getResources().getColor(R.color.col_bottom))).into(viewHolder.ivSelectedMedia).build().load(path);
                    } else {//相对路径，拼接服务器地址
                        String imgUrl = PreferencesUtils.getServerUrlUploaded(context, "") + path;
                        new BztImageLoader.Builder(viewHolder.itemView.getContext()).centerCrop().placeHolder(new ColorDrawable(context.getResources().getColor(R.color.col_bottom))).error(new ColorDrawable(context.getResources().getColor(R.color.col_bottom))).into(viewHolder.ivSelectedMedia).build().load(imgUrl);
                    }
                }
            } else {
                // For other types, an http path is loaded as an image; any other path shows the
                // item's own default drawable.
                if (path.startsWith("http")) {
                    new BztImageLoader.Builder(viewHolder.itemView.getContext()).centerCrop().placeHolder(new ColorDrawable(context.getResources().getColor(R.color.col_bottom))).error(new ColorDrawable(context.getResources().getColor(R.color.col_bottom))).into(viewHolder.ivSelectedMedia).build().load(path);
                } else {
                    String url = PreferencesUtils.getServerUrlUploaded(context, "") + path;
                    new BztImageLoader.Builder(viewHolder.itemView.getContext()).centerCrop().placeHolder(new ColorDrawable(context.getResources().getColor(R.color.col_bottom))).error(new ColorDrawable(context.getResources().getColor(R.color.col_bottom))).into(viewHolder.ivSelectedMedia).build().load(media.getDefaultDrawable());
                }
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
    public  void updateVideoPosition() {
        // Finds the first video by testing the picture type with PictureMimeType.isVideo, not by
        // getMimeType as binding and deletion do. It yields -1 when no entry matches.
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
     * position must be a valid index, or list.remove throws IndexOutOfBoundsException. The video
     * index is recomputed after removal so it fits the shifted list, and the Constants counters
     * stay as they are.
     */
    public  void  removeItem(int position) {
        list.remove(position);
        updateVideoPosition();
        notifyItemRemoved(position);
    }

    /**
     * Removes only the first item whose guid equals the argument, skipping entries with no guid. A
     * null argument, or no match, leaves the list and view unchanged.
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

        // Returns the live list element rather than a copy. Entries without a guid are passed
        // over, and null is returned when none matches.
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
         * Finds the image, delete container and video icon views by their ids in the item layout.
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
     * Reflects the last write by binding, deletion, updateVideoPosition or setVideoPosition; -1
     * means no video is recorded.
     */
    public int getVideoPosition() {
        return videoPosition;
    }

    public void setVideoPosition(int videoPosition) {
        this.videoPosition = videoPosition;
    }

    protected OnVideoSelectListener mOnVideoSelectListener;

    /**
     * onBindViewHolder calls the callback stored here with the file path of each local video row
     * it binds.
     */
    public void setOnOnVideoSelectListener(OnVideoSelectListener l) {
        this.mOnVideoSelectListener = l;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

}
