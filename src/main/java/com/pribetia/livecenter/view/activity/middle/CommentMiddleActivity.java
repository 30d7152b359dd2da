/*
 * Collects a star rating, free text and answers to a list of questions for one live course, and
 * submits them through LiveCommentPresenter. onCreate binds the views, reads the course and live
 * codes from the launch intent, and asks the presenter for the questions. The questions arrive in
 * onGetLiveCommentList and fill commentContentEntities, the list the adapter displays. Commit
 * doubles the star value into a score, turns each question's checked options into a
 * CommentSimpleEntity, serialises them to JSON and calls saveComment. Success returns the score to
 * the launching activity; the back key and the back icon both ask for confirmation before closing.
 */
package com.pribetia.livecenter.view.activity.middle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.LiveCommentBaseAdapter;
import com.pribetia.livecenter.bean.CommentSimpleEntity;
import com.pribetia.livecenter.bean.LiveCommentQuestionEntity;
import com.pribetia.livecenter.common.AndroidBug5497Workaround;
import com.pribetia.livecenter.common.TopItemDecoration;
import com.pribetia.livecenter.network.interface4view.ILiveCommentView;
import com.pribetia.livecenter.network.presenter.LiveCommentPresenter;
import com.pribetia.livecenter.utils.StatusBarUtil;
import com.pribetia.livecenter.view.activity.base.BaseActivity;
import com.pribetia.livecenter.view.widget.RatingBar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CommentMiddleActivity extends BaseActivity implements ILiveCommentView {
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.rb_comment_score)
    RatingBar ratingBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.ll_title)
    LinearLayout llTitleBar;
    @BindView(R.id.rcv_content)
    RecyclerView rcvContent;

    @BindView(R.id.v_line)
    View vLine;

    private LiveCommentPresenter presenter;
    /**
     * Both codes come from the extras written by start and are passed unchanged to saveComment.
     */
    private String liveCourseCode;
    private String liveCode;

    /**
     * Shared with the adapter; commit reads the checked flags on these questions' options, so this
     * must stay the same list instance.
     */
    private List<LiveCommentQuestionEntity.LiveCommentQuestionDetail> commentContentEntities = new ArrayList<>();
    private LiveCommentBaseAdapter liveCommentBaseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_comment_middle);
        AndroidBug5497Workaround.assistActivity(this);
        // Must follow setContentView, since binding looks up each required view in the window and
        // fails if one is missing.
        ButterKnife.bind(this);
        StatusBarUtil.setPaddingSmart(this, llTitleBar);
        setStatusBarFontIconDark(true);
        initView();
        initEvent();
    }

    private void initView() {
        presenter = new LiveCommentPresenter(this, this);
        liveCourseCode = getIntent().getStringExtra("liveCourseCode");
        liveCode = getIntent().getStringExtra("liveCode");
        rcvContent.setNestedScrollingEnabled(false);
        // The initial label shows a fixed 10 rather than reading the rating bar; the span enlarges
        // only the last character to 18 density-independent pixels.
        String commonString = "10分";
        SpannableString spannableString = new SpannableString(commonString);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(18, true);
        spannableString.setSpan(absoluteSizeSpan, commonString.length() - 1, commonString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvComment.setText(spannableString);

        liveCommentBaseAdapter = new LiveCommentBaseAdapter(
                R.layout.live_item_comment_middle,
                R.layout.live_comment_option_middle,
                commentContentEntities);
        rcvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvContent.setAdapter(liveCommentBaseAdapter);
        rcvContent.addItemDecoration(new TopItemDecoration(getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_space_important2)));
        // Questions load asynchronously; a commit made before they arrive sends no question
        // details.
        presenter.getCommentQuestionList();
    }

    private void initEvent() {
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Doubling happens before the cast, so half steps are kept: 4.5 sends 9.
                int star = (int) (ratingBar.getStarStep() * 2);
                String content = etContent.getText().toString().trim();
                List<CommentSimpleEntity> questionList = new ArrayList<>();
                if (commentContentEntities.size() > 0) {
                    for (LiveCommentQuestionEntity.LiveCommentQuestionDetail detailEntity : commentContentEntities) {
                        CommentSimpleEntity simpleEntity = new CommentSimpleEntity(detailEntity.getId());
                        List<LiveCommentQuestionEntity.LiveCommentQuestionOption> optionVos = detailEntity.getQuestionOptionVos();
                        StringBuilder stringBuilder = new StringBuilder();

                        // Records whether any option of this question is checked.
                        boolean hasDone = false;

                        if (optionVos != null && optionVos.size() > 0) {
                            for (LiveCommentQuestionEntity.LiveCommentQuestionOption questionOption : optionVos) {
                                if (questionOption.isChecked()) {
                                    hasDone = true;
                                    // For a DANX question only the first checked option is kept
                                    // and the scan stops. Other types collect every checked id as
                                    // a comma-separated string, so ids 3 and 7 give "3,7,".
                                    if (TextUtils.equals(detailEntity.getQuestionType(), "DANX")) {
                                        simpleEntity.setOptionIds(String.valueOf(questionOption.getId()));
                                        break;
                                    } else {
                                        stringBuilder.append(questionOption.getId());
                                        stringBuilder.append(",");
                                    }
                                }
                            }

                        }
                        // One unanswered question stops the whole commit with a toast and nothing
                        // is sent; a question with no options counts as unanswered.
                        if (!hasDone) {
                            Toast.makeText(CommentMiddleActivity.this, "请对本次直播打分并完成问题", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        //不是单选的需要加入 对应的选项字段
                        if (!TextUtils.equals(detailEntity.getQuestionType(), "DANX")) {
                            // Drops the trailing comma, so "3,7," becomes "3,7". hasDone
                            // guarantees at least one id was appended, so the builder is not empty
                            // here.
                            simpleEntity.setOptionIds(stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString());
                        }

                        questionList.add(simpleEntity);
                    }
                }

                // With no questions the detail string stays empty rather than becoming an empty
                // JSON array.
                String commentDetailStr = "";
                if (questionList.size() > 0) {
                    Gson gson = new Gson();
                    commentDetailStr = gson.toJson(questionList);
                }

                // The score and the JSON details are sent as strings; an empty text comment is not
                // blocked.
                presenter.saveComment(liveCode, liveCourseCode, content,
                        String.valueOf(star), commentDetailStr);
            }
        });

        ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float star) {
                // Uses the same doubling as commit, so the label matches what will be sent: 3.5
                // stars shows 7.
                String commonString = (int) (star * 2) + "分";
                SpannableString ss = new SpannableString(commonString);
                AbsoluteSizeSpan ass = new AbsoluteSizeSpan(18, true);
                ss.setSpan(ass, commonString.length() - 1, commonString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvComment.setText(ss);
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int i = s.length();
                // Only warns once the text reaches 200 characters without trimming it; the toast
                // repeats on every further change at or above that length.
                if (i >= 200) {
                    shortToast("评价的最大字数为200字！");
                }
            }
        });
    }

    public static void start(Activity activity, String liveCode, String liveCourseCode) {
        Intent starter = new Intent(activity, CommentMiddleActivity.class);
        starter.putExtra("liveCourseCode", liveCourseCode);
        starter.putExtra("liveCode", liveCode);
        // Request code 0; the result is set in onSaveCommentSuccess.
        activity.startActivityForResult(starter, 0);
    }

    @Override
    public void onGetLiveAlbumListFail(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSaveCommentSuccess(float score) {
        Toast.makeText(this, "评价成功", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        // Passes back the score reported by the presenter with result code 0, then closes.
        intent.putExtra("score", score);
        setResult(0, intent);
        finish();
    }

    @Override
    public void onSaveCommentFail(String errorMsg) {
        // The screen stays open with its entered answers so the user can commit again; the error
        // message itself is not shown.
        Toast.makeText(this, "评价失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetLiveCommentList(List<LiveCommentQuestionEntity.LiveCommentQuestionDetail> data) {
        // The divider appears only when at least one question is returned.
        if (data.size() > 0) {
            vLine.setVisibility(View.VISIBLE);
        }
        // Refilled in place so the adapter's reference stays valid.
        commentContentEntities.clear();
        commentContentEntities.addAll(data);
        liveCommentBaseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the same confirmation as the back icon instead of closing
        // directly.
        confirmExit();
    }

    private void confirmExit() {
        new MaterialDialog.Builder(this)
                .title("确认关闭评价")
                .content("关闭后当前评价信息不会保留")
                .negativeText("关闭评价")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                })
                .positiveText("再想想")
                .show();
    }
}
