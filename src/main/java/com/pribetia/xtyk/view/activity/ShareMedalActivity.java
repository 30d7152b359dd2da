/*
 * Shows a medal card filled from the launch intent and, once the window has focus, a bottom popup
 * for sharing it. start puts the name, description, time and type into the intent, and initViews
 * copies them into the bound views. The popup's two share buttons draw medalParent to a bitmap and
 * pass it to ShareNatObject. Every popup button dismisses the popup and finishes the activity.
 */
package com.pribetia.xtyk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.wx.share.ShareNatObject;
import com.pribetia.xtyk.R;

import java.util.Timer;

public class ShareMedalActivity extends BaseActivity {

    @BindView(R.id.iv_share_medal_icon)
    ImageView ivMedalICon;
    @BindView(R.id.tv_share_medal_class)
    TextView medalClass;
    @BindView(R.id.tv_share_medal_date)
    TextView medalGetDate;
    @BindView(R.id.tv_share_medal_name)
    TextView medalName;
    @BindView(R.id.tv_share_medal_describe)
    TextView medalDescribe;
    @BindView(R.id.cl_share_medal_parent)
    ConstraintLayout medalParent;
    /**
     * Created in showPopuWindow; null until the window first gains focus.
     */
    PopupWindow popupWindow;
    Timer timer;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_medal);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The popup is shown here rather than in onCreate because showAtLocation needs an attached
        // window. The isShowing check keeps later focus changes from stacking a second popup over
        // the first.
        if (hasFocus && (popupWindow == null || !popupWindow.isShowing())){
            init();
        }
    }

    private void initViews() {
        Intent intent = getIntent();
        timer = new Timer();
        if (intent != null) {
            // A missing extra is shown as a single space instead of null.
            String name = intent.getStringExtra("MedalName") == null ? " " : intent.getStringExtra("MedalName");
            String describe = intent.getStringExtra("MedalDescribe") == null ? " " : intent.getStringExtra("MedalDescribe");
            String time = intent.getStringExtra("MedalTime") == null ? " " : intent.getStringExtra("MedalTime");
            // Defaults to -1 when absent. Only 0 and 1 pick an icon; any other value leaves the
            // icon set by the layout.
            int type = intent.getIntExtra("MedalType",-1);
            medalClass.setText("在”冰雪季“观看直播活动中上榜");
            medalDescribe.setText(describe);
            medalGetDate.setText(time);
            medalName.setText(name);
            if (type == 0 ){
                ivMedalICon.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.img_medal_learning_pacesetter2));
            }else if (type == 1){
                ivMedalICon.setImageDrawable(ContextCompat.getDrawable(this,R.mipmap.img_medal_class2));
            }
        }
    }

    private void init() {
        showPopuWindow();
    }

    public static void start(Context context, String medalName, String medalDescribe, String time, int type){
        Intent intent = new Intent(context,ShareMedalActivity.class);
        intent.putExtra("MedalName",medalName);
        intent.putExtra("MedalDescribe",medalDescribe);
        intent.putExtra("MedalTime",time);
        intent.putExtra("MedalType",type);
        context.startActivity(intent);
    }

    private void showPopuWindow() {
        // The anchor is the first child of cl_parent; only its window is used, and the placement
        // comes from the gravity given below.
        View parentView = ((ViewGroup) findViewById(R.id.cl_parent)).getChildAt(0);
        View popupWindow_view = View.inflate(this, R.layout.dialog_share_medal, null);

        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;

        popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.popwindowStyle);
        // The popup is not focusable and is not closed by outside touches, so it stays until one
        // of its buttons is tapped.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        //取消分享
        TextView cancelShare = popupWindow_view.findViewById(R.id.tv_share_medal_cancel);
        cancelShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                finish();
            }
        });
        //分享
        ImageView shareWenxin = popupWindow_view.findViewById(R.id.iv_share_medal_wx);
        ImageView shareFriend = popupWindow_view.findViewById(R.id.iv_share_medal_wx_friend);
        shareWenxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both share buttons send the same bitmap of medalParent and differ only in the
                // first argument to sharePicture.
                ShareNatObject.getInstance(ShareMedalActivity.this).sharePicture(1, MyMedalDetailActivity.getViewBp(medalParent));
                popupWindow.dismiss();
                finish();
            }
        });
        shareFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareNatObject.getInstance(ShareMedalActivity.this).sharePicture(0, MyMedalDetailActivity.getViewBp(medalParent));
                popupWindow.dismiss();
                finish();
            }
        });
        // Placed at bottom centre with zero offsets.
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
