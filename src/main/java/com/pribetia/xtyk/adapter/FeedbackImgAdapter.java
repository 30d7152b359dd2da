/*
 * Shows feedback images in a RecyclerView, each row inflated from item_feedback_img with an image
 * and a delete icon. An entry of type 0 shows the fixed add drawable with the delete icon hidden,
 * while any other type loads its imgUrl through Glide and shows the delete icon. Both views share
 * one callback that passes the holder's current adapter position to the listener, so the listener
 * must tell add, open and delete apart by the view it receives. The caller owns the list: setList
 * swaps it in and removeItem deletes from it, and each is followed by a full redraw.
 */
package com.pribetia.xtyk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.FeedbackImgEntity;

import java.util.List;

/**
 * 反馈图片：类型 0 为“添加图片”按钮，类型 1 为已上传的图片（可删除）
 */
public class FeedbackImgAdapter extends RecyclerView.Adapter<FeedbackImgAdapter.ImgHolder> {
    private final Context context;
    private final OnItemClickListener listener;
    /**
     * Held by reference, not copied, so removeItem and the caller's own edits change the same list
     * object.
     */
    private List<FeedbackImgEntity> list;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public FeedbackImgAdapter(Context context, List<FeedbackImgEntity> list, OnItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    public void setList(List<FeedbackImgEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public FeedbackImgEntity getItemData(int position) {
        return list.get(position);
    }

    /**
     * Removes by index from the shared list and redraws every row; an index outside the list makes
     * List.remove throw IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public ImgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImgHolder(LayoutInflater.from(context).inflate(R.layout.item_feedback_img, parent, false));
    }

    @Override
    public void onBindViewHolder(final ImgHolder holder, int position) {
        FeedbackImgEntity entity = list.get(position);
        // Only type 0 is the add button; any other type value, not just 1, is treated as an
        // uploaded image.
        if (entity.getType() == 0) {
            holder.ivFeedback.setImageResource(R.drawable.img_feedback_add);
            holder.ivDelete.setVisibility(View.GONE);
        } else {
            Glide.with(context).load(entity.getImgUrl()).into(holder.ivFeedback);
            holder.ivDelete.setVisibility(View.VISIBLE);
        }
        // The position is read when the tap happens, not when the row is bound, so it still
        // matches the list after earlier removals; it can be -1 (NO_POSITION) while a layout pass
        // is pending.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        };
        holder.ivFeedback.setOnClickListener(clickListener);
        holder.ivDelete.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ImgHolder extends RecyclerView.ViewHolder {
        ImageView ivFeedback;
        ImageView ivDelete;

        ImgHolder(View itemView) {
            super(itemView);
            ivFeedback = (ImageView) itemView.findViewById(R.id.iv_feedback);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_delete);
        }
    }
}
