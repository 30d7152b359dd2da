/*
 * Collects and submits a review of a live session: a star rating, answers to questions supplied by
 * the server, and free text. initView reads liveCode and liveCourseCode from the intent extras set
 * by start, shows a default "10.0分" label and asks LiveCommentPresenter for the questions.
 * onGetLiveCommentList then fills commentContentEntities, the list the adapter shares. On commit,
 * each question's checked options become a CommentSimpleEntity, the entities are serialized with
 * Gson, and the result is sent with the doubled star score. On success the score goes back to the
 * caller through setResult; the back icon and the back key both go through a confirmation dialog.
 */
package com.pribetia.livecenter.view.activity.primary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.pribetia.livecenter.R2;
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

/**
 * Description:评价界面
 */

public class CommentPrimaryActivity extends BaseActivity implements ILiveCommentView {
    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_comment)
    TextView tvComment;
    @BindView(R2.id.rb_comment_score)
    RatingBar ratingBar;
    @BindView(R2.id.tv_commit)
    TextView tvCommit;
    @BindView(R2.id.ll_title)
    LinearLayout llTitleBar;
    @BindView(R2.id.rcv_content)
    RecyclerView rcvContent;

    @BindView(R2.id.et_content)
    EditText etContent;

    @BindView(R2.id.v_line)
    View vLine;

    private LiveCommentPresenter presenter;

    private String liveCourseCode;
    private String liveCode;
    /**
     * This list is shared with liveCommentBaseAdapter, so it is refilled in place and never
     * replaced.
     */
    private List<LiveCommentQuestionEntity.LiveCommentQuestionDetail> commentContentEntities = new ArrayList<>();
    private LiveCommentBaseAdapter liveCommentBaseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_comment_primary);
        AndroidBug5497Workaround.assistActivity(this);
        // Binding must follow setContentView because the views are looked up in that layout, and
        // initView and initEvent both use the bound fields.
        ButterKnife.bind(this);
        StatusBarUtil.setPaddingSmart(this, llTitleBar);
        setStatusBarFontIconDark(true);
        initView();
        initEvent();
    }

    /**
     * 初始化界面数据
     */
    private void initView() {
        presenter = new LiveCommentPresenter(this, this);
        // The keys match the ones written by start; if the screen is started any other way, both
        // codes are null.
        liveCourseCode = getIntent().getStringExtra("liveCourseCode");
        liveCode = getIntent().getStringExtra("liveCode");

        rcvContent.setNestedScrollingEnabled(false);
        String score = "10.0分";
        SpannableString spannableString = new SpannableString(score);
        // Only the final character, "分", is sized to 18dp: in "10.0分" (length 5) the span covers
        // index 4 to 5. The default text assumes a full rating and uses a decimal form, while the
        // listener below shows whole numbers.
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), score.length() - 1, score.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvComment.setText(spannableString);
        // The adapter takes one layout for a question and one for an option row, and it renders
        // commentContentEntities directly.
        liveCommentBaseAdapter = new LiveCommentBaseAdapter(R.layout.live_item_comment_primary, R.layout.live_comment_option_primary, commentContentEntities);
        rcvContent.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        rcvContent.addItemDecoration(new TopItemDecoration(getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_space_important2)));
        rcvContent.setAdapter(liveCommentBaseAdapter);
        // The questions arrive later through onGetLiveCommentList or the failure callback.
        presenter.getCommentQuestionList();
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Doubling happens before the cast, so half steps are kept: 3.5 stars gives 7.
                int overall = (int) (ratingBar.getStarStep() * 2);
                String contentStr = etContent.getText().toString().trim();
                // This stays an empty string when there are no questions, and the empty string is
                // what is sent.
                String questionOptionEntities = "";
                if (commentContentEntities.size() > 0) {
                    List<CommentSimpleEntity> simpleEntities = new ArrayList<>();
                    for (LiveCommentQuestionEntity.LiveCommentQuestionDetail commentQuestionDetail : commentContentEntities) {
                        CommentSimpleEntity commentQuestionEntity = new CommentSimpleEntity(commentQuestionDetail.getId());
                        List<LiveCommentQuestionEntity.LiveCommentQuestionOption> questionOptionVos = commentQuestionDetail.getQuestionOptionVos();
                        // Records whether the current question has at least one checked option.
                        boolean hasCheckout = false;
                        StringBuilder stringBuilder = new StringBuilder();
                        if (questionOptionVos != null && questionOptionVos.size() > 0) {
                            for (LiveCommentQuestionEntity.LiveCommentQuestionOption option : questionOptionVos) {
                                if (option.isChecked()) {
                                    hasCheckout = true;
                                    // A "DANX" question keeps only the first checked option and
                                    // stops scanning. Any other type collects every checked id,
                                    // each followed by a comma.
                                    if (TextUtils.equals(commentQuestionDetail.getQuestionType(), "DANX")) {
                                        commentQuestionEntity.setOptionIds(option.getId() + "");
                                        break;
                                    } else {
                                        stringBuilder.append(option.getId() + ",");
                                    }
                                }
                            }
                        }
                        // One unanswered question stops the whole submit with a toast, and nothing
                        // is sent.
                        if (!hasCheckout) {
                            Toast.makeText(CommentPrimaryActivity.this, "请对本次直播打分并完成问题", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (!TextUtils.equals(commentQuestionDetail.getQuestionType(), "DANX")) {
                            // Removes the trailing comma, so checked ids 3 and 7 give "3,7," and
                            // then "3,7". hasCheckout guarantees at least one id was appended, so
                            // the builder is never empty here.
                            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                            commentQuestionEntity.setOptionIds(stringBuilder.toString());
                        }
                        simpleEntities.add(commentQuestionEntity);
                    }

                    Gson gson = new Gson();
                    // The result is a JSON array with one entry per question, in the same order as
                    // the questions.
                    questionOptionEntities = gson.toJson(simpleEntities);
                }
                presenter.saveComment(liveCode, liveCourseCode,
                        contentStr, overall + "", questionOptionEntities);
            }
        });
        ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // Same rule as the submitted score: the rating is doubled, then truncated, so 4.5
                // shows "9分".
                String score = (int) (RatingCount * 2) + "分";
                SpannableString spannableString = new SpannableString(score);
                spannableString.setSpan(new AbsoluteSizeSpan(18, true), score.length() - 1, score.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvComment.setText(spannableString);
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
                // The warning repeats on every edit while the text is 200 characters or longer;
                // the text is not cut here.
                if (s.length() >= 200) {
                    shortToast("评价的最大字数为200字！");
                }
            }
        });
    }

    /**
     * Starts this screen for a result with request code 0; the two extras are read back in
     * initView.
     */
    public static void start(Activity context, String liveCode, String liveCourseCode) {
        Intent intent = new Intent(context, CommentPrimaryActivity.class);
        intent.putExtra("liveCourseCode", liveCourseCode);
        intent.putExtra("liveCode", liveCode);
        context.startActivityForResult(intent, 0);
    }

    @Override
    public void onGetLiveAlbumListFail(String errorInfo) {
        // Shows the server's error text as it is.
        Toast.makeText(this, errorInfo, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSaveCommentSuccess(float score) {
        Toast.makeText(CommentPrimaryActivity.this, "评价成功", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.putExtra("score", score);
        // The caller receives result code 0 and the score as a float extra under "score".
        setResult(0, intent);
        finish();
    }

    @Override
    public void onSaveCommentFail(String errorInfo) {
        // The server's error text is not shown, and the screen stays open so the user can submit
        // again.
        Toast.makeText(CommentPrimaryActivity.this, "评价失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetLiveCommentList(List<LiveCommentQuestionEntity.LiveCommentQuestionDetail> commentQuestionDetails) {
        // The divider is only ever made visible here; with no questions it keeps its layout state.
        if (commentQuestionDetails.size() > 0) {
            vLine.setVisibility(View.VISIBLE);
        }
        commentContentEntities.clear();
        commentContentEntities.addAll(commentQuestionDetails);
        liveCommentBaseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    private void confirmExit() {
        // The negative button closes the screen and drops the draft. The positive button has no
        // callback and only dismisses the dialog, so the user stays on the screen.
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
