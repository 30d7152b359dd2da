/*
 * Binds a list of homework entries into a RecyclerView of unfinished items. Each row shows a
 * subject cover, title, start and deadline dates, a remaining-time notice, an offline flag and
 * either a file-homework flag or a donut chart of answer progress. Null entries in the list are
 * footer rows: getItemViewType picks the type by nullness, and the footer layout is inflated but
 * left untouched on bind. The caller's list is shared and changed through addList, addFoot and
 * removeFoot, while setList replaces it; one click listener serves every item row.
 */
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
import com.pribetia.xtyk.common.HandleTimeUtils;
import com.github.lzyzsd.circleprogress.DonutProgress;

import java.util.ArrayList;

/*
    未完成适配器：
 */
public class HomeWorkUnFinishAdapter extends RecyclerView.Adapter {
    /**
     * View type codes from getItemViewType; any type other than TYPE_FOOTER gets an item row.
     */
    private static final int TYPE_Normal = 0;//正常显示
    private static final int TYPE_FOOTER = 1;//尾部显示
    /**
     * Held by reference, so the add and remove methods change the caller's list; null entries mark
     * the footer.
     */
    private ArrayList<HomeWorkEntity> list;
    private Context context;
    private View.OnClickListener listener;

    public HomeWorkUnFinishAdapter(Context context, ArrayList<HomeWorkEntity> list, View.OnClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_homework_unfinished, parent, false);
            return new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.footer_layout, parent, false);
            return new FooterViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows need no binding and show their layout as inflated.
        if (holder instanceof FooterViewHolder) {
        } else if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // The position is the list index directly, since the footer is itself a list element.
            HomeWorkEntity homeWorkEntity = list.get(position);
            // The drawable is set directly from chooseSubImg, with no image loader.
            itemHolder.courseImg.setImageResource(chooseSubImg(homeWorkEntity.getSubjectName()));
            itemHolder.homeWorkTopic.setText(homeWorkEntity.getHomeworkName());
            // An absent start date shows "未指定", so no date from a recycled row remains; the
            // deadline below follows the same rule.
            if (homeWorkEntity.getStartTime() != null) {
                itemHolder.startTime.setText(HandleTimeUtils.getDateUtils(homeWorkEntity.getStartTime(), 1));
            } else {
                itemHolder.startTime.setText("未指定");
            }

            // File homework shows its flag in place of the progress chart, and other homework the
            // reverse; both views are set each time because a recycled row may hold either state.
            if (homeWorkEntity.isFileHomework()) {
                itemHolder.tvFlagFileHomework.setVisibility(View.VISIBLE);
                itemHolder.donutProgress.setVisibility(View.GONE);
            } else {
                itemHolder.tvFlagFileHomework.setVisibility(View.GONE);
                itemHolder.donutProgress.setVisibility(View.VISIBLE);
            }

            if (homeWorkEntity.getDeadline() != null) {
                itemHolder.endTime.setText(HandleTimeUtils.getDateUtils(homeWorkEntity.getDeadline(), 1));
            } else {
                itemHolder.endTime.setText("未指定");
            }

            // Remaining time above 10080 (7*24*60) or exactly 0 clears the notice, a negative
            // value shows "已过时限", and any value from 1 to 10080 is formatted by doFormat into the
            // deadline string; so 20000 shows nothing, -5 shows the overdue text and 120 is
            // formatted.
            if (homeWorkEntity.getRemainTime() > 7 * 24 * 60 || homeWorkEntity.getRemainTime() == 0) {
                itemHolder.deadline.setText("");
            } else {
                if (homeWorkEntity.getRemainTime() < 0) {
                    itemHolder.deadline.setText("已过时限");
                } else {
                    itemHolder.deadline.setText(context.getResources().getString(R.string.deadline, HandleTimeUtils.doFormat(homeWorkEntity.getRemainTime())));
                }
            }
            // The offline flag shows only when the publish mode equals 20.
            if (homeWorkEntity.getPublishMode() == 20) {
                itemHolder.offlineHomework.setVisibility(View.VISIBLE);
            } else {
                itemHolder.offlineHomework.setVisibility(View.GONE);
            }

            // Rounded to the nearest whole value, so 66.6 becomes 67; it is set even when the
            // chart is hidden.
            itemHolder.donutProgress.setProgress(Math.round(homeWorkEntity.getAnswerProgress()));   //答题进度
            itemHolder.itemView.setOnClickListener(listener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the footer placeholder added by addFoot.
        if (list.get(position) != null) {
            return TYPE_Normal;
        }
        return TYPE_FOOTER;
    }

    @Override
    public int getItemCount() {
        return list.size();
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
        // Appended after any footer still present, so the footer stays last only if it is removed
        // first.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 添加尾部Footer
     */
    public void addFoot() {
        // With 10 entries the null lands at index 10, the only position announced as inserted.
        list.add(null);
        notifyItemInserted(list.size() - 1);
    }

    /**
     * 移除尾部Footer
     */
    public void removeFoot() {
        // Removes the last element whatever it is, so the footer must be last; 11 elements shrink
        // to 10 and position 10 is announced. An empty list throws IndexOutOfBoundsException.
        list.remove(list.size() - 1);
        notifyItemRemoved(list.size());
    }

    /**
     * Child views are looked up once at creation, so binding only sets their content.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView courseImg;
        public TextView homeWorkTopic;
        public TextView startTime;
        public TextView endTime;
        public TextView deadline;
        public TextView offlineHomework;
        public DonutProgress donutProgress;
        public TextView tvFlagFileHomework;

        public ItemViewHolder(View itemView) {
            super(itemView);
            courseImg = (ImageView) itemView.findViewById(R.id.homework_img);
            homeWorkTopic = (TextView) itemView.findViewById(R.id.homework_topic);
            startTime = (TextView) itemView.findViewById(R.id.start_time);
            endTime = (TextView) itemView.findViewById(R.id.end_time);
            deadline = (TextView) itemView.findViewById(R.id.deadline);
            offlineHomework = (TextView) itemView.findViewById(R.id.offline_homework);
            donutProgress = (DonutProgress) itemView.findViewById(R.id.finished_percent);
            tvFlagFileHomework = (TextView) itemView.findViewById(R.id.tv_homework_flag_file_homework);
        }
    }

    /**
     * footer
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        public FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressbar);
        }
    }

    /**
     * 根据position获取数据
     *
     * @param position
     * @return
     */
    public HomeWorkEntity getItemData(int position) {
        // Returns null at the footer's position.
        return list.get(position);
    }

    //选择科目的图片
    private int chooseSubImg(String str) {
        // A null subject name throws NullPointerException in this String switch; any unlisted
        // name, including "课程", gets the generic cover.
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
