/*
 * Shows the user's notes as a paged list and lets them filter it, search it, open a note's
 * resource or course, edit a note or delete one. Every query is built from one
 * HomeworkFilterConfig and sent through NoteListPresenter.getNoteList. The first argument is false
 * for first-page loads (start-up, refresh, filter, search, clear keyword, edit) and true for
 * scroll paging. The INoteListView callbacks (reloadList, loadMore and the failure hooks) then
 * update the adapter. The scroll listener, pull-to-refresh and these callbacks share the paging
 * state page, noMore and isLoading, so resetFlag must run before a first-page request. The filter,
 * search and edit screens report back through onActivityResult, which changes the config and
 * reloads.
 */
package com.pribetia.xtyk.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.askquestions.views.activity.CommonAgentWebViewActivity;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.utils.ToastUtil;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.adapter.NoteListAdapter;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.bean.CourseEntity;
import com.pribetia.xtyk.bean.StudyFilterConfig;
import com.pribetia.xtyk.bean.retrofit.HomeworkFilterConfig;
import com.pribetia.xtyk.bean.retrofit.NoteListEntity;
import com.pribetia.xtyk.bean.retrofit.ResInfoEntity;
import com.pribetia.xtyk.common.TermUtils;
import com.pribetia.xtyk.presenter.NoteListPresenter;
import com.pribetia.xtyk.view.interface4view.INoteListView;
import com.pribetia.xtyk.widget.LVCircularJump;
import com.google.gson.Gson;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class NoteListActivity extends BaseActivity implements INoteListView, NoteListAdapter.MyItemClickListener, View.OnClickListener {

    /**
     * Rows asked for per request. Half of it (20 / 2 = 10) is also the smallest item count at
     * which scrolling to the end asks for another page.
     */
    private static final int PAGE_SIZE = 20;
    @BindView(R.id.back)
    ImageView ivBack;
    @BindView(R.id.ll_note_filter)
    LinearLayout noteFilter;
    @BindView(R.id.note_rcv)
    RecyclerView noteRcv;
    @BindView(R.id.note_list_ptr_classic_frameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.lv_circular_jump)
    LVCircularJump lvCircularJump;
    @BindView(R.id.image_empty)
    ImageView empty;//显示无数据的图
    @BindView(R.id.tv_note_search_keyword)
    TextView mKeyword;
    @BindView(R.id.rl_note_clear_keyword)
    RelativeLayout noteClearBtn;//清除搜索关键字的按钮
    @BindView(R.id.ll_note_searchView)
    LinearLayout mSearchBar;

    private NoteListAdapter adapter;
    /**
     * One-based number of the last page requested. The scroll listener increments it before
     * asking, onLoadMoreComplete steps it back after a failure, and resetFlag puts it back to 1.
     */
    private int page = 1;
    private NoteListPresenter noteListPresenter;
    /**
     * Set only by the scroll listener, and cleared by loadMore or onLoadMoreComplete, so one page
     * request is in flight at a time.
     */
    private boolean isLoading = false;//判断是否正在加载数据
    /**
     * Set by loadMore when the page just added equals totalPage; only resetFlag clears it again.
     */
    private boolean noMore = false;//判断是否是最后一页
    /**
     * Adapter index of the last visible row, refreshed on every onScrolled call and read when
     * scrolling stops.
     */
    private int lastVisibleItem;
    /**
     * Holds the grade, term, subject and keyword passed to every getNoteList call. initConfig
     * fills it, and the filter result, search result and clear-keyword button change it.
     */
    private HomeworkFilterConfig homeworkFilterConfig = new HomeworkFilterConfig();
    /**
     * Request codes that let onActivityResult tell the filter, search and edit screens apart.
     */
    public static final int NOTE_FILTER_REQUEST_CODE = 100;
    public static final int NOTE_SEARCH_REQUEST_CODE = 101;
    public static final int MODIFY_NOTE = 102;

    /**
     * Bundle keys sent to TeachFilterActivity. TYPE is also read back from its result.
     */
    public static final String KEY_GRADE_CODE = "grade_code";
    public static final String KEY_TERM_CODE = "term_code";
    public static final String KEY_SUBJECT_CODE = "subject_code";
    public static final String KEY_WORD = "name";
    public static final String TYPE = "type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);
        ButterKnife.bind(this);
        // initConfig must run before initView, because initView issues the first request with the
        // config; initEvent needs the bound views.
        initConfig();
        initView();
        initEvent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 筛选
         */
        if (requestCode == NOTE_FILTER_REQUEST_CODE && resultCode == RESULT_OK) {
            // The filter screen returns its choice as JSON under TeachFilterActivity.RESULT_KEY,
            // which is parsed into a StudyFilterConfig.
            Bundle bundle = data.getExtras();
            String resultJson = bundle.getString(TeachFilterActivity.RESULT_KEY);
            String type = bundle.getString(TYPE);
            StudyFilterConfig config = new Gson().fromJson(resultJson, StudyFilterConfig.class);
            // The result is applied only when the echoed type is "note"; otherwise nothing changes
            // and nothing reloads.
            if (type != null && type.equals("note")) {
                setNoteFilterConfig(config);
                // Paging restarts before the request so that later scroll paging continues from
                // page 1 of the new filter.
                resetFlag();
                startLoadingView();
                noteListPresenter.getNoteList(false, this, homeworkFilterConfig.getGradeCode(), homeworkFilterConfig.getSubjectCode(),
                        homeworkFilterConfig.getTermCode(), homeworkFilterConfig.getTestName(), 1, PAGE_SIZE);
            }
            /**
             * 关键字搜索
             */
        } else if (requestCode == NOTE_SEARCH_REQUEST_CODE && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String keyword = bundle.getString("keyword");
            // An empty or missing keyword is ignored. The label shows the trimmed text, while the
            // config stores the keyword as returned.
            if (keyword != null && !keyword.equals("")) {
                mKeyword.setText(keyword.trim());
                noteClearBtn.setVisibility(View.VISIBLE);
                homeworkFilterConfig.setTestName(keyword);
                resetFlag();
                noteListPresenter.getNoteList(false, this, homeworkFilterConfig.getGradeCode(), homeworkFilterConfig.getSubjectCode(),
                        homeworkFilterConfig.getTermCode(), homeworkFilterConfig.getTestName(), 1, PAGE_SIZE);
            }

            /**
             * 修改笔记
             */
        }else if(requestCode == MODIFY_NOTE && resultCode == RESULT_OK){
            // autoRefresh triggers the PtrHandler's onRefreshBegin, which resets paging and
            // reloads page 1 with the current filter.
            ptrClassicFrameLayout.autoRefresh();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving this screen always reports RESULT_OK to the caller.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    private void initConfig() {
        // The defaults are the saved grade and TermUtils' default term, with subject and keyword
        // cleared to null.
        homeworkFilterConfig.setGradeCode(PreferencesUtils.getGradeCode(this));
        homeworkFilterConfig.setTermCode(TermUtils.getDefaultTermCode(this));
        homeworkFilterConfig.setSubjectCode(null);
        homeworkFilterConfig.setTestName(null);
    }

    private void initView() {
        // The presenter must exist before the first getNoteList call below and before any refresh
        // can fire.
        noteListPresenter = new NoteListPresenter(this, this);
        /**
         * 初始化刷新view
         */
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        // Pull-to-refresh reloads the first page through onRefreshBegin.
        ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The library's default check allows a pull only when the list content is scrolled
                // to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The reload is posted to run on the UI thread's next pass. resetFlag sets page to
                // 1, so the request for page asks for page 1.
                ptrClassicFrameLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        resetFlag();
                        noteListPresenter.getNoteList(false,  NoteListActivity.this,
                                homeworkFilterConfig.getGradeCode(), homeworkFilterConfig.getSubjectCode(),
                                homeworkFilterConfig.getTermCode(), homeworkFilterConfig.getTestName(), page, PAGE_SIZE);
                    }
                });
            }
        });

        //初始化RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        noteRcv.setLayoutManager(linearLayoutManager);
        // The adapter starts empty and is filled by reloadList and loadMore. This activity is its
        // item-click listener.
        adapter = new NoteListAdapter(this, new ArrayList<NoteListEntity.DataBean>(), this);
        noteRcv.setAdapter(adapter);
        noteRcv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.col_frame_bg).sizeResId(R.dimen.dim_10dp).build());
        // The spinner covers the first load, which uses page 1 and the defaults from initConfig.
        startLoadingView();
        noteListPresenter.getNoteList(false, this, homeworkFilterConfig.getGradeCode(), homeworkFilterConfig.getSubjectCode(),
                homeworkFilterConfig.getTermCode(), homeworkFilterConfig.getTestName(), page, PAGE_SIZE);
    }

    private void initEvent() {
        noteRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // All of these must hold. More pages may remain, at least 10 items are shown, no
                // request is pending, scrolling has stopped and the last row is visible. For
                // example, with 20 items and lastVisibleItem 19, 19 + 1 == 20, so page 2 is
                // requested.
                if (!noMore && adapter.getItemCount() >= PAGE_SIZE / 2 && !isLoading
                        && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                    // The flag is set before the call and page is pre-incremented, so a second
                    // idle event cannot request the same page.
                    isLoading = true;
                    noteListPresenter.getNoteList(true, NoteListActivity.this,
                            homeworkFilterConfig.getGradeCode(), homeworkFilterConfig.getSubjectCode(),
                            homeworkFilterConfig.getTermCode(), homeworkFilterConfig.getTestName(), ++page, PAGE_SIZE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The cast relies on the LinearLayoutManager installed in initView.
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

            }
        });

        ivBack.setOnClickListener(this);
        noteFilter.setOnClickListener(this);
        mSearchBar.setOnClickListener(this);
        noteClearBtn.setOnClickListener(this);
    }

    /**
     * 设置笔记列表筛选条件
     */
    private void setNoteFilterConfig(StudyFilterConfig config) {
        // An empty grade code falls back to the defaults. Otherwise the code packs grade and term
        // together: the first 3 characters are the grade and the rest is the term, so "abcde"
        // gives "abc" and "de". A code shorter than 3 characters makes substring throw.
        if (config.getGradeCode() == null || config.getGradeCode().equals("")) {
            homeworkFilterConfig.setGradeCode(PreferencesUtils.getGradeCode(this));
            homeworkFilterConfig.setTermCode(TermUtils.getDefaultTermCode(this));
        } else {
            homeworkFilterConfig.setGradeCode(config.getGradeCode().substring(0, 3));
            homeworkFilterConfig.setTermCode(config.getGradeCode().substring(3));
        }
        // An empty subject is stored as null, the same as in initConfig.
        if (config.getSubjectCode() == null || config.getSubjectCode().equals("")) {
            homeworkFilterConfig.setSubjectCode(null);
        } else {
            homeworkFilterConfig.setSubjectCode(config.getSubjectCode());
        }

    }

    /**
     * Only page and noMore are reset. isLoading is left as it is.
     */
    private void resetFlag() {
        page = 1;
        noMore = false;
    }

    @Override
    public void startLoadingView() {
        lvCircularJump.startAnim();
        lvCircularJump.setVisibility(View.VISIBLE);
    }

    @Override
    public void stopLoadingView() {
        lvCircularJump.stopAnim();
        lvCircularJump.setVisibility(View.GONE);
    }

    @Override
    public void reloadList(ArrayList<NoteListEntity.DataBean> noteList, int totalPage) {
        // totalPage 0 shows the empty-state image, but the list is still replaced.
        if (totalPage == 0) {
            empty.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.GONE);
        }
        adapter.setList(noteList);
        // A footer is added only when pages remain after the current one. With totalPage 3 and
        // page 1, a footer appears.
        if (totalPage > page)
            adapter.addFoot();
    }

    @Override
    public void loadMore(ArrayList<NoteListEntity.DataBean> noteList, int totalPage) {
        // Removes the footer added for the previous page. With totalPage 3, page 2 removes it,
        // appends rows and adds it back; page 3 removes it, sets noMore and adds no footer.
        if (totalPage >= page)
            adapter.removeFoot();
        if (totalPage == page) {
            noMore = true;
        }
        adapter.addList(noteList);
        if (totalPage > page)
            adapter.addFoot();
        // Cleared last so the scroll listener may request the next page.
        isLoading = false;
    }

    @Override
    public void onRefreshComplete() {
        ptrClassicFrameLayout.refreshComplete();
    }

    @Override
    public void onLoadMoreComplete() {
        // This is the load-more failure path: it shows a failure toast and steps page back so that
        // the next scroll retries the same page.
        ToastUtil.shortToast(this, "加载失败！");
        isLoading = false;
        page -= 1;
    }

    @Override
    public void onRefreshFail() {
        // Stops the refresh header even though the load failed.
        ptrClassicFrameLayout.refreshComplete();
        ToastUtil.shortToast(this, "加载失败！");
    }

    @Override
    public void modifyNoteSuccess() {
        // Reloads page 1 with the current filter after a successful edit.
        noteListPresenter.getNoteList(false, this, homeworkFilterConfig.getGradeCode(), homeworkFilterConfig.getSubjectCode(),
                homeworkFilterConfig.getTermCode(), homeworkFilterConfig.getTestName(), 1, PAGE_SIZE);
        ToastUtil.shortToast(this, "笔记修改成功！");

    }

    @Override
    public void deleteNoteSuccess(int pos) {
        // Only the row at pos is removed locally; the list is not reloaded. pos is the position
        // captured when the delete was confirmed.
        adapter.removeItem(pos);
        ToastUtil.shortToast(this, "笔记删除成功！");
    }

    @Override
    public void modifyNoteFailed() {
        ToastUtil.shortToast(this, "笔记修改失败！");
    }

    @Override
    public void deleteNoteFailed() {
        ToastUtil.shortToast(this, "笔记删除失败！");
    }

    @Override
    public void onGetResInfoSuccess(ResInfoEntity.DataBean bean) {
        dismissLoadingDialog();
        // Opens the resource's link path in a web view. This completes the resTypeL1 90 branch of
        // onItemClick, which showed the loading dialog.
        CommonAgentWebViewActivity.startActivity((Activity) mContext,bean.getLinkPath());
    }

    @Override
    public void onFail() {
        // Both failure hooks dismiss the loading dialog opened for resource lookups before
        // reporting the error.
        dismissLoadingDialog();
        netErrorToast();
    }

    @Override
    public void onFail(String alertText) {
        dismissLoadingDialog();
        shortToast(alertText);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // The back arrow reports RESULT_OK and finishes, like onBackPressed.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.ll_note_filter:
                // The filter screen receives the current grade, term and subject, plus type
                // "note", which it echoes back for the check in onActivityResult.
                Intent intent = new Intent(this, TeachFilterActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(KEY_GRADE_CODE, homeworkFilterConfig.getGradeCode());
                bundle.putString(KEY_TERM_CODE, homeworkFilterConfig.getTermCode());
                bundle.putString(KEY_SUBJECT_CODE, homeworkFilterConfig.getSubjectCode());
                bundle.putString(TYPE, "note");
                intent.putExtras(bundle);
                startActivityForResult(intent, NOTE_FILTER_REQUEST_CODE);
                break;
            case R.id.ll_note_searchView:
                Intent intentSearch = new Intent(this, ResourceSearchActivity.class);
                startActivityForResult(intentSearch, NOTE_SEARCH_REQUEST_CODE);
                break;
            case R.id.rl_note_clear_keyword:
                // Clearing the keyword nulls the test name and reloads page 1 with the rest of the
                // filter unchanged.
                mKeyword.setText("");
                noteClearBtn.setVisibility(View.GONE);
                resetFlag();
                homeworkFilterConfig.setTestName(null);
                noteListPresenter.getNoteList(false, this, homeworkFilterConfig.getGradeCode(), homeworkFilterConfig.getSubjectCode(),
                        homeworkFilterConfig.getTermCode(), homeworkFilterConfig.getTestName(), 1, PAGE_SIZE);
                break;
        }
    }

    @Override
    public void onItemClick(View view, final int position) {
        // Row data is looked up at click time by the adapter position.
        final NoteListEntity.DataBean data = adapter.getItemData(position);
        switch (view.getId()) {
            case R.id.res_source:
                Bundle bundle = new Bundle();
                Intent intentRes = null;
                // resTypeL1 picks the target. 10 and 80 open the video screen with type 3, 20
                // opens the document screen with type 4, and 30 opens the homework screen with
                // type 9 and a shorter query. 90 fetches resource info first, and any other value
                // does nothing. Each URL carries the account from PreferencesUtils as the session
                // parameter.
                switch (data.getResTypeL1()) {
                    case 10:
                        bundle.putString("url", LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/course/studyVideo.html?resCode=" + data.getResCode() + "&resTypeL1=" + data.getResTypeL1()+ "&resTypeL2="+data.getResTypeL2()+"&lessonId="+
                                data.getLessonId()+"&classLessonId="+data.getClassLessonId()+"&lessonTaskId="+data.getLessonTaskId()+"&classLessonTaskId="+data.getClassLessonTaskId()+"&note=1"+ "&_sessionid4pad_=" + PreferencesUtils.getAccount(this));
                        bundle.putInt("type",3);
                        bundle.putString("title", data.getResName());
                        intentRes = new Intent(this, CourseVideoDetailActivity.class);
                        intentRes.putExtras(bundle);
                        startActivity(intentRes);
                        break;
                    case 20:
                        bundle.putString("url", LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/course/studyDoc.html?resCode=" + data.getResCode() + "&resTypeL1=" + data.getResTypeL1()+ "&resTypeL2="+data.getResTypeL2()+"&lessonId="+
                                data.getLessonId()+"&classLessonId="+data.getClassLessonId()+"&lessonTaskId="+data.getLessonTaskId()+"&classLessonTaskId="+data.getClassLessonTaskId()+"&note=1"+ "&_sessionid4pad_=" + PreferencesUtils.getAccount(this));
                        bundle.putInt("type",4);
                        bundle.putString("title", data.getResName());
                        intentRes = new Intent(this, CourseDocDetailActivity.class);
                        intentRes.putExtras(bundle);
                        startActivity(intentRes);
                        break;
                    case 30:bundle.putString("url", LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/resource/testDetail.html?hideBottom=1&resCode=" + data.getResCode() + "&resTypeL1=" + data.getResTypeL1() + "&_sessionid4pad_=" + PreferencesUtils.getAccount(this));
                        bundle.putInt("type",9);
                        bundle.putString("title", data.getResName());
                        intentRes = new Intent(this, CourseHomeworkDetailActivity.class);
                        intentRes.putExtras(bundle);
                        startActivity(intentRes);
                        break;
                    case 80:
                        bundle.putString("url", LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/course/studyCompositeVideo.html?resCode=" + data.getResCode() + "&resTypeL1=" + data.getResTypeL1()+ "&resTypeL2="+data.getResTypeL2()+"&lessonId="+
                                data.getLessonId()+"&classLessonId="+data.getClassLessonId()+"&lessonTaskId="+data.getLessonTaskId()+"&classLessonTaskId="+data.getClassLessonTaskId()+"&note=1"+ "&_sessionid4pad_=" + PreferencesUtils.getAccount(this));
                        bundle.putInt("type",3);
                        bundle.putString("title", data.getResName());
                        intentRes = new Intent(this, CourseVideoDetailActivity.class);
                        intentRes.putExtras(bundle);
                        startActivity(intentRes);
                        break;
                    case 90:
                        // The dialog is dismissed by onGetResInfoSuccess or either onFail.
                        showLoadingDialog();
                        noteListPresenter.getResInfoByResCode(data.getResCode());
                        break;
                }
                break;
            /**
             * 跳转到课程详情
             */
            case R.id.course_source:
                // The course detail screen gets only the lesson id, class lesson id and lesson
                // name.
                CourseEntity courseEntity = new CourseEntity();
                courseEntity.setLessonId(data.getLessonId());
                courseEntity.setClassLessonId(data.getClassLessonId());
                courseEntity.setLessonName(data.getLessonName());
                Intent intentCourse = new Intent(this, CourseDetailActivity.class);
                Bundle bundleCourse = new Bundle();
                bundleCourse.putSerializable("course", courseEntity);
                bundleCourse.putInt("type",1);
                intentCourse.putExtras(bundleCourse);
                startActivity(intentCourse);
                break;
            /**
             * 修改笔记
             */
            case R.id.modify:
                Intent intentModify = new Intent(NoteListActivity.this, ModifyNoteActivity.class);
                Bundle bundleModify = new Bundle();
                bundleModify.putSerializable("data",data);
                intentModify.putExtras(bundleModify);
                // A RESULT_OK from the edit screen triggers autoRefresh in onActivityResult.
                startActivityForResult(intentModify,MODIFY_NOTE);
                break;
            /**
             * 删除笔记
             */
            case R.id.delete:
                //二次弹出确认对话框
                new MaterialDialog.Builder(this)
                        .title("删除笔记")
                        .content("确认要删除这条笔记吗？")
                        .negativeText("取消")
                        .positiveText("确认")
                        .negativeColorRes(R.color.col_green)
                        .positiveColorRes(R.color.col_green)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // Deletion runs only after the user confirms. The final position
                                // is passed through so that deleteNoteSuccess can remove the
                                // matching row.
                                noteListPresenter.deleteNote(NoteListActivity.this,data.getNoteId(),position);
                            }
                        })
                        .show();

                break;
            default:
                break;
        }
    }

}
