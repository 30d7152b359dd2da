/*
 * Feeds a RecyclerView grid of LocalMedia items: pictures, videos, audio and other files. Each
 * item shows a thumbnail, a video badge and a delete button. A thumbnail loads from a local path,
 * from an absolute http URL, or from a relative path prefixed with the uploaded-files base. Beside
 * the list the adapter keeps two values: a video count, kept up to date by every add and remove,
 * and the lowest position at which a video has been bound. The delete, item-click and video-select
 * listeners are optional and are checked at bind or click time.
 */
package com.pribetia.xtyk.m_homework.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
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

import java.util.ArrayList;
import java.util.List;

public class FileControlAdapter extends RecyclerView.Adapter<FileControlAdapter.ImgViewHolder> {
    private Context context;
    private OnAddPicClickListener mOnAddPicClickListener;
    /**
     * setList stores the caller's list itself, so later removals also change that list.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private LayoutInflater mInflater;
    protected OnItemClickListener mItemClickListener;
    /**
     * getItemCount returns list.size() in both branches, so the count is the list size whatever
     * this value is.
     */
    private int selectMax = 6;
    /**
     * The videos in the list: counted in setList and addList, decremented when a video is removed,
     * and overwritten by setVideoCount.
     */
    private int videoCount;
    /**
     * 0 until a video position is set; see setFirstVideoPosition.
     */
    private int firstVideoPosition;
    /**
     * Lets setFirstVideoPosition accept its first value unconditionally, even one higher than the
     * default 0.
     */
    private boolean firstVideoPositionSet;

    /**
     * 点击添加图片跳转
     */
    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    public FileControlAdapter(Context context, OnAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Replaces the list and recounts its videos from scratch.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
        videoCount = countVideos(list);
        this.notifyDataSetChanged();
    }

    /**
     * Appends the items and adds only their video count. For example, 2 videos plus a batch of one
     * video and one picture gives 3.
     */
    public void addList(List<LocalMedia> list) {
        this.list.addAll(list);
        videoCount += countVideos(list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (list.size() + Constants.AUDIO_NUM < selectMax) {
            return list.size();
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // isShowAddItem always returns false, so every position is TYPE_PICTURE.
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    /**
     * 创建ViewHolder
     */
    public FileControlAdapter.ImgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves both view types.
        View view = mInflater.inflate(R.layout.item_gv_img_selector, parent, false);
        FileControlAdapter.ImgViewHolder viewHolder = new FileControlAdapter.ImgViewHolder(view);
        return viewHolder;
    }

    /**
     * 设置值
     */
    public void onBindViewHolder(final FileControlAdapter.ImgViewHolder viewHolder, final int position) {
        // The delete click reads the adapter position at click time and removes that index, and
        // then notifyDataSetChanged rebinds every item.
        final LocalMedia media = list.get(position);
        // Mime type 1 is a picture, 2 is a video and 3 is audio; any other value falls to the
        // default case.
        int mimeType = media.getMimeType();
        String path = media.getPath();
        //视频
        int pictureType = PictureMimeType.isPictureType(media.getPictureType());

        // The badge is shown only when isPictureType returns 2.
        viewHolder.ivVideo.setVisibility(pictureType == 2 ? View.VISIBLE : View.GONE);
        //显示删除按钮
        viewHolder.llDelete.setVisibility(View.VISIBLE);
        //点击删除按钮
        viewHolder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onDeleteListener != null) {
                    // The position is read at click time, because the bound position can be stale
                    // after earlier removals.
                    int currentPosition = viewHolder.getAdapterPosition();
                    // The listener gets the file id before the removal, and also when the holder
                    // no longer has a position; nothing is removed unless a delete listener is
                    // set.
                    onDeleteListener.onDelete(media.getFileId());
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        // remove returns the removed item, so the video count drops only when that
                        // item was a video.
                        if (list.remove(currentPosition).getMimeType() == 2)
                            videoCount--;
                        // A full refresh rebinds every row, so each delete handler captures its
                        // new media item.
                        notifyDataSetChanged();
                    }
                }
            }
        });

        switch (mimeType) {
            case 1:
                // 图片
                if (media.isLocal()){
                    new BztImageLoader.Builder(viewHolder.itemView.getContext())
                            .centerCrop()
                            .placeHolder(new ColorDrawable(context.getResources().getColor(R.color.col_bottom)))
                            .error(new ColorDrawable(context.getResources().getColor(R.color.col_bottom)))
                            .into(viewHolder.ivSelectedMedia)
                            .build()
                            .load(path);
                }else if (path.startsWith("http")){
                    // An absolute URL is loaded as it is.
                    new BztImageLoader.Builder(viewHolder.itemView.getContext())
                            .centerCrop()
                            .placeHolder(new ColorDrawable(context.getResources().getColor(R.color.col_bottom)))
                            .error(new ColorDrawable(context.getResources().getColor(R.color.col_bottom)))
                            .into(viewHolder.ivSelectedMedia)
                            .build()
                            .load(path);
                }else{
                    // A relative path is prefixed with the uploaded-files base from preferences.
                    String url = PreferencesUtils.getServerUrlUploaded(context,"") + path;
                    new BztImageLoader.Builder(viewHolder.itemView.getContext())
                            .centerCrop()
                            .placeHolder(new ColorDrawable(context.getResources().getColor(R.color.col_bottom)))
                            .error(new ColorDrawable(context.getResources().getColor(R.color.col_bottom)))
                            .into(viewHolder.ivSelectedMedia)
                            .build()
                            .load(url);
                }
                break;
            case 2:
                // 视频
                setFirstVideoPosition(position);
                //本地
                if (media.isLocal()){
                    // Local videos show their first frame, and the video-select listener is called
                    // with the path on every bind, not only once.
                    Bitmap firstFrame = PictureMimeType.getLocalVideoFirstFrame(media.getPath());
                    viewHolder.ivSelectedMedia.setImageBitmap(firstFrame);
                    if (mOnVideoSelectListener != null)
                        mOnVideoSelectListener.onVideoSelect(media.getPath());
                }else{
                    // Remote videos use their cover path, falling back to a default cover image if
                    // loading fails.
                    if (media.getCoverPath().startsWith("http")){
                        new BztImageLoader.Builder(viewHolder.itemView.getContext())
                                .centerCrop()
                                .placeHolder(new ColorDrawable(context.getResources().getColor(R.color.col_bottom)))
                                .error(R.drawable.img_video_cover_default)
                                .into(viewHolder.ivSelectedMedia)
                                .build()
                                .load(media.getCoverPath());
                    }else{
                        String url = PreferencesUtils.getServerUrlUploaded(context,"") + media.getCoverPath();
                        new BztImageLoader.Builder(viewHolder.itemView.getContext())
                                .centerCrop()
                                .placeHolder(new ColorDrawable(context.getResources().getColor(R.color.col_bottom)))
                                .error(R.drawable.img_video_cover_default)
                                .into(viewHolder.ivSelectedMedia)
                                .build()
                                .load(url);
                    }

                }

                break;
            case 3:
                // 音频
                break;
            // Any other type shows a fixed placeholder image in place of content.
            default:
                // 其他图片
                new BztImageLoader.Builder(viewHolder.itemView.getContext())
                        .centerCrop()
                        .placeHolder(new ColorDrawable(context.getResources().getColor(R.color.col_bottom)))
                        .into(viewHolder.ivSelectedMedia)
                        .build()
                        .load(R.drawable.common_img_else);
                break;
        }
        // The click handler is attached only if a listener exists at bind time, so a listener set
        // later affects only rows bound after that. The position passed can be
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

    private boolean isShowAddItem(int position) {
        return false;
    }

    /**
     * 删除
     *
     * @param position
     */
    public void removeItem(int position) {
        // 从集合中删除
        if (list.remove(position).getMimeType() == 2)
            videoCount--;
        // 更新界面
        notifyItemRemoved(position);
    }

    /**
     * Matches getGuid and acts on the first match only, adjusting the video count. A null id or no
     * match changes nothing, and the removal is animated with notifyItemRemoved rather than a full
     * refresh.
     */
    public void removeItem(String fileId) {
        if (fileId == null) return;
        int position = -1;
        for (int i = 0; i < list.size(); i++) {
            LocalMedia localMedia = list.get(i);
            if (localMedia.getGuid() != null && localMedia.getGuid().equals(fileId)){
                position = i;
                if (localMedia.getMimeType() == 2)
                    videoCount--;
                break;
            }
        }
        if (position == -1) return;
        // 从集合中删除
        list.remove(position);
        // 更新界面
        notifyItemRemoved(position);

    }

    /**
     * 根据fileId获取对应的数据模型
     * @param fileId
     * @return
     */
    public LocalMedia getMedia(String fileId){
        // Returns the first item whose guid equals fileId, or null for a null id or when nothing
        // matches.
        if (fileId == null) return null;
        LocalMedia localMedia = new LocalMedia();
        for (int i = 0; i < list.size(); i++) {
            localMedia = list.get(i);
            if (localMedia.getGuid() != null && localMedia.getGuid().equals(fileId))
                return localMedia;
        }
        return null;
    }

    public class ImgViewHolder extends RecyclerView.ViewHolder {
        ImageView ivSelectedMedia;
        ImageView ivVideo;
        LinearLayout llDelete;

        public ImgViewHolder(View view) {
            super(view);
            ivSelectedMedia = (ImageView) view.findViewById(R.id.fiv);
            llDelete = (LinearLayout) view.findViewById(R.id.ll_del);
            ivVideo = (ImageView) view.findViewById(R.id.iv_video);
        }
    }

    public int getFirstVideoPosition() {
        return firstVideoPosition;
    }

    /**
     * The first call sets the value, and the stored value only moves lower afterwards. For
     * example, binds at 4 then 2 give 4, then 2.
     */
    public void setFirstVideoPosition(int firstVideoPosition) {
        if (!firstVideoPositionSet) {
            this.firstVideoPosition = firstVideoPosition;
            firstVideoPositionSet = true;
        }
        // On the first call the branch above has just copied the argument, so this test is false;
        // after that it keeps the lower value.
        if (firstVideoPosition < this.firstVideoPosition) {
            this.firstVideoPosition = firstVideoPosition;
        }

    }

    /**
     * Counts the items whose mime type is 2, the value the switch treats as video.
     */
    private int countVideos(List<LocalMedia> medias) {
        int count = 0;
        for (LocalMedia media : medias) {
            if (media.getMimeType() == 2)
                count++;
        }
        return count;
    }

    public int getVideoCount() {
        return videoCount;
    }

    /**
     * Overwrites the count without checking it against the list; the next setList recounts it.
     */
    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    /**
     * 类描述： 回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * Looks up the same three views as ImgViewHolder under other field names.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        LinearLayout ll_del;
        ImageView tv_duration;

        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.fiv);
            ll_del = (LinearLayout) view.findViewById(R.id.ll_del);
            tv_duration = (ImageView) view.findViewById(R.id.iv_video);
        }
    }

    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;


    /**
     * Receives the item's getFileId value, whereas removeItem(String) and getMedia match on
     * getGuid.
     */
    public interface OnDeleteListener {
        void onDelete(String fileId);
    }

    public interface OnVideoSelectListener {
        void onVideoSelect(String path);
    }

    /**
     * Delete clicks do nothing until this listener is set.
     */
    protected FileControlAdapter.OnDeleteListener onDeleteListener;
    protected FileControlAdapter.OnVideoSelectListener mOnVideoSelectListener;

    public FileControlAdapter.OnDeleteListener getOnDeleteListener() {
        return onDeleteListener;
    }

    public void setOnDeleteListener(FileControlAdapter.OnDeleteListener l) {
        onDeleteListener = l;
    }

    public void setOnOnVideoSelectListener(FileControlAdapter.OnVideoSelectListener l) {
        mOnVideoSelectListener = l;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mItemClickListener = l;
    }

}
