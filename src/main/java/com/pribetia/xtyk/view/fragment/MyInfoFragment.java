/*
 * Shows the signed-in user's profile page: name, class and organisation text, avatar, unread
 * message total, a badge for unviewed live-course records, and rows that open other screens. The
 * view is inflated and bound once. After that, every onResume calls getData, which asks
 * UserPresenter and MyLiveRecordPresenter for fresh data. The answers come back through this
 * fragment's IUserView, IMyLiveRecordView and IMyMedalHonnerEnterView callbacks, which write into
 * the bound views. Clicks arrive two ways: listeners set in initEvent, and onViewClicked, which
 * the binding class wires up. Because initEvent runs after binding, on views that both touch, its
 * listener is the one that stays.
 */
package com.pribetia.xtyk.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribetia.livecenter.common.LiveCenterFactory;
import com.pribetia.livecenter.view.activity.LiveDocDownloadAlbumActivity;
import com.pribetia.livecenter.view.activity.LiveStudyReportListActivity;
import com.pribetia.study.views.activity.MyOrderActivity;
import com.pribetia.utils.HandleUrlUtils;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.utils.StringUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.bean.retrofit.MessageListEntity;
import com.pribetia.xtyk.common.BztImageLoader;
import com.pribetia.xtyk.m_index.bean.UserInfoEntity;
import com.pribetia.xtyk.m_index.bean.UserPointEntity;
import com.pribetia.xtyk.m_index.presenter.UserPresenter;
import com.pribetia.xtyk.m_index.view.IUserView;
import com.pribetia.xtyk.presenter.MyLiveRecordPresenter;
import com.pribetia.xtyk.presenter.MyMedalPresenter;
import com.pribetia.xtyk.view.activity.AccountSafeActivity;
import com.pribetia.xtyk.view.activity.MyMedalActivity;
import com.pribetia.xtyk.view.activity.MyMsgActivity;
import com.pribetia.xtyk.view.activity.SetHeaderActivity;
import com.pribetia.xtyk.view.activity.UserSettingActivity;
import com.pribetia.xtyk.view.interface4view.IMyLiveRecordView;
import com.pribetia.xtyk.view.interface4view.IMyMedalHonnerEnterView;

public class MyInfoFragment extends BaseFragment implements IUserView, IMyLiveRecordView, IMyMedalHonnerEnterView {

    @BindView(R.id.iv_user_photo)
    ImageView ivUserPhoto;
    @BindView(R.id.rl_user_photo)
    RelativeLayout rlUserPhoto;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.tv_org_name)
    TextView tvOrgName;
    @BindView(R.id.iv_home_my_info_report)
    ImageView ivHomeMyInfoReport;
    @BindView(R.id.rl_home_my_info_report)
    RelativeLayout rlHomeMyInfoReport;
    @BindView(R.id.iv_home_my_info_download)
    ImageView ivHomeMyInfoDownload;
    @BindView(R.id.rl_home_my_info_download)
    RelativeLayout rlHomeMyInfoDownload;
    @BindView(R.id.iv_home_my_info_medal)
    ImageView ivHomeMyInfoMedal;
    @BindView(R.id.rl_home_my_info_medal)
    RelativeLayout rlHomeMyInfoMedal;
    @BindView(R.id.ll_my_medal)
    LinearLayout llMyMedal;
    @BindView(R.id.iv_home_my_info_qq_service)
    ImageView ivHomeMyInfoQqService;
    @BindView(R.id.rl_home_my_info_qq_service)
    RelativeLayout rlHomeMyInfoQqService;
    @BindView(R.id.iv_home_my_info_settings)
    ImageView ivHomeMyInfoSettings;
    @BindView(R.id.rl_home_my_info_settings)
    RelativeLayout rlHomeMyInfoSettings;
    @BindView(R.id.rl_user_account_setting)
    RelativeLayout rlUserAccountSetting;
    @BindView(R.id.iv_my_msg_arrow)
    ImageView ivMyMsgArrow;
    @BindView(R.id.tv_my_msg_count)
    TextView tvMyMsgCount;
    @BindView(R.id.rl_user_myMsg)
    RelativeLayout rlUserMyMsg;
    @BindView(R.id.rl_user_order)
    RelativeLayout rlUserOrder;
    @BindView(R.id.iv_my_record)
    ImageView ivMyRecord;
    @BindView(R.id.tv_view_count)
    TextView tvViewCount;
    @BindView(R.id.rl_my_record)
    RelativeLayout rlMyRecord;
    @BindView(R.id.tv_org_name_all)
    TextView tvOrgNameAll;
    /**
     * Holds the inflated layout across view recreation, so onCreateView binds and sets up
     * listeners only the first time.
     */
    private View rootView;
    private UserPresenter presenter;
    private MyLiveRecordPresenter myLiveRecordPresenter;
    private MyMedalPresenter myMedalPresenter;
    /**
     * Compared with the request code in onActivityResult; only a matching code with RESULT_OK
     * reloads the avatar.
     */
    private int REQUEST_CHANGE_HEAD_PORTRAIT = 10000;
    /**
     * Both flags must be true before the message total is shown. They are never cleared, so after
     * the first pair of answers each later callback updates the total on its own, using the other
     * side's most recent count.
     */
    boolean getTeacherMessageSuccess = false;
    boolean getClassmateMessageSuccess = false;
    /**
     * Latest totals from the teacher and classmate message pages; their sum is shown in
     * tvMyMsgCount.
     */
    private long teacherMessageNum = 0;
    private long classmateMessageNum = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated view gets back the same tree with its existing bindings and listeners
        // instead of binding a second time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_my_info, null);
            ButterKnife.bind(this, rootView);
            initView();
            initEvent();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from settings, avatar or message screens refreshes
        // everything.
        getData();
    }

    @Override
    public void onGetInfoSuccess(final UserInfoEntity userInfoEntity) {
        // A null entity or missing data leaves the name, org line and avatar as they are.
        if (userInfoEntity == null || userInfoEntity.getData() == null) {
            return;
        }
        UserInfoEntity.DataBean data = userInfoEntity.getData();
        // For role 10 the teacher name is shown, for any other role the student name. This reads
        // the application's static role field.
        String studentName = LoginUserMsgApplication.userRole == 10 ? data.getTeacherName() : data.getStudentName();
        tvNick.setText(studentName);
        // A non-empty teaching class name stored in preferences wins over the server's grade name.
        String studyEndYearName = !TextUtils.isEmpty(PreferencesUtils.getTeachingClassName(getActivity())) ? PreferencesUtils.getTeachingClassName(getActivity()) : data.getGradeName();
        // This role check reads preferences, not the static field used for the name above.
        if (PreferencesUtils.getUserRole(getActivity()) == 10) {
            tvOrgNameAll.setText(data.getOrgName());
        } else {
            // Example: class "Grade 7" and org "North" give "Grade 7     North", with five spaces
            // between them.
            tvOrgNameAll.setText(studyEndYearName + "     " + data.getOrgName());
        }

        // Saves the full URL, the upload server prefix plus the relative path, which
        // onActivityResult later reads back.
        PreferencesUtils.setAvatarsImg(mContext, PreferencesUtils.getServerUrlUploaded(mContext, "") + data.getAvatarsImg());
        // disableCache makes a changed avatar show its new image instead of a cached copy.
        BztImageLoader BztImageLoader = new BztImageLoader.Builder(getActivity())
                .placeHolder(R.drawable.img_boy1_photo)
                .error(R.drawable.img_boy1_photo)
                .useCircleCrop()
                .disableCache()
                .dontAnimate()
                .into(ivUserPhoto)
                .build();
        BztImageLoader.load(HandleUrlUtils.getHeadUrl(mContext, StringUtils.filterStr(data.getAvatarsImg())));
    }

    @Override
    public void onFailed(String msg) {
        // Only text with non-whitespace content is toasted, so a null, empty or "   " message is
        // silent.
        if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty(msg.trim())) {
            shortToast(msg);
        }
    }

    @Override
    public void onGetPointSuccess(UserPointEntity userPointEntity) {
        // Only stores the current points as a string in preferences; nothing on this screen shows
        // them.
        PreferencesUtils.setPoint(getActivity(), String.valueOf(userPointEntity.getData().getCurrentPoints()));
    }

    @Override
    public void onGetTeacherMessage(MessageListEntity mTeacherMessageListEntity) {
        getTeacherMessageSuccess = true;
        teacherMessageNum = mTeacherMessageListEntity.getPage().getTotal();
        // Example: teacher total 3 and classmate total 5 show "8", but only once both callbacks
        // have run.
        if (getTeacherMessageSuccess && getClassmateMessageSuccess) {
            tvMyMsgCount.setText(String.valueOf(teacherMessageNum + classmateMessageNum));
        }
    }

    @Override
    public void onGetClassmateMessage(MessageListEntity mClassmateMessageListEntity) {
        getClassmateMessageSuccess = true;
        classmateMessageNum = mClassmateMessageListEntity.getPage().getTotal();
        if (getTeacherMessageSuccess && getClassmateMessageSuccess) {
            tvMyMsgCount.setText(String.valueOf(teacherMessageNum + classmateMessageNum));
        }
    }

    private void initView() {
        // Each presenter receives this fragment as its view, so its results come back through the
        // callbacks below.
        presenter = new UserPresenter(this);
        myLiveRecordPresenter = new MyLiveRecordPresenter(getActivity(), this);
        myMedalPresenter = new MyMedalPresenter(getActivity(), this);
        // Asked once per view creation, not on resume; the answer arrives in isSuccess or
        // isFailed.
        myMedalPresenter.isShownMyMedalHonnerEnter();
        // For role 10 the order row is hidden.
        if (PreferencesUtils.getUserRole(getActivity()) == 10) {
            rlUserOrder.setVisibility(View.GONE);
        }
    }

    private void getData() {
        // The four requests are fired together; their answers arrive independently through the
        // callbacks.
        presenter.getUserInfo();
        presenter.getClassmateMessage();
        presenter.getTeacherMessage();
        myLiveRecordPresenter.getLiveCourseUnViewInfo(getActivity());
        // Shows the stored name and org at once; onGetInfoSuccess later replaces tvNick with the
        // server's name, while tvOrgName is only ever set here.
        tvNick.setText(PreferencesUtils.getUserName(getActivity()));
        tvOrgName.setText(PreferencesUtils.getOrgName(getActivity()));
    }

    private void initEvent() {
        // Tapping the avatar image opens SetHeaderActivity. A tap on the surrounding rlUserPhoto
        // goes to onViewClicked instead, which has no case for it.
        ivUserPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetHeaderActivity.start(getActivity());
            }
        });
        // This and the next listeners on download, messages, report, record and medal replace the
        // debounced ones the binding set, so onViewClicked never sees those rows.
        rlHomeMyInfoDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveDocDownloadAlbumActivity.start(mContext);
            }
        });
        rlUserMyMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyMsgActivity.class);
                startActivity(intent);
            }
        });
        rlHomeMyInfoQqService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startQQService();
            }
        });
        rlHomeMyInfoReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveStudyReportListActivity.start(getActivity());
            }
        });
        rlMyRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The section code is stored as text; Integer.parseInt throws
                // NumberFormatException if it is not an integer.
                LiveCenterFactory.enterMyLiveRecord(getActivity(), Integer.parseInt(PreferencesUtils.getSectionCode(getActivity())));
            }
        });

        rlHomeMyInfoMedal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the org text as it is currently shown, which getData took from
                // preferences.
                MyMedalActivity.start(getActivity(), tvOrgName.getText().toString());
            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MyInfoFragment.class);
        context.startActivity(intent);
    }

    /**
     * Opens the fixed URI with ACTION_VIEW in whichever app handles it; if none does,
     * startActivity throws ActivityNotFoundException.
     */
    private void startQQService() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse("http://q.url.cn/ABCz8o?_type=wpa&qidian=true");
        intent.setData(uri);
        startActivity(intent);
    }

    @OnClick({R.id.rl_user_photo, R.id.rl_user_order, R.id.rl_my_record, R.id.rl_home_my_info_report,
            R.id.rl_home_my_info_download, R.id.rl_user_myMsg, R.id.rl_home_my_info_medal,
            R.id.rl_user_account_setting, R.id.rl_home_my_info_settings})
    public void onViewClicked(View view) {
        // Only settings, orders and account settings reach this switch. The other bound rows have
        // had their listeners replaced by initEvent, and the photo row falls to default.
        switch (view.getId()) {
            case R.id.rl_home_my_info_settings:
                Intent intent = new Intent();
                intent.setClass(getActivity(), UserSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_user_order:
                MyOrderActivity.start(mContext);
                break;
            case R.id.rl_user_account_setting:
                AccountSafeActivity.start(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetMyLiveRecordCount(int count) {
        // Zero hides the badge entirely and skips the styling below.
        if (count == 0) {
            tvViewCount.setVisibility(View.GONE);
            return;
        } else {
            tvViewCount.setVisibility(View.VISIBLE);
        }
        // Single digits use the circle background with no padding; 10 and above use the wider
        // background with side padding. Example: 7 shows a circle "7", 42 a padded "42".
        if (count < 10) {
            tvViewCount.setBackgroundResource(R.drawable.shape_bg_view_circle);
            tvViewCount.setPadding(0, 0, 0, 0);
        } else {
            tvViewCount.setBackgroundResource(R.drawable.shape_bg_view_count);
            // Padding needs resources, so it is skipped while the fragment is detached.
            if (getActivity() != null) {
                tvViewCount.setPadding(getActivity().getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_space_common1), 0, getActivity().getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_space_common1), 0);
            }
        }
        // Counts above 99 are capped in the text. Example: 150 shows "99+".
        if (count > 99) {
            tvViewCount.setText("99+");
        } else {
            tvViewCount.setText(String.valueOf(count));
        }
    }

    @Override
    public void onGetMyLiveRecordFail(String msg) {
        if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty(msg.trim())) {
            shortToast(msg);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from the URL saved in preferences. Unlike onGetInfoSuccess, this load does not
        // disable the cache.
        if (requestCode == REQUEST_CHANGE_HEAD_PORTRAIT && resultCode == Activity.RESULT_OK) {
            String imgPath = PreferencesUtils.getAvatarsImg(getActivity());
            BztImageLoader BztImageLoader = new BztImageLoader.Builder(getActivity()).placeHolder(R.drawable.img_boy1_photo).error(R.drawable.img_boy1_photo).useCircleCrop().dontAnimate().into(ivUserPhoto).build();
            BztImageLoader.load(imgPath);
        }
    }

    @Override
    public void isSuccess(boolean isMyMedalHonnerOnOff) {
        // Shows or hides the whole medal section depending on the presenter's answer.
        llMyMedal.setVisibility(isMyMedalHonnerOnOff ? View.VISIBLE : View.GONE);
    }

    @Override
    public void isFailed(String error) {
        if (!TextUtils.isEmpty(error) && !TextUtils.isEmpty(error.trim())) {
            shortToast(error);
        }
    }

}
