/*
 * Shows the signed-in user's profile page: name, school, avatar, points, rank, app version and
 * weekly count badges, plus a set of entries that open other screens. On first view creation it
 * inflates and binds the layout, fills the labels from values kept in preferences, then asks
 * UserPresenter for fresh data; the IUserView callbacks in this class overwrite the labels and
 * badges with what they receive. Badge counts are requested again each time the fragment is hidden
 * or shown. The avatar and points are reread from preferences when the profile and points screens
 * return RESULT_OK.
 */
package com.pribetia.xtyk.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.bean.IndexView;
import com.pribetia.xtyk.bean.eventbus.StudyTopTabBus;
import com.pribetia.xtyk.bean.retrofit.MonthlyStudyDataEntity;
import com.pribetia.xtyk.bean.retrofit.NoteListEntity;
import com.pribetia.xtyk.bean.retrofit.WrongQuestionEntity;
import com.pribetia.xtyk.common.BztImageLoader;
import com.pribetia.xtyk.common.HandleTimeUtils;
import com.pribetia.xtyk.common.PhoneMsgUtils;
import com.pribetia.xtyk.m_question.view.MyQuestionAnswerFragment;
import com.pribetia.xtyk.presenter.UserPresenter;
import com.pribetia.xtyk.view.activity.AccountSafeActivity;
import com.pribetia.xtyk.view.activity.CloudActivity;
import com.pribetia.xtyk.view.activity.ECardLoginActivity;
import com.pribetia.xtyk.view.activity.FeedBackActivity;
import com.pribetia.xtyk.view.activity.HelpActivity;
import com.pribetia.xtyk.view.activity.LoginCenterActivity;
import com.pribetia.xtyk.view.activity.MyMsgActivity;
import com.pribetia.xtyk.view.activity.MyPointIndexActivity;
import com.pribetia.xtyk.view.activity.NoteListActivity;
import com.pribetia.xtyk.m_index.view.AllRecommendResActivity;
import com.pribetia.xtyk.view.activity.StudySituationActivity;
import com.pribetia.xtyk.view.activity.UserMsgActivity;
import com.pribetia.xtyk.view.activity.UserSettingActivity;
import com.pribetia.xtyk.view.interface4view.IUserView;
import com.pribetia.xtyk.view.interface4view.OnFragmentJumpListener;

import io.rong.imlib.RongIMClient;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 我的
 */

public class UserFragment extends BaseFragment implements IUserView {
    @BindView(R.id.tv_points)
    TextView tvPoints;
    @BindView(R.id.tv_course_num)
    TextView tvCourseNum;
    @BindView(R.id.tv_homework_num)
    TextView tvHomeworkNum;
    @BindView(R.id.tv_evaluate_num)
    TextView tvEvaluateNum;
    @BindView(R.id.tv_wrongQues_num)
    TextView tvWrongQuesNum;
    @BindView(R.id.tv_note_num)
    TextView tvNoteNum;
    @BindView(R.id.tv_user_name)
    TextView tvName;
    @BindView(R.id.tv_user_school)
    TextView tvSchool;
    @BindView(R.id.iv_user_head)
    ImageView ivHead;
    @BindView(R.id.tv_index_level)
    TextView tvRank;
    @BindView(R.id.rl_user_top)
    RelativeLayout rlUserTop;
    @BindView(R.id.rl_user_myCloud)
    RelativeLayout rlMyCloud;
    @BindView(R.id.rl_user_myPoint)
    RelativeLayout rlMyPoint;
    @BindView(R.id.rl_user_help)
    RelativeLayout rlHelp;
    @BindView(R.id.rl_user_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.rl_user_quit)
    RelativeLayout rlQuit;
    @BindView(R.id.rl_course)
    RelativeLayout rlCourse;
    @BindView(R.id.rl_homework)
    RelativeLayout rlHomework;
    @BindView(R.id.rl_evaluate)
    RelativeLayout rlEvaluate;
    @BindView(R.id.rl_error)
    RelativeLayout rlError;
    @BindView(R.id.rl_note)
    RelativeLayout rlNote;
    @BindView(R.id.rl_recommend_resource)
    RelativeLayout rlRecommendResource;
    @BindView(R.id.rl_user_study_situation)
    RelativeLayout rlStudySituation;
    @BindView(R.id.rl_user_msg)
    RelativeLayout rlMyMsg;
    @BindView(R.id.rl_user_feedback)
    RelativeLayout rlFeedBack;
    @BindView(R.id.rl_user_account_safe)
    RelativeLayout rlAccountSafe;
    @BindView(R.id.rl_user_my_QA)
    RelativeLayout rlMyQA;
    @BindView(R.id.tv_versionName)
    TextView tvVersionName;
    @BindView(R.id.rl_user_doc_download)
    RelativeLayout rlDocDownload;
    @BindView(R.id.ll_points)
    LinearLayout llPoints;
    /**
     * Inflated once and kept, so a later onCreateView call returns the same tree with its bindings
     * and listeners still in place.
     */
    private View rootView;
    private LoginUserMsgApplication app;
    private UserPresenter userPresenter;
    /**
     * noteNum, homeworkNum, courseNum and evaluateNum hold the last counts shown on their badges;
     * the callbacks that set them overwrite them whole rather than adding to them.
     */
    private int noteNum;
    private int wrongQuesNum;
    private int homeworkNum;
    private int courseNum;
    private int evaluateNum;
    /**
     * Host activity, cast in onCreateView; the course, homework and evaluate entries use it to
     * switch the host to its page 3.
     */
    private OnFragmentJumpListener onFragmentJumpListener;
    //头像
    public static final int CHANGE_AVATAR = 1;
    //积分页面
    public static final int TO_POINT_PAGE = 2;

    /**
     * Order matters here: the presenter must exist before initMsg calls it, and ButterKnife.bind
     * must fill the view fields before initMsg and initEvent touch them, or those calls would hit
     * null views. The cast throws ClassCastException if the host activity does not implement
     * OnFragmentJumpListener.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached root skips re-inflation, re-binding, registering the listeners
        // again and a second round of presenter requests.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_user, null);
        userPresenter = new UserPresenter(getContext(), this);
        onFragmentJumpListener = (OnFragmentJumpListener) getActivity();
        ButterKnife.bind(this, rootView);
        initMsg();
        initEvent();
        return rootView;
    }

    /**
     * Request code CHANGE_AVATAR comes back from UserMsgActivity and reloads the avatar from the
     * address kept in preferences. TO_POINT_PAGE comes back from MyPointIndexActivity and rereads
     * the points. Any other code, or a result other than RESULT_OK, changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHANGE_AVATAR && resultCode == Activity.RESULT_OK) {
            // Same loader setup as in initMsg (circle crop, same placeholder and error image), so
            // the avatar looks the same whether it was set on first load or after a change.
            String avatarsImg = PreferencesUtils.getAvatarsImg(getActivity());
            new BztImageLoader
                    .Builder(getActivity())
                    .useCircleCrop()
                    .disableCache()
                    .placeHolder(R.drawable.img_boy1_photo)
                    .error(R.drawable.img_boy1_photo)
                    .into(ivHead)
                    .build()
                    .load(avatarsImg);
        } else if (requestCode == TO_POINT_PAGE && resultCode == Activity.RESULT_OK) {
            tvPoints.setText(PreferencesUtils.getPoint(getActivity()));
        }
    }

    /**
     * Runs on both hiding and showing, because hidden is not checked. Each tab switch therefore
     * rereads points and rank from preferences and sends the three count requests of loadNum
     * again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        tvPoints.setText(PreferencesUtils.getPoint(getActivity()));
        tvRank.setText(PreferencesUtils.getPointRank(getActivity()));
        loadNum();
    }

    /**
     * Called once per view creation. Because the root view is cached, these listeners are
     * registered only once.
     */
    private void initEvent() {
        rlDocDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // The points strip and the my-points row open the same screen with TO_POINT_PAGE, so
        // either path refreshes the points label on return.
        llPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(getActivity(), MyPointIndexActivity.class),
                        TO_POINT_PAGE);
            }
        });
        //头像
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), UserMsgActivity.class);
                startActivityForResult(intent, CHANGE_AVATAR);
            }
        });
        //课程
        rlCourse.setOnClickListener(new View.OnClickListener() {
            // Course, homework and evaluate all switch the host to page 3 and then post a sticky
            // StudyTopTabBus with tab index 0, 1 or 2. Because the event is sticky, EventBus keeps
            // it, and a subscriber that registers after the page switch still receives the tab to
            // select.
            @Override
            public void onClick(View view) {
                onFragmentJumpListener.jumpToFragment(3);
                EventBus.getDefault().postSticky(new StudyTopTabBus(0));
            }
        });
        //作业
        rlHomework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFragmentJumpListener.jumpToFragment(3);
                EventBus.getDefault().postSticky(new StudyTopTabBus(1));
            }
        });
        //评价
        rlEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFragmentJumpListener.jumpToFragment(3);
                EventBus.getDefault().postSticky(new StudyTopTabBus(2));
            }
        });
        //错题
        rlError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, WrongHomeworkFragment.class));
            }
        });
        //笔记
        rlNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), NoteListActivity.class));
            }
        });
        //推荐资源
        rlRecommendResource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), AllRecommendResActivity.class));
            }
        });
        //我的云盘
        rlMyCloud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), CloudActivity.class));
            }
        });
        //学习情况
        rlStudySituation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), StudySituationActivity.class));
            }
        });
        //我的问题回答
        rlMyQA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), MyQuestionAnswerFragment.class));
            }
        });
        //积分
        rlMyPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(getActivity(), MyPointIndexActivity.class),
                        TO_POINT_PAGE);
            }
        });
        //我的消息
        rlMyMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), MyMsgActivity.class));
            }
        });
        //帮助
        rlHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), HelpActivity.class);
                startActivity(intent);
            }
        });
        //账号安全
        rlAccountSafe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //账号安全
                Intent intent = new Intent(getActivity(), AccountSafeActivity.class);
                startActivity(intent);
            }
        });
        //意见反馈
        rlFeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FeedBackActivity.class);
                startActivity(intent);
            }
        });
        //设置
        rlSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), UserSettingActivity.class);
                startActivity(intent);
            }
        });
        //退出登录
        rlQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the positive button acts; no handler is attached to the negative button.
                new MaterialDialog.Builder(mContext)
                        .title("提示")
                        .content("是否确认退出？")
                        .positiveText("确认")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Writes 0 under "Flag", signs out of the Rong IM client, then
                                // opens the login screen that matches how the user signed in. It
                                // finishes the host activity so that pressing back does not return
                                // to this page.
                                PreferencesUtils.putInt(getActivity(), "Flag", 0);
                                //退出登录
                                RongIMClient.getInstance().logout();
                                Intent intent = new Intent();
                                // Users who logged in by ECard go back to ECardLoginActivity;
                                // everyone else goes to LoginCenterActivity.
                                if (PreferencesUtils.isECardLogin(mContext)) {
                                    intent.setClass(getActivity(), ECardLoginActivity.class);
                                } else {
                                    intent.setClass(getActivity(), LoginCenterActivity.class);
                                }
                                startActivity(intent);
                                getActivity().finish();
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Fills the page from preferences first so it is not blank while requests run. It then asks
     * the presenter for user info and for points and level; onGetPointAndLevel later replaces the
     * cached points and rank.
     */
    private void initMsg() {
        app = LoginUserMsgApplication.getInstance();
        String avatarsImg = PreferencesUtils.getAvatarsImg(getActivity());
        new BztImageLoader
                .Builder(getActivity())
                .useCircleCrop()
                .disableCache()
                .placeHolder(R.drawable.img_boy1_photo)
                .error(R.drawable.img_boy1_photo)
                .into(ivHead)
                .build()
                .load(avatarsImg);
        tvName.setText(PreferencesUtils.getUserName(getActivity()));
        tvSchool.setText(PreferencesUtils.getOrgName(getActivity()));
        tvPoints.setText(PreferencesUtils.getPoint(getActivity()));
        tvRank.setText(PreferencesUtils.getPointRank(getActivity()));
        loadNum();
        //获取用户信息
        userPresenter.getUserInfo(getActivity());
        tvVersionName.setText(PhoneMsgUtils.versionName(getActivity()));
        //获取用户积分与等级
        userPresenter.getPointAndLevel(getActivity());
    }

    /**
     * A null point or level leaves the label as set from preferences instead of clearing it.
     */
    @Override
    public void onGetPointAndLevel(String point, String level) {
        if (point != null) {
            tvPoints.setText(point);
        }
        if (level != null) {
            tvRank.setText(level);
        }
    }

    /**
     * Sums questionCount over every entry. Entries of 40 and 70 give 110, shown as "99+"; a total
     * of 5 shows "本周+5"; a total of 0 or below hides the badge. The time range comes from loadNum
     * and is this week's start and end.
     */
    @Override
    public void getWrongQuestionNum(WrongQuestionEntity wrongQuestionEntity) {
        int num = 0;
        for (WrongQuestionEntity.Data data : wrongQuestionEntity.getData()) {
            num = num + data.getQuestionCount();
        }
        if (num > 0) {
            tvWrongQuesNum.setVisibility(View.VISIBLE);
            if (num > 99) {
                tvWrongQuesNum.setText("99+");
            } else {
                tvWrongQuesNum.setText("本周+" + num);
            }
        } else {
            tvWrongQuesNum.setVisibility(View.GONE);
        }
    }

    /**
     * The count is the size of the returned list, not a sum of its items. A null list hides the
     * badge, while an empty list stays visible as "本周+0". Any non-null count is also saved with
     * PreferencesUtils.setNoteNum.
     */
    @Override
    public void getNoteNum(NoteListEntity noteListEntity) {
        if (noteListEntity.getData() != null) {
            noteNum = noteListEntity.getData().size();
            tvNoteNum.setVisibility(View.VISIBLE);
            if (noteNum > 99) {
                tvNoteNum.setText("99+");
            } else {
                tvNoteNum.setText("本周+" + noteNum);
            }

            PreferencesUtils.setNoteNum(getActivity(), noteNum);
        } else {
            tvNoteNum.setVisibility(View.GONE);
        }
    }

    /**
     * The three badge counts are read from preferences, not from list. Each follows the same rule:
     * above 99 shows "99+", 1 to 99 shows the number itself, and 0 or below hides the badge. For
     * example, a homework count of 120 shows "99+" and 7 shows "7".
     */
    @Override
    public void loadRcvData(List<IndexView> list) {

        homeworkNum = PreferencesUtils.getHomeworkNum(mContext);
        courseNum = PreferencesUtils.getCourseNum(mContext);
        evaluateNum = PreferencesUtils.getEvaluateNum(mContext);

        if (homeworkNum > 0) {
            tvHomeworkNum.setVisibility(View.VISIBLE);
            if (homeworkNum > 99) {
                tvHomeworkNum.setText("99+");
            } else {
                tvHomeworkNum.setText("" + homeworkNum);
            }
        } else {
            tvHomeworkNum.setVisibility(View.GONE);

        }

        if (courseNum > 0) {
            tvCourseNum.setVisibility(View.VISIBLE);
            if (courseNum > 99) {
                tvCourseNum.setText("99+");
            } else {
                tvCourseNum.setText("" + courseNum);
            }
        } else {
            tvCourseNum.setVisibility(View.GONE);
        }

        if (evaluateNum > 0) {
            tvEvaluateNum.setVisibility(View.VISIBLE);
            if (evaluateNum > 99) {
                tvEvaluateNum.setText("99+");
            } else {
                tvEvaluateNum.setText("" + evaluateNum);
            }
        } else {
            tvEvaluateNum.setVisibility(View.GONE);
        }

    }

    @Override
    public void setMonthlyStudyData(MonthlyStudyDataEntity monthlyStudyDataEntity) {

    }

    /**
     * Sends three separate requests: notes and wrong questions for this week's start-to-end range,
     * and getRcvInfo for the stored account. The callbacks here that render such results are
     * getNoteNum, getWrongQuestionNum and loadRcvData.
     */
    private void loadNum() {
        userPresenter.getNoteNum(mContext, HandleTimeUtils.getThisWeekStartTime(), HandleTimeUtils.getThisWeekEndTime());
        userPresenter.getRcvInfo(mContext, PreferencesUtils.getAccount(getActivity()));
        userPresenter.getWrongQuestion(getActivity(), HandleTimeUtils.getThisWeekStartTime(), HandleTimeUtils.getThisWeekEndTime());
    }
}
