/*
 * Shows either course cards or homework cards for the home page in one RecyclerView, chosen by a
 * type string set with setType. The list is untyped: it holds CourseEntity objects for "course"
 * and HomeWorkEntity objects for "homework", so the type and the list contents must agree at bind
 * time or the casts fail. Each card shows a deadline formatted by HandleTimeUtils and a background
 * picked from the subject name. The title and the card only appear after Picasso has loaded that
 * background. All cards share one click listener given at construction.
 */
package com.pribetia.xtyk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.CourseEntity;
import com.pribetia.xtyk.bean.HomeWorkEntity;
import com.pribetia.xtyk.common.HandleTimeUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 首页recyclerView 适配器
 * 
 */

public class IndexRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //上下文
    private Context mContext;
    //数据
    private ArrayList mList;
    /**
     * The same listener is set on every row, so it receives only the clicked view.
     */
    private View.OnClickListener mListener;
    /**
     * Read on every bind and never given a default, so setType has to be called before any rows
     * are bound.
     */
    private String type;

    /**
     * 构造函数
     *
     * @param context  上下文
     * @param list     数据
     * @param listener 回调
     */
    public IndexRecyclerAdapter(Context context, ArrayList list, View.OnClickListener listener) {
        mContext = context;
        mList = list;
        mListener = listener;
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
        // Both card kinds use the same row layout and differ only in the data bound to it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_index_recycler, parent, false);
        return new ItemViewHolder(view);
    }


    /**
     * 赋值的方法
     *
     * @param holder   成员对象
     * @param position 角标
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;


        // Any type other than "course" or "homework" binds no data and only sets the click
        // listener.
        if (type.equals("course")) {   //课程item
            final CourseEntity courseEntity = (CourseEntity) mList.get(position);
            //截止时间
            if (courseEntity.getStudyTimeEnd() != null) {
                // A missing end time shows "未指定" in place of a date.
                itemViewHolder.timeLine.setText(HandleTimeUtils.getDateUtils(courseEntity.getStudyTimeEnd(), 2));
            } else {
                itemViewHolder.timeLine.setText("未指定");
            }

            // The background is a local drawable id from ensureCourse, and the course icon shows
            // until that drawable is loaded.
            Picasso.with(mContext).load(ensureCourse(courseEntity))
                    .placeholder(R.drawable.icon_course)
                    .into(itemViewHolder.bg, new Callback() {
                        // The error branch is empty, so the lesson name and the card's visibility
                        // are only set after a successful load.
                        @Override
                        public void onSuccess() {  //成功时
                            //名字
                            itemViewHolder.unitName.setText(courseEntity.getLessonName());

                            itemViewHolder.item.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError() {  //失败时
                        }
                    });

        } else if (type.equals("homework")) {   //作业item
            // Same steps as the course branch, but with the homework deadline and name and no
            // placeholder image.
            final HomeWorkEntity homeWorkEntity = (HomeWorkEntity) mList.get(position);
            //截止时间
            if (homeWorkEntity.getDeadline() != null) {
                itemViewHolder.timeLine.setText(HandleTimeUtils.getDateUtils(homeWorkEntity.getDeadline(), 2));
            } else {
                itemViewHolder.timeLine.setText("未指定");
            }

            Picasso.with(mContext).load(ensureCourse(homeWorkEntity))

                    .into(itemViewHolder.bg, new Callback() {
                        @Override
                        public void onSuccess() {  //成功时
                            //名字
                            itemViewHolder.unitName.setText(homeWorkEntity.getHomeworkName());
                            itemViewHolder.item.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError() {  //失败时
                        }
                    });

        }

        //设置监听事件
        itemViewHolder.itemView.setOnClickListener(mListener);
    }

    /**
     * 课程背景
     *
     * @param item
     * @return
     */
    private int ensureCourse(CourseEntity item) {
        // Maps the subject name to a background drawable: each of the nine listed subjects has its
        // own image, and any other name gets img_kecheng. The name must not be null, because a
        // switch on a null String throws NullPointerException.
        int courseName = 0;
        //学科名字
        switch (item.getSubjectName()) {
            case "语文":
                courseName = R.drawable.img_yuwen;
                break;
            case "数学":
                courseName = R.drawable.img_shuxue;
                break;
            case "英语":
                courseName = R.drawable.img_yingyu;
                break;
            case "物理":
                courseName = R.drawable.img_wuli;
                break;
            case "生物":
                courseName = R.drawable.img_shengwu;
                break;
            case "政治":
                courseName = R.drawable.img_z_zhengzhi;
                break;
            case "地理":
                courseName = R.drawable.img_dili;
                break;
            case "历史":
                courseName = R.drawable.img_lishi;
                break;
            case "化学":
                courseName = R.drawable.img_huaxue;
                break;
            default:
                courseName = R.drawable.img_kecheng;
                break;
        }
        return courseName;
    }

    /**
     * Same subject-to-background mapping as the CourseEntity overload, read from a HomeWorkEntity.
     */
    private int ensureCourse(HomeWorkEntity item) {
        int courseName = 0;
        //学科名字
        switch (item.getSubjectName()) {
            case "语文":
                courseName = R.drawable.img_yuwen;
                break;
            case "数学":
                courseName = R.drawable.img_shuxue;
                break;
            case "英语":
                courseName = R.drawable.img_yingyu;
                break;
            case "物理":
                courseName = R.drawable.img_wuli;
                break;
            case "生物":
                courseName = R.drawable.img_shengwu;
                break;
            case "政治":
                courseName = R.drawable.img_z_zhengzhi;
                break;
            case "地理":
                courseName = R.drawable.img_dili;
                break;
            case "历史":
                courseName = R.drawable.img_lishi;
                break;
            case "化学":
                courseName = R.drawable.img_huaxue;
                break;
            default:
                courseName = R.drawable.img_kecheng;
                break;
        }
        return courseName;
    }

    @Override
    public int getItemCount() {
        // Counts the list's entries whatever the current type.
        return mList.size();
    }

    /**
     * 更新数据
     *
     * @param list 数据
     */
    public void setList(ArrayList list) {
        // Replaces only the reference and does not clear the old list. The type must match the new
        // list's entity type by the time the rows rebind.
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * 设置展示类型
     *
     * @param type 数据
     */
    public void setType(String type) {
        // Triggers no redraw itself, so rows switch kind only at the next rebind, such as the one
        // setList triggers.
        this.type = type;
    }

    /**
     * 获取展示类型
     *
     * @return type
     */
    public String getType() {
        return type;
    }

    /**
     * 通过位置返回数据源里的数据
     *
     * @param position
     * @param courseEntity
     * @return
     */
    public CourseEntity getItemData(int position, CourseEntity courseEntity) {
        // The second argument is not read; it only selects this overload. The cast throws
        // ClassCastException if that position holds a HomeWorkEntity.
        return (CourseEntity) mList.get(position);
    }

    /**
     * 通过位置返回数据源里的数据
     *
     * @param position
     * @param homeWorkEntity
     * @return
     */
    public HomeWorkEntity getItemData(int position, HomeWorkEntity homeWorkEntity) {
        // As with the CourseEntity overload, the argument only selects the cast, which fails if
        // that position holds a CourseEntity.
        return (HomeWorkEntity) mList.get(position);
    }

    /**
     * 成员的ViewHolder
     */
    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        // 课程名字
        private TextView courseName;
        // item
        private LinearLayout item;
        // item图标背景布局 图标
        private ImageView bg;
        // 时间
        private TextView timeLine;
        // 单元名称
        private TextView unitName;

        /**
         * Looks up the four views that binding writes to.
         */
        public ItemViewHolder(View view) {
            super(view);
            item = (LinearLayout) view.findViewById(R.id.item);
            bg = (ImageView) view.findViewById(R.id.bg);
            timeLine = (TextView) view.findViewById(R.id.tv_endTime);
            unitName = (TextView) view.findViewById(R.id.tv_unit_name);

        }
    }
}
