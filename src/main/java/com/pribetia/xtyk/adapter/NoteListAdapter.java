/*
 * Shows notes in a RecyclerView with an optional trailing loading row for paging. Note rows come
 * from item_note; when hasFoot is set, one extra position after the last note holds a plain
 * centered TextView. addList appends a further page to the held list, addFoot and removeFoot
 * switch the trailing row on and off, and each change redraws the whole list. Taps on source,
 * course, modify and delete all reach one listener with the current adapter position, so the
 * listener tells the action apart by the view it receives.
 */
package com.pribetia.xtyk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.retrofit.NoteListEntity;

import java.util.List;

/**
 * 笔记列表：笔记内容、来源资源和课程，以及修改、删除；有更多页时末尾显示“加载中”
 */
public class NoteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOT = 1;
    private final Context context;
    private final MyItemClickListener listener;
    private List<NoteListEntity.DataBean> list;
    /**
     * When true, getItemCount adds one and that last index is reported as TYPE_FOOT.
     */
    private boolean hasFoot;

    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }

    public NoteListAdapter(Context context, List<NoteListEntity.DataBean> list, MyItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    public void setList(List<NoteListEntity.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list held now, so the list given to the constructor or setList must support
     * addAll; a fixed-size or unmodifiable list throws UnsupportedOperationException.
     */
    public void addList(List<NoteListEntity.DataBean> more) {
        list.addAll(more);
        notifyDataSetChanged();
    }

    public void addFoot() {
        hasFoot = true;
        notifyDataSetChanged();
    }

    public void removeFoot() {
        hasFoot = false;
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    public NoteListEntity.DataBean getItemData(int position) {
        return list.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // With 10 notes and the footer on, positions 0 to 9 are TYPE_ITEM and position 10 is
        // TYPE_FOOT; any position at or past the list size counts as the footer.
        return position < list.size() ? TYPE_ITEM : TYPE_FOOT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOT) {
            // Built in code rather than inflated; its padding of 24 is in raw pixels, so its
            // height varies with screen density.
            TextView foot = new TextView(context);
            foot.setText("加载中...");
            foot.setGravity(Gravity.CENTER);
            foot.setPadding(0, 24, 0, 24);
            // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(foot) {
            };
        }
        return new NoteHolder(LayoutInflater.from(context).inflate(R.layout.item_note, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The footer has nothing to bind, and returning here keeps list.get from being called with
        // an index past the last note.
        if (!(holder instanceof NoteHolder)) return;
        NoteHolder noteHolder = (NoteHolder) holder;
        NoteListEntity.DataBean data = list.get(position);
        noteHolder.tvContent.setText(data.getContent());
        noteHolder.tvSource.setText(data.getResName());
        noteHolder.tvCourse.setText(data.getLessonName());
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when the tap happens, so the index stays right after removeItem has shifted
                // rows; it may be -1 while a layout pass is pending.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        };
        noteHolder.tvSource.setOnClickListener(clickListener);
        noteHolder.tvCourse.setOnClickListener(clickListener);
        noteHolder.tvModify.setOnClickListener(clickListener);
        noteHolder.tvDelete.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return list.size() + (hasFoot ? 1 : 0);
    }

    static class NoteHolder extends RecyclerView.ViewHolder {
        TextView tvContent;
        TextView tvSource;
        TextView tvCourse;
        TextView tvModify;
        TextView tvDelete;

        NoteHolder(View itemView) {
            super(itemView);
            tvContent = (TextView) itemView.findViewById(R.id.tv_note_content);
            tvSource = (TextView) itemView.findViewById(R.id.res_source);
            tvCourse = (TextView) itemView.findViewById(R.id.course_source);
            tvModify = (TextView) itemView.findViewById(R.id.modify);
            tvDelete = (TextView) itemView.findViewById(R.id.delete);
        }
    }
}
