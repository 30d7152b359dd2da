/*
 * Shows the signed-in user's profile page: name, school, rank, points and a combined message
 * count. Taps open the message list, the points page, the settings screen or a support chat. A
 * UserPresenter created in initView makes four requests through getData, once during creation and
 * again on every resume, and the results come back through the IUserView callbacks. The message
 * count waits until both the teacher and the classmate message callbacks have arrived, which is
 * tracked with two flags and two totals kept as fields.
 */
package com.pribetia.xtyk.m_index.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.bean.retrofit.MessageListEntity;
import com.pribetia.xtyk.common.BztImageLoader;
import com.pribetia.xtyk.m_index.bean.UserInfoEntity;
import com.pribetia.xtyk.m_index.bean.UserPointEntity;
import com.pribetia.xtyk.m_index.presenter.UserPresenter;
import com.pribetia.xtyk.view.activity.BaseActivity;
import com.pribetia.xtyk.view.activity.MyMsgActivity;
import com.pribetia.xtyk.view.activity.MyPointIndexActivity;
import com.pribetia.xtyk.view.activity.UserSettingActivity;

public class MyInfoActivity extends BaseActivity implements IUserView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_home_my_avator)
    ImageView ivMyAvator;
    @BindView(R.id.tv_home_my_name)
    TextView myName;
    @BindView(R.id.tv_home_my_level)
    TextView myLevel;
    @BindView(R.id.tv_home_my_school)
    TextView mySchool;
    @BindView(R.id.rl_home_my_message)
    RelativeLayout rlMyMessage;
    @BindView(R.id.tv_home_my_info_message_num)
    TextView tvMyMessageNum;
    @BindView(R.id.rl_home_my_integral)
    RelativeLayout rlMyIntegral;
    @BindView(R.id.tv_home_my_info_integral)
    TextView tvMyIntegral;
    @BindView(R.id.rl_home_my_info_download)
    RelativeLayout rlMyDownload;
    @BindView(R.id.rl_home_my_info_settings)
    RelativeLayout rlMySettings;
    @BindView(R.id.rl_home_my_info_qq_service)
    RelativeLayout rlMyQQService;

    /**
     * Created in initView during onCreate. That keeps it non-null before any onResume calls
     * getData.
     */
    private UserPresenter presenter;

    /**
     * Each flag is set when its message callback arrives and is never reset. After both have been
     * seen once, either callback alone refreshes the count, using the other side's last total.
     */
    boolean getTeacherMessageSuccess = false;
    boolean getClassmateMessageSuccess = false;
    /**
     * Page totals from the most recent teacher and classmate message responses. They are summed
     * for display, for example 3 + 5 shows "8".
     */
    private long teacherMessageNum = 0;
    private long classmateMessageNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_my_info);
        ButterKnife.bind(this);

        initView();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    @Override
    public void onGetInfoSuccess(UserInfoEntity userInfoEntity) {
        // An entity that is null or carries no data is ignored, and the previously shown name and
        // school stay.
        if (userInfoEntity != null && userInfoEntity.getData() != null) {
            UserInfoEntity.DataBean dataBean = userInfoEntity.getData();
            // A userRole equal to 10 shows the teacher name, and any other value shows the student
            // name.
            String name = LoginUserMsgApplication.userRole == 10 ? dataBean.getTeacherName() : dataBean.getStudentName();

            myName.setText(name);
            mySchool.setText(dataBean.getOrgName());
        }
    }

    @Override
    public void onFailed(String errorMsg) {
        // Every failure reported by the presenter is shown as a short toast with the given
        // message.
        shortToast(errorMsg);
    }


    @Override
    public void onGetPointSuccess(UserPointEntity userPointEntity) {
        myLevel.setText(userPointEntity.getData().getRankName());
        tvMyIntegral.setText("" + userPointEntity.getData().getCurrentPoints());
        PreferencesUtils.setPoint(this, String.valueOf(userPointEntity.getData().getCurrentPoints()));
    }

    @Override
    public void onGetTeacherMessage(MessageListEntity messageListEntity) {
        getTeacherMessageSuccess = true;
        teacherMessageNum = messageListEntity.getPage().getTotal();
        if (getTeacherMessageSuccess && getClassmateMessageSuccess) {
            tvMyMessageNum.setText(String.valueOf(teacherMessageNum + classmateMessageNum));
        }
    }

    @Override
    public void onGetClassmateMessage(MessageListEntity messageListEntity) {
        // Mirrors the teacher callback for classmates. Whichever of the two arrives second writes
        // the sum.
        getClassmateMessageSuccess = true;
        classmateMessageNum = messageListEntity.getPage().getTotal();
        if (getTeacherMessageSuccess && getClassmateMessageSuccess) {
            tvMyMessageNum.setText(String.valueOf(teacherMessageNum + classmateMessageNum));
        }
    }

    private void initView() {
        // The presenter has to exist before getData below uses it.
        presenter = new UserPresenter(this);

        // Loads the stored avatar image cropped to a circle, with no animation. The same default
        // picture is shown while loading and if loading fails.
        new BztImageLoader.Builder(this)
                .placeHolder(R.drawable.img_boy1_photo)
                .error(R.drawable.img_boy1_photo)
                .useCircleCrop()
                .dontAnimate()
                .into(ivMyAvator)
                .build()
                .load(PreferencesUtils.getAvatarsImg(MyInfoActivity.this));

        getData();
    }

    private void getData() {
        // Starts four separate requests. Their callbacks can arrive in any order, which is why the
        // message count uses the two flags.
        presenter.getUserInfo();
        presenter.getUserPoint();
        presenter.getClassmateMessage();
        presenter.getTeacherMessage();
    }

    private void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this screen and returns to the previous one.
                finish();
            }
        });

        ivMyAvator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        rlMyDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        rlMySettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the user settings screen on top of this one.
                Intent intent = new Intent();
                intent.setClass(MyInfoActivity.this, UserSettingActivity.class);
                startActivity(intent);
            }
        });

        rlMyMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the message list.
                Intent intent = new Intent(MyInfoActivity.this, MyMsgActivity.class);
                startActivity(intent);
            }
        });

        rlMyIntegral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the points overview screen.
                Intent intent = new Intent(MyInfoActivity.this, MyPointIndexActivity.class);
                startActivity(intent);
            }
        });

        rlMyQQService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startQQService();
            }
        });

    }

    public static void start(Context context) {
        // Lets callers open this screen from any Context without building the Intent themselves.
        context.startActivity(new Intent(context, MyInfoActivity.class));
    }

    /**
     * 启动QQ客服聊天
     */
    private void startQQService() {
        // Sends a VIEW intent for a fixed web chat address, so the system chooses an app that can
        // open it, such as a browser. If no such app exists, startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("http://service.example/chat?_type=wpa&qidian=true");
        intent.setData(content_url);
        startActivity(intent);
    }
}
