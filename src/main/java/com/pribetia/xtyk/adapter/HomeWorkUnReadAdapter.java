package com.pribetia.xtyk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.HomeWorkEntity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/*
    未阅读适配器
 */
public class HomeWorkUnReadAdapter extends RecyclerView.Adapter {
    private static final int TYPE_Normal = 0;//正常显示
    private static final int TYPE_FOOTER = 1;//尾部显示
    private ArrayList<HomeWorkEntity> list;
    private Context context;
    private View.OnClickListener listener;

    public HomeWorkUnReadAdapter(Context context, ArrayList<HomeWorkEntity> list, View.OnClickListener listener) {
        this.listener = listener;
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_homework_unread, parent, false);
            return new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.footer_layout, parent, false);
            return new FooterViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are told apart by class, so the footer's null element is never read.
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.progressBar.setIndeterminate(true);
        } else if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            HomeWorkEntity homeWorkEntity = list.get(position);
            if (homeWorkEntity.isFileHomework()) {
                itemViewHolder.tvFlagFileHomework.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.tvFlagFileHomework.setVisibility(View.GONE);
            }
            Picasso.with(context)
                    .load(chooseSubImg(homeWorkEntity.getSubjectName()))
                    .into(itemViewHolder.courseImg);
            itemViewHolder.homeWorkTopic.setText(homeWorkEntity.getHomeworkName());
            // The submit time is passed to the format string unchanged, without the date
            // formatting used in the other adapters.
            if (homeWorkEntity.getSubmitTime() != null) {

                itemViewHolder.submitTime.setText(context.getResources().getString(R.string.submit_time, homeWorkEntity.getSubmitTime()));
            }

            // The count shows only for a repeat flag of 20 with at least one item to revise.
            // Otherwise the label is INVISIBLE, so its space in the row stays.
            if (homeWorkEntity.getFlagRepeat() == 20 && homeWorkEntity.getNeedReviseCount() > 0) {
                itemViewHolder.tvNeedReviseNum.setVisibility(View.VISIBLE);
                itemViewHolder.tvNeedReviseNum.setText("待订正 " + homeWorkEntity.getNeedReviseCount() + "/" + homeWorkEntity.getWrongQuestionCount());
            } else {
                itemViewHolder.tvNeedReviseNum.setVisibility(View.INVISIBLE);
            }

            itemViewHolder.itemView.setOnClickListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public int getItemViewType(int position) {
        // The null added by addFoot is the footer. Every non-null element is a normal row.
        if (list.get(position) != null) {
            return TYPE_Normal;
        }
        return TYPE_FOOTER;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView courseImg;
        public TextView homeWorkTopic;
        public TextView submitTime;
        TextView tvNeedReviseNum;  //待订正
        TextView tvFlagFileHomework;

        public ItemViewHolder(View itemView) {
            super(itemView);
            courseImg = (ImageView) itemView.findViewById(R.id.homework_img);
            homeWorkTopic = (TextView) itemView.findViewById(R.id.homework_topic);
            submitTime = (TextView) itemView.findViewById(R.id.commit_time);
            tvNeedReviseNum = (TextView) itemView.findViewById(R.id.tv_need_revise_num);
            tvFlagFileHomework = (TextView) itemView.findViewById(R.id.tv_homework_flag_file_homework);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        public FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressbar);
        }
    }

    /**
     * 设置新的List
     *
     * @param list
     */
    public void setList(ArrayList<HomeWorkEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * 添加数据并刷新
     *
     * @param list
     */
    public void addList(ArrayList<HomeWorkEntity> list) {
        // This appends to the list object given to the constructor or setList. Remove the footer
        // first, or the new rows follow the null.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 添加尾部Footer
     */
    public void addFoot() {
        list.add(null);
        notifyItemInserted(list.size() - 1);
    }

    /**
     * 移除尾部Footer
     */
    public void removeFoot() {
        // This removes the last element whatever it is. It is valid only while the footer is last,
        // and it throws on an empty list.
        list.remove(list.size() - 1);
        // The size after removal is the footer's old index: 8 rows plus the footer was 9, the
        // footer was at 8, and the size is now 8.
        notifyItemRemoved(list.size());
    }

    /**
     * 根据position获取数据
     *
     * @param position
     * @return
     */
    public HomeWorkEntity getItemData(int position) {
        return list.get(position);
    }

    //选择科目的图片
    private int chooseSubImg(String str) {
        // A null subject name throws NullPointerException here. Unmatched names, and "课程", get the
        // generic cover.
        switch (str) {
            case "语文":
                return R.drawable.yuwen;
            case "数学":
                return R.drawable.shuxue;
            case "英语":
                return R.drawable.yingyu;
            case "物理":
                return R.drawable.wuli;
            case "化学":
                return R.drawable.huaxue;
            case "生物":
                return R.drawable.shengwu;
            case "地理":
                return R.drawable.dili;
            case "政治":
                return R.drawable.zhengzhi;
            case "历史":
                return R.drawable.lishi;
            case "课程":
            default:
                return R.drawable.tongyongfengmian;
        }
    }

}
