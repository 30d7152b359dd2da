/*
 * Shows the home page's bottom row of icons in a RecyclerView, each with a name and a
 * message-count badge, and reports taps, long presses and delete-icon taps through
 * OnItemClickListener. The adapter holds one list that callers can replace, append to, insert
 * into, remove from or change a badge count in, and each change asks RecyclerView to redraw.
 * Binding loads the icon with Picasso and fills in the name and badge only once that load has
 * finished. The click handlers read the holder's current layout position when they fire, so they
 * keep matching the list as rows are removed.
 */
package com.pribetia.xtyk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.IndexView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 首页底部图标  适配器
 *
 */

public class IndexBottomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //上下文
    private Context mContext;
    //数据
    private List<IndexView> mList;
    //item的监听事件
    private OnItemClickListener mOnItemClickListener;


    /**
     * 构造函数
     *
     * @param context           上下文
     * @param list              数据
     * @param onItemClickListener
     */
    public IndexBottomAdapter(Context context, List<IndexView> list, OnItemClickListener onItemClickListener) {
        // The list is kept by reference, so later adds, removes and clears made by this adapter
        // also change the caller's list.
        mContext = context;
        mList = list;
        mOnItemClickListener = onItemClickListener;
    }


    /**
     * 创建成员的方法
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params while leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_index_bottom, parent, false);
        return new ItemViewHolder(view);
    }


    /**
     * 赋值的方法
     *
     * @param holder 成员对象
     * @param position  角标
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // Final so that the Picasso callback can still read this item after the load completes.
        final IndexView item = mList.get(position);
        //图片
        Picasso.with(mContext).load(item.getIconId())
                .into(itemViewHolder.icon, new Callback() {
                    @Override
                    public void onSuccess() {
                        // Name and badge are set once the icon load finishes, whether it
                        // succeeds or fails.
                        itemViewHolder.iconName.setText(item.getIconName()); //名字
                        //infoNum
                        //infoNum =0 隐藏
                        //infoNum =1-99 展示
                        //其余 展示99+
                        if (item.getInfoNum() == 0) {
                            itemViewHolder.infoNum.setVisibility(View.GONE);
                        } else if (item.getInfoNum() > 0 && item.getInfoNum() < 100) {
                            // Counts from 1 to 99 are shown as they are, so 42 shows "42".
                            itemViewHolder.infoNum.setText(item.getInfoNum() + "");
                            // Visibility is set back to VISIBLE because a recycled holder may
                            // still have the badge hidden from an earlier zero count.
                            itemViewHolder.infoNum.setVisibility(View.VISIBLE);
                        } else {
                            // Every other value, negatives included, ends here, so both 150 and -3
                            // show "99+".
                            itemViewHolder.infoNum.setText("99+");
                            itemViewHolder.infoNum.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError() {
                        onSuccess();
                    }
                });
        //设置监听事件
        if (mOnItemClickListener != null) {
            //设置itemView的监听事件
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is read at click time rather than taken from onBindViewHolder,
                    // because removeItem does not rebind the rows after the removed one and a
                    // captured position would then be stale.
                    int position = itemViewHolder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(itemViewHolder, position);

                }
            });

            // Long presses go to the same listener, which decides what the edit state means.
            itemViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = itemViewHolder.getLayoutPosition();
                    //长点击事件回调编辑状态接口
                    mOnItemClickListener.onItemLongClick(itemViewHolder, position);
                    //true表示不继续执行短按
                    return true;
                }
            });

            //点击删除图标后的事件回调
            itemViewHolder.iconDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = itemViewHolder.getLayoutPosition();
                    // Only the position is passed on, and the listener decides whether to call
                    // removeItem.
                    mOnItemClickListener.onDeleteClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * 通过位置返回数据源里的数据
     *
     * @param position
     * @return
     */
    public IndexView getItemData(int position) {
        // Reads straight from the list, so a position outside 0..size-1 throws
        // IndexOutOfBoundsException.
        return mList.get(position);
    }

    /**
     * 重置数据
     *
     * @param list 数据
     */
    public void setList(List<IndexView> list) {
        // A different list empties the old list first, so anyone still holding the old list sees
        // it cleared. Passing the same list skips the clear, which would otherwise wipe the data
        // being set.
        if (mList != list) {
            mList.clear();
        }
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     *
     * @param list 数据
     */
    public void addList(List<IndexView> list) {
        // Appends at the end and redraws every row.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     *
     * @param indexView 数据
     */
    public void addList(IndexView indexView, int position) {
        // The position may be anything from 0 to size. Items at and after it shift down by one
        // before the full redraw.
        mList.add(position, indexView);
        notifyDataSetChanged();
    }

    /**
     * 删除指定位置数据
     *
     * @param position 对应位置
     */
    public void removeItem(int position) {
        mList.remove(position);
        // Only the removal is reported, so the rows below keep their bound data. Their click
        // handlers still find the right index through getLayoutPosition.
        notifyItemRemoved(position);
    }

    /**
     * 提供方法更改数据
     * @param iconName 需要更改数量的item中的标题
     * @param num 更改后的值
     */
    public void setNum(String iconName, int num) {
        // Finds the first item whose name equals iconName, sets its count and stops, so later
        // items with the same name keep their counts. The full redraw runs even when no name
        // matched.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getIconName().equals(iconName)) {
                mList.get(i).setInfoNum(num);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 对外定义成员的监听方法
     */
    public interface OnItemClickListener {
        /**
         * Callbacks receive the holder and its layout position at the moment of the event.
         */
        void onItemClick(ItemViewHolder holder, int position);

        //长按事件的回调
        void onItemLongClick(ItemViewHolder holder, int position);

        //点击删除图标后的事件回调
        void onDeleteClick(int position);
    }

    /**
     * 成员的ViewHolder
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per holder in the constructor and reused on every bind.
         */
        public ImageView icon;
        public TextView iconName;
        public TextView infoNum;
        public ImageView iconDelete;

        public ItemViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.icon_id);
            iconName = (TextView) view.findViewById(R.id.icon_name);
            infoNum = (TextView) view.findViewById(R.id.info_num);
            iconDelete = (ImageView) view.findViewById(R.id.icon_delete);
        }
    }
}
