/*
 * Binds a list of homework entries into a RecyclerView of reviewed items. Each non-null entry
 * becomes a row showing a subject cover, title, evaluation finish time, offline and file flags, a
 * pending-correction count and a rating bar. A null entry in the same list stands for the loading
 * footer: getItemViewType picks the row type from nullness, onCreateViewHolder inflates the
 * matching layout and onBindViewHolder fills it. The caller's list is shared and changed through
 * addList, addFoot and removeFoot, while setList swaps in another list; one click listener serves
 * every item row.
 */
package com.pribetia.xtyk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.HomeWorkEntity;
import com.pribetia.xtyk.common.HandleTimeUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/*
    已读适配器
 */
public class HomeWorkReadAdapter extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType; any type other than TYPE_FOOTER gets an item
     * row.
     */
    private static final int TYPE_Normal = 0;//正常显示
    private static final int TYPE_FOOTER = 1;//尾部显示
    /**
     * Held by reference, so addList, addFoot and removeFoot change the caller's list as well; null
     * entries mark the footer row.
     */
    private ArrayList<HomeWorkEntity> list;
    private Context context;
    /**
     * Shared by every item row; it receives only the clicked view, and getItemData turns a
     * position back into its entry.
     */
    private View.OnClickListener listener;

    public HomeWorkReadAdapter(Context context, ArrayList<HomeWorkEntity> list, View.OnClickListener listener) {
        this.listener = listener;
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_homework_read, parent, false);
            return new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.footer_layout, parent, false);
            return new FooterViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows carry no data; the bar is only set spinning with no known progress value.
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.progressBar.setIndeterminate(true);
        } else if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // The position is the list index directly, because the footer is itself an element of
            // the list.
            HomeWorkEntity homeWorkEntity = list.get(position);
            // Picasso loads the drawable chosen by chooseSubImg from the subject name into the
            // cover image.
            Picasso.with(context)
                    .load(chooseSubImg(homeWorkEntity.getSubjectName()))
                    .into(itemViewHolder.courseImg);
            itemViewHolder.homeWorkTopic.setText(homeWorkEntity.getHomeworkName());

            // With no finish time the label is still filled, using an empty string in place of the
            // date, so a recycled row never keeps an older row's time.
            if (homeWorkEntity.getEvaluateFinishTime() != null) {
                itemViewHolder.submitTime.setText(context.getResources().getString(R.string.evaluate_finish_time, HandleTimeUtils.getDateUtils(homeWorkEntity.getEvaluateFinishTime(), 1)));
            } else {
                itemViewHolder.submitTime.setText(context.getResources().getString(R.string.evaluate_finish_time, ""));
            }

            // Each flag is set in both branches because view holders are recycled and a visibility
            // left by a previous row would otherwise carry over; the offline flag shows only when
            // the publish mode equals 20.
            if (homeWorkEntity.getPublishMode() == 20) {
                itemViewHolder.offlineHomework.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.offlineHomework.setVisibility(View.GONE);
            }

            if (homeWorkEntity.isFileHomework()) {
                itemViewHolder.tvFlagFileHomework.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.tvFlagFileHomework.setVisibility(View.GONE);
            }

            // Shown only when the repeat flag is 20 and at least one question awaits correction; 3
            // pending of 5 wrong gives "待订正 3/5". INVISIBLE keeps the row layout's space, and the
            // text is written in both cases.
            if (homeWorkEntity.getFlagRepeat() == 20 && homeWorkEntity.getNeedReviseCount() > 0) {
                itemViewHolder.tvNeedReviseNum.setVisibility(View.VISIBLE);
                itemViewHolder.tvNeedReviseNum.setText("待订正 " + homeWorkEntity.getNeedReviseCount() + "/" + homeWorkEntity.getWrongQuestionCount());
            } else {
                itemViewHolder.tvNeedReviseNum.setVisibility(View.INVISIBLE);
                itemViewHolder.tvNeedReviseNum.setText("待订正 " + homeWorkEntity.getNeedReviseCount() + "/" + homeWorkEntity.getWrongQuestionCount());
            }

            // File homework uses a 5-step scale and takes the rate as is, truncated by the cast
            // (3.7 gives 3); other homework treats the rate as a fraction scaled to 100, so 0.856
            // gives 85.
            if (homeWorkEntity.isFileHomework()) {
                itemViewHolder.ratingBar.setMax(5);
                itemViewHolder.ratingBar.setProgress((int) homeWorkEntity.getCorrectRate());
            } else {
                itemViewHolder.ratingBar.setMax(100);
                itemViewHolder.ratingBar.setProgress((int) (homeWorkEntity.getCorrectRate() * 100));
            }

            itemViewHolder.itemView.setOnClickListener(listener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the footer placeholder appended by addFoot; every other entry is a
        // normal row.
        if (list.get(position) != null) {
            return TYPE_Normal;
        }
        return TYPE_FOOTER;
    }

    @Override
    public int getItemCount() {
        // Includes the footer placeholder when one is present.
        return list.size();
    }

    /**
     * 设置新的List
     *
     * @param list
     */
    public void setList(ArrayList<HomeWorkEntity> list) {
        // Later addList, addFoot and removeFoot calls act on this new list object.
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * 添加数据并刷新
     *
     * @param list
     */
    public void addList(ArrayList<HomeWorkEntity> list) {
        // Appends after any footer placeholder still present, so the footer stays last only if it
        // is removed first.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 添加尾部Footer
     */
    public void addFoot() {
        // With 10 entries the null lands at index 10 and only that position is announced as
        // inserted.
        list.add(null);
        notifyItemInserted(list.size() - 1);
    }

    /**
     * 移除尾部Footer
     */
    public void removeFoot() {
        // Removes the last element whatever it is, so the footer must be last; afterwards
        // list.size() equals the old footer index, so 11 elements shrink to 10 and position 10 is
        // announced. An empty list throws IndexOutOfBoundsException.
        list.remove(list.size() - 1);
        notifyItemRemoved(list.size());
    }

    /**
     * Looks up the row's child views once when the holder is created, so binding only sets their
     * content.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView courseImg;
        public TextView homeWorkTopic;
        public TextView submitTime;
        public RatingBar ratingBar;
        TextView tvNeedReviseNum;  //待订正
        TextView tvFlagFileHomework;
        public TextView offlineHomework;

        public ItemViewHolder(View itemView) {
            super(itemView);
            courseImg = (ImageView) itemView.findViewById(R.id.homework_img);
            homeWorkTopic = (TextView) itemView.findViewById(R.id.homework_topic);
            submitTime = (TextView) itemView.findViewById(R.id.create_time);
            ratingBar = (RatingBar) itemView.findViewById(R.id.rating);
            offlineHomework = (TextView) itemView.findViewById(R.id.offline_homework);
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
     * 根据position获取数据
     *
     * @param position
     * @return
     */
    public HomeWorkEntity getItemData(int position) {
        // Returns null at the footer placeholder's position.
        return list.get(position);
    }

    //选择科目的图片
    private int chooseSubImg(String str) {
        // The subject name must be non-null, since a switch on a null String throws
        // NullPointerException; any name not listed, including "课程", gets the generic cover.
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
