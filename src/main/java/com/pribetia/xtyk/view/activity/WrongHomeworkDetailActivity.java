/*
 * Keeps one WrongHomeworkConfig (subject, grade, term and three filter codes) and never loads the
 * page itself. Each change is posted as a sticky WrongHomeworkEventClass on EventBus for the page
 * to pick up, with a flag saying whether to cut. The presenter supplies the difficulty and
 * question-type lists behind the filter menus. The remaining callbacks report whether the page can
 * be cut, ask for a reload, report a failure, or mark that the wrong questions changed.
 */
package com.pribetia.xtyk.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.DifficultyInfoEntity;
import com.pribetia.xtyk.bean.SubjectTypeEntity;
import com.pribetia.xtyk.bean.WrongHomeworkConfig;
import com.pribetia.xtyk.bean.WrongHomeworkEventClass;
import com.pribetia.xtyk.bean.WrongHomeworkInfoEntity;
import com.pribetia.xtyk.presenter.WrongHomeworkDetailPresenter;
import com.pribetia.xtyk.view.fragment.CuttedHomeworkFragment;
import com.pribetia.xtyk.view.fragment.WrongHomeworkFragment;
import com.pribetia.xtyk.view.interface4view.IWrongHomeworkDetailView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 某学科的错题：网页列表（CuttedHomeworkFragment），页面可剪切时显示“剪切”按钮。
 * “筛选”按难度、题型或知识点（KnowledgeFilterActivity）重新加载页面。
 * 错题有变动时以 RESULT_OK 返回，错题本刷新。
 */
public class WrongHomeworkDetailActivity extends BaseActivity implements IWrongHomeworkDetailView,
        CuttedHomeworkFragment.RefreshCuttedWrongHomeworkListener {
    /**
     * Request code for KnowledgeFilterActivity; onActivityResult handles only this code.
     */
    private static final int KNOWLEDGE_FILTER = 1;
    /**
     * The single filter state. Each filter edits only its own field, so choices add up: picking a
     * question type keeps an earlier difficulty.
     */
    public WrongHomeworkConfig config = new WrongHomeworkConfig();
    public String subjectCode;
    private TextView tvCut;
    /**
     * Start empty, so the filter menus offer only 全部 until the presenter delivers a list; the
     * setters replace these lists rather than adding to them.
     */
    private ArrayList<DifficultyInfoEntity> difficultyList = new ArrayList<>();
    private ArrayList<SubjectTypeEntity> subjectTypeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrong_homework_detail);
        // The info entity travels under WrongHomeworkFragment's SUBJECT_CODE key; without it the
        // config keeps its defaults and the title is left unchanged.
        WrongHomeworkInfoEntity info = (WrongHomeworkInfoEntity) getIntent().getSerializableExtra(WrongHomeworkFragment.SUBJECT_CODE);
        if (info != null) {
            subjectCode = info.getSubjectCode();
            config.setGradeCode(info.getGradeCode());
            config.setTermCode(info.getTermCode());
            config.setSubjectCode(info.getSubjectCode());
            // no filter yet: the page takes empty codes
            config.setSubjectType("");
            config.setDifficultCode("");
            config.setKnowledgePoint("");
            config.setTbcCodes("");
            ((TextView) findViewById(R.id.tv_title)).setText(info.getSubjectName());
        }
        tvCut = (TextView) findViewById(R.id.tv_cut);
        tvCut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only place that posts with cut = true; every other post reloads without
                // cutting.
                postConfig(true);
            }
        });
        findViewById(R.id.tv_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(WrongHomeworkDetailActivity.this).items("难度", "题型", "知识点")
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                // Positions follow the item order above: 0 is difficulty, 1 is
                                // question type, 2 is knowledge point.
                                if (position == 2) {
                                    // The whole current config goes to the knowledge filter under
                                    // the "isShow" key.
                                    startActivityForResult(new Intent(WrongHomeworkDetailActivity.this, KnowledgeFilterActivity.class)
                                            .putExtra("isShow", config), KNOWLEDGE_FILTER);
                                } else {
                                    chooseFilter(position == 0);
                                }
                            }
                        }).show();
            }
        });
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Because posts are sticky, the last event posted before the fragment registers is still
        // delivered to it when it does register.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_wrong_homework, CuttedHomeworkFragment.newInstance()).commit();
        WrongHomeworkDetailPresenter presenter = new WrongHomeworkDetailPresenter(this, this);
        presenter.getDifficultListLevel(this);
        // The question types depend on the grade code, so this call must come after the config is
        // filled from the intent.
        presenter.getSubjectType(this, config.getGradeCode());
    }

    /** A difficulty level or a question type, or 全部 (no code); the page reloads with it. */
    private void chooseFilter(final boolean difficulty) {
        ArrayList<String> names = new ArrayList<>();
        // 全部 sits at index 0 and shifts the real entries by one, so picking position 3 selects
        // list item 2.
        names.add("全部");
        if (difficulty) {
            for (DifficultyInfoEntity level : difficultyList) {
                names.add(level.getDifficultyName());
            }
        } else {
            for (SubjectTypeEntity type : subjectTypeList) {
                names.add(type.getQuestionTypeName());
            }
        }
        new MaterialDialog.Builder(this).items(names).itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                if (difficulty) {
                    // Position 0 clears the code; for example position 1 takes
                    // difficultyList.get(0).
                    config.setDifficultCode(position == 0 ? "" : difficultyList.get(position - 1).getDifficultyCode());
                } else {
                    config.setSubjectType(position == 0 ? "" : subjectTypeList.get(position - 1).getQuestionTypeCode());
                }
                postConfig(false);
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == KNOWLEDGE_FILTER && resultCode == RESULT_OK) {
            // the page's selection comes JSON-encoded: a string in quotes, or null
            String points = data.getStringExtra(KnowledgeFilterActivity.RESULT_KEY).replace("\"", "");
            config.setKnowledgePoint("null".equals(points) ? "" : points);
            postConfig(false);
        }
    }

    /**
     * A new event is built each time, but it carries the same config object; a sticky post
     * replaces the previous sticky event of this class.
     */
    private void postConfig(boolean cut) {
        WrongHomeworkEventClass event = new WrongHomeworkEventClass();
        event.setWrongHomeworkConfig(config);
        event.setCutWrongHomework(cut);
        EventBus.getDefault().postSticky(event);
    }

    @Override
    public void refreshWrongHomework() {
        // Only records the result; the screen stays open and the caller sees RESULT_OK once it
        // finishes.
        setResult(RESULT_OK);
    }

    @Override
    public void onPageFinished(final boolean isCuttable) {
        // Moves the visibility change onto the UI thread, where view changes must happen; it runs
        // at once if already there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvCut.setVisibility(isCuttable ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void reloadUrl() {
        // Resends the current config unchanged, without cutting.
        postConfig(false);
    }

    @Override
    public void onFail() {
        netErrorToast();
    }

    @Override
    public void setDifficultList(ArrayList<DifficultyInfoEntity> difficulty) {
        // Replaces the list that the difficulty menu is built from the next time it opens.
        difficultyList = difficulty;
    }

    @Override
    public void setHomeworkType(ArrayList<SubjectTypeEntity> type) {
        // Replaces the list that the question-type menu is built from the next time it opens.
        subjectTypeList = type;
    }
}
