/*
 * Shows a list of teacher or classmate messages in a RecyclerView with an optional loading footer
 * at the end. A null entry in the list stands for the footer: getItemViewType maps it to the
 * footer layout and every other entry to a message row, and addFoot and removeFoot add and drop
 * that null at the tail. Each message row loads a circular avatar, parses the message's properties
 * JSON with Gson to choose a type icon, and fills in the sender, time and text. setList replaces
 * the data and addList appends a further page.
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

import com.bumptech.glide.Glide;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.retrofit.MessageListEntity;
import com.pribetia.xtyk.common.BztImageLoader;
import com.pribetia.xtyk.common.HandleTimeUtils;
import com.pribetia.xtyk.common.LoadPictureUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

public class MessageListAdapter extends RecyclerView.Adapter {
    //老师消息类型MsgType=1
    public static final int MSG_TYPE_TEACHER = 1;
    //同学消息类型MsgType=2
    public static final int MSG_TYPE_CLASSMATE = 2;
    /**
     * View-type codes returned by getItemViewType. They are separate from the MsgType values
     * above, even though TYPE_FOOTER has the same number as MSG_TYPE_TEACHER.
     */
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_Normal = 0;
    //上下文
    private Context context;
    //消息列表数据
    private ArrayList<MessageListEntity.Data> list;
    /**
     * One listener is shared by every message row.
     */
    private View.OnClickListener listener;
    //消息类型
    private int msgType;

    public MessageListAdapter(Context context, ArrayList<MessageListEntity.Data> list, View.OnClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any code other than the footer code inflates a message row.
        if (viewType != TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_msg_rcv, parent, false);
            return new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.footer_layout, parent, false);
            return new FooterViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows have nothing to bind, so only message holders go past this check.
        if (holder instanceof MessageListAdapter.ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            MessageListEntity.Data d = list.get(position);

            //加载头像
            String avatarPath = LoadPictureUtils.loadPicture(d.getAvatarsImg());
            // Both message types load the avatar the same way: uncached, circle-cropped, and
            // showing the default photo while loading and on error.
            if (msgType == MSG_TYPE_TEACHER) {
                new BztImageLoader.Builder(context)
                        .disableCache()
                        .useCircleCrop()
                        .placeHolder(R.drawable.img_boy1_photo)
                        .error(R.drawable.img_boy1_photo)
                        .into(itemViewHolder.avatar)
                        .build()
                        .load(avatarPath);
            } else {
                new BztImageLoader.Builder(context)
                        .disableCache()
                        .useCircleCrop()
                        .placeHolder(R.drawable.img_boy1_photo)
                        .error(R.drawable.img_boy1_photo)
                        .into(itemViewHolder.avatar)
                        .build()
                        .load(avatarPath);
            }

            //bbs 互助
            //qa   疑惑
            //设置type
            String resPath = d.getMsgPropertiesJson();
            // The properties arrive as a JSON string. Its tap value picks the type icon: "qa"
            // loads icon_message_hard, "bbs" loads icon_message_discuss, and any other value loads
            // nothing into that icon.
            Gson gson = new Gson();
            MessageListEntity.MsgProperties msgProperties = gson.fromJson(resPath, MessageListEntity.MsgProperties.class);
            String type = msgProperties.getTap();

            switch (type) {
                case "qa":
                    Glide.with(context)
                            .load(R.drawable.icon_message_hard)
                            .into(itemViewHolder.ivMsgType);
                    break;
                case "bbs":
                    Glide.with(context)
                            .load(R.drawable.icon_message_discuss)
                            .into(itemViewHolder.ivMsgType);
                    break;
                default:
                    break;
            }
            itemViewHolder.name.setText(d.getUserName());
            itemViewHolder.time.setText(HandleTimeUtils.getDateUtils(d.getSendTime(), 1));
            itemViewHolder.content.setText(d.getMsgContent());
            itemViewHolder.itemView.setOnClickListener(listener);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the footer placeholder, and every non-null entry is a message.
        return list.get(position) != null ? TYPE_Normal : TYPE_FOOTER;
    }

    @Override
    public int getItemCount() {
        // The count includes the footer entry while one is present.
        return list.size();
    }

    /**
     * 设置数据
     *
     * @param list
     */
    public void setList(ArrayList<MessageListEntity.Data> list) {
        // Replaces the reference, so the footer state comes from whatever the new list holds.
        this.list = list;
        this.notifyDataSetChanged();
    }

    /**
     * 加载更多
     *
     * @param list
     */
    public void addList(ArrayList<MessageListEntity.Data> list) {
        // Appends after whatever is currently last. removeFoot drops only the last entry, so the
        // footer has to be removed before a page is appended for it to come out again.
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * 在末尾添加底部加载项
     */
    public void addFoot() {
        // The null goes at the end and is reported at the new last index: with 10 messages, the
        // footer sits at index 10.
        list.add(null);
        notifyItemInserted(list.size() - 1);
    }

    /**
     * 移除末尾的底部加载项
     */
    public void removeFoot() {
        // Removes the last entry, whatever it is. After removal the size equals the old last
        // index: 10 messages plus a footer go from 11 to 10, and item 10 is reported removed. On
        // an empty list, remove(-1) throws.
        list.remove(list.size() - 1);
        notifyItemRemoved(list.size());
    }

    /**
     * 得到指定位置的Item对象
     *
     * @param position
     * @return
     */
    public MessageListEntity.Data getItemData(int position) {
        // Returns null at the footer's position.
        return list.get(position);
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView name;
        public TextView content;
        public TextView time;
        //消息类型图标
        public ImageView ivMsgType;

        /**
         * Looks up the five views each message row binds.
         */
        public ItemViewHolder(View view) {
            super(view);
            avatar = (ImageView) view.findViewById(R.id.iv_trouble_pic);
            name = (TextView) view.findViewById(R.id.tv_myMSG_name);
            time = (TextView) view.findViewById(R.id.tv_myMSG_time);
            content = (TextView) view.findViewById(R.id.tv_myMSG_txt);
            ivMsgType = (ImageView) view.findViewById(R.id.iv_msg_type);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        /**
         * The footer only shows a progress bar and is never bound.
         */
        public FooterViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        }
    }


}
