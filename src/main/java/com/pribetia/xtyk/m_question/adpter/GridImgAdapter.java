/*
 * Feeds a RecyclerView grid of picked or already uploaded media, held as LocalMedia items, binding
 * each into an ImgViewHolder. Binding picks an image source by kind: a local video shows its
 * decoded first frame, a remote video its cover URL, and images load from the local path or from a
 * URL built from the path or objectId. Deleting a tile removes it from the list, lowers the shared
 * Constants counters and posts a ControlIconEvent. videoPosition tracks the index of a video item
 * and is updated on bind, on removal and by updateVideoPosition.
 */
package com.pribetia.xtyk.m_question.adpter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.bean.eventbus.ControlIconEvent;
import com.pribetia.xtyk.common.BztImageLoader;
import com.pribetia.xtyk.common.HandleUrlUtils;
import com.pribetia.xtyk.common.LoadVideoImgUtils;
import com.vincent.filepicker.Constants;
import com.vincent.filepicker.filter.entity.LocalMedia;
import com.vincent.filepicker.filter.loader.PictureMimeType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择图片的RecyclerView适配器
 */
public class GridImgAdapter extends RecyclerView.Adapter<ImgViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg,tv_duration;
        TextView tvConvert;
        LinearLayout ll_del;

        public ViewHolder(View view) {
            super(view);
            mImg =  view.findViewById(R.id.fiv);
            ll_del =view.findViewById(R.id.ll_del);
            tv_duration = view.findViewById(R.id.iv_video);
            tvConvert = view.findViewById(R.id.tv_convert);
        }
    }

    public final static int TYPE_CAMERA = 1;
    public final static int TYPE_PICTURE = 2;
    private LayoutInflater mInflater;
    /**
     * Starts empty; setList swaps in the caller's list object itself, so later removals and
     * addList calls change that caller's list too.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 6;
    private Context context;
    private OnAddPicClickListener mOnAddPicClickListener;
    //视频选中listener
    protected OnVideoSelectListener mOnVideoSelectListener;
    //视频所在位置，没有视频时为-1
    private int videoPosition = -1;

    /**
     * Read at bind time, so a listener set after rows are bound reaches them only when they bind
     * again.
     */
    protected OnItemClickListener mItemClickListener;

    //根据guid 获取数据
    public LocalMedia getMedia(String guid){
        // Returns the first item whose guid equals the given one, or null when guid is null or
        // nothing matches; items with a null guid are skipped.
        if(guid==null) return null;
        LocalMedia media = new LocalMedia();
        for(int index=0;index<list.size();index++){
            media = list.get(index);
            if(media.getGuid()!=null && media.getGuid().equals(guid)){
                return media;
            }
        }
        return null;
    }

    /**
     * 点击添加图片回调接口
     */
    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnVideoSelectListener {
        void onVideoSelect(String s);
    }

    public void setOnOnVideoSelectListener(OnVideoSelectListener L){
        mOnVideoSelectListener = L;
    }


    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }
    /**
     * Redraws every tile; videoPosition changes only when a video tile binds or
     * updateVideoPosition runs.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addList(List<LocalMedia> list) {

        // Appends after the existing tiles and redraws all of them.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public GridImgAdapter(Context context, OnAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // TYPE_CAMERA, which binds the add button, is chosen only where isShowAddItem is true for
        // the position; otherwise the media tile is bound.
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ImgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_gv_img_selector, parent, false);
        ImgViewHolder holder = new ImgViewHolder(view);
        // The delete area starts visible; the add-button branch hides it when it binds.
        holder.llDelete.setVisibility(View.VISIBLE);
        return holder;
    }


    @Override
    public void onBindViewHolder(final ImgViewHolder viewHolder, int position) {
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
            viewHolder.llDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because earlier deletions shift tiles;
                    // NO_POSITION means the holder is no longer in the list, so the click is
                    // ignored.
                    int index = viewHolder.getAdapterPosition();
                    if (index != RecyclerView.NO_POSITION) {
                        LocalMedia localMedia = list.remove(index);
                        String pictureType = localMedia.getPictureType();
                        // The static Constants counters are state kept outside this adapter; each
                        // removal lowers the one for the removed item's kind, and a removed video
                        // also sets videoPosition to -1.
                        if (PictureMimeType.isVideo(pictureType)) {
                            Constants.VIDEO_NUM--;
                            GridImgAdapter.this.videoPosition = -1;
                        } else if (PictureMimeType.isPictureType(pictureType) == PictureMimeType.ofImage()) {
                            Constants.IMG_NUM--;
                        }
                        // 每次删除图片 必须发广播
                        EventBus.getDefault().post(new ControlIconEvent());
                        // notifyItemRemoved animates the gap and notifyItemRangeChanged rebinds
                        // the tiles from index onward, which now sit one place earlier.
                        notifyItemRemoved(index);
                        notifyItemRangeChanged(index, list.size());
                        Log.e("delete position:", index + "--->remove after:" + list.size());
                    }
                }
            });

            LocalMedia media = list.get(position);

            media.getMimeType();
            String path = media.getPath();
            // isPictureType maps the type string to an int; the video badge shows only when it
            // equals 2, and for remote videos the highPath check below overrides this.
            int pictureType = PictureMimeType.isPictureType(media.getPictureType());
            if (media.isCut()) {
                Log.i("裁剪地址::", media.getCutPath());
            }
            viewHolder.ivVideo.setVisibility(pictureType == 2 ? View.VISIBLE : View.GONE);
            if (PictureMimeType.isVideo(media.getPictureType())) {
                // For a remote video the cover URL is built from coverPath; tvConvert shows when
                // highPath is empty and the video badge shows when it is set, so exactly one of
                // the two is visible.
                if (!media.isLocal()) {
                    Log.e("封面地址", "onBindViewHolder: "+PreferencesUtils.getServerUrlUploaded(context, "")+media.getCoverPath() );
                    // 代表是网络.视频封面

                    // 加载视频封面
                    String videoFindUrl = LoadVideoImgUtils.loadVideoPicture(LoginUserMsgApplication.getInstance(), media.getCoverPath());
                    // 加载网络图片
                    BztImageLoader imageLoader = new BztImageLoader.Builder(viewHolder.itemView.getContext())
                            .centerCrop()
                            .disableCache()
                            .placeHolder(R.drawable.video_img_default_big)
                            .error(R.drawable.video_img_default_big)
                            .into(viewHolder.ivSelectedMedia)
                            .build();

                    // 加载图片   这里是加载网络视频封面

                    imageLoader.load(videoFindUrl);
                    viewHolder.tvConvert.setVisibility(TextUtils.isEmpty(media.getHighPath()) ? View.VISIBLE : View.GONE);
                    viewHolder.ivVideo.setVisibility(!TextUtils.isEmpty(media.getHighPath()) ? View.VISIBLE : View.GONE);
                    videoPosition = position;
                } else {
                    // 代表是本地文件的视频封面
                    String videoPath = media.getPath();
                    // The first frame is decoded from the local file by this call, on the thread
                    // doing the bind, before the bitmap is set.
                    Bitmap videoPhoto = PictureMimeType.getLocalVideoFirstFrame(videoPath);
                    viewHolder.ivSelectedMedia.setImageBitmap(videoPhoto);
                    // Whichever video tile binds last sets videoPosition.
                    videoPosition = position;
                }
            } else {
                // 如果是图片
                if (media.isLocal()) {
                    // 本地图片
                    BztImageLoader bztImageLoader = new BztImageLoader.Builder(viewHolder.itemView.getContext())
                            .centerCrop()
                            .disableCache()
                            .placeHolder(new ColorDrawable(context.getResources().getColor(R.color.col_bottom)))
                            .error(new ColorDrawable(context.getResources().getColor(R.color.col_bottom)))
                            .into(viewHolder.ivSelectedMedia)
                            .build();
                    // Local images load straight from the file path, with a solid color as both
                    // placeholder and error drawable.
                    bztImageLoader.load(path);
                } else {
                    // 代表是网络图片
                   String localImgUrl = HandleUrlUtils.getQaCenterOldImgUrl(context,path);
                   // A non-empty objectId wins over the path: the URL then comes from
                   // handleFileHomeworkFileContent instead of getQaCenterOldImgUrl.
                   if(!TextUtils.isEmpty(media.getObjectId())){
                        localImgUrl = HandleUrlUtils.handleFileHomeworkFileContent(context,media.getObjectId());
                   }
                    // 加载网络图片
                    BztImageLoader bztImageLoader = new BztImageLoader.Builder(viewHolder.itemView.getContext())
                            .centerCrop()
                            .disableCache()
                            .placeHolder(new ColorDrawable(context.getResources().getColor(R.color.col_bottom)))
                            .error(new ColorDrawable(context.getResources().getColor(R.color.col_bottom)))
                            .into(viewHolder.ivSelectedMedia)
                            .build();
                    bztImageLoader.load(localImgUrl);

                }
            }
            // The listener is attached only if set when this tile binds; the position passed on is
            // read at click time.
            if(mItemClickListener != null){
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int adapterPosition = viewHolder.getAdapterPosition();
                        mItemClickListener.onItemClick(adapterPosition,view);
                    }
                });
            }
        }
    }

    /**
     * 更新视频播放框占位信息
     */
    public void updateVideoPosition() {
        // Finds the first video in list order, or -1 if there is none; for [image, video, video]
        // it yields 1.
        int videoPos = -1;
        for (int index = 0; index < list.size(); index++) {
            LocalMedia media = list.get(index);
            String pictureType = media.getPictureType();
            if (PictureMimeType.isVideo(pictureType)) {
                videoPos = index;
                break;
            }
        }
        videoPosition = videoPos;
    }

    /**
     * 提供删除某项item
     *
     * @param index
     */
    public void removeItem(int index) {
        // index must be within the list, since List.remove throws IndexOutOfBoundsException
        // otherwise; unlike the tile's delete button, this touches neither the Constants counters
        // nor the event bus.
        list.remove(index);
        updateVideoPosition();
        notifyItemRemoved(index);
    }

    public void removeItem(String guid) {
        // A null or unmatched guid leaves the list unchanged; only the first item with that guid
        // is removed, and videoPosition is recomputed before the removal is announced.
        if (guid == null) return;
        int index = -1;
        // 根据guid 查询对应的视频.
        for (int i = 0; i < list.size(); i++) {
            LocalMedia localMedia = list.get(i);
            if (localMedia.getGuid() != null && localMedia.getGuid().equals(guid)) {
                index = i;
                break;
            }
        }
        if (index == -1) return;
        list.remove(index);
        updateVideoPosition();
        notifyItemRemoved(index);
    }

    /**
     * 提供获取到当前视频的位置
     */
    public int getVideoPosition() {
        return videoPosition;
    }

    /**
     * 刷新当前的播放框的位置
     *
     * @param videoPosition 当前视频位置
     */
    public void setVideoPosition(int videoPosition) {
        // Overrides whatever a bind or updateVideoPosition last stored; the next video bind
        // overwrites it again.
        this.videoPosition = videoPosition;
    }

    private boolean isShowAddItem(int position) {
        // Returns false for every position, so getItemViewType gives TYPE_PICTURE and no add tile
        // is bound.
        return false;
    }

    public interface OnItemClickListener{
        void onItemClick(int pos ,View v);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mItemClickListener = listener;
    }
}
