/*
 * Lists subjects for the current grade and term in a pull-to-refresh ListView, with a drop-down
 * popup for choosing another grade. Requests go through WrongHomeworkPresenter, which answers
 * through the IWrongHomeworkView callbacks setSubject, onFail and setGradeList. gradeCode and
 * termCode are the shared state: they are seeded from preferences at startup, replaced by
 * selectGrade, and read both by getSubject and by the row click that opens
 * WrongHomeworkDetailActivity. The popup can only be built after the grade list arrives, so the
 * grade selector stays unclickable until setupPop has created pw.
 */
package com.pribetia.xtyk.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.utils.ToastUtil;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.adapter.GradeListAdapter;
import com.pribetia.xtyk.adapter.WrongHomeworkListAdapter;
import com.pribetia.xtyk.bean.GradeInfoEntity;
import com.pribetia.xtyk.bean.WrongHomeworkInfoEntity;
import com.pribetia.xtyk.bean.retrofit.WrongHomeworkListEntity;
import com.pribetia.xtyk.common.GradeMapUtils;
import com.pribetia.xtyk.common.TermUtils;
import com.pribetia.xtyk.presenter.WrongHomeworkPresenter;
import com.pribetia.xtyk.view.activity.BaseActivity;
import com.pribetia.xtyk.view.activity.MainActivity;
import com.pribetia.xtyk.view.activity.WrongHomeworkDetailActivity;
import com.pribetia.xtyk.view.interface4view.IWrongHomeworkView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 错题本主页
 */

public class WrongHomeworkFragment extends BaseActivity implements IWrongHomeworkView {

    private ArrayList<WrongHomeworkListEntity.DataBean> list = new ArrayList<>();

    /**
     * Added to lvSubject's parent in initView and registered as the list's empty view; tapping its
     * icon retries the load.
     */
    private View emptyView;
    private WrongHomeworkPresenter presenter;
    private WrongHomeworkListAdapter adapter;
    private GradeListAdapter gradeListAdapter;
    private LinearLayout llGradeList;

    @BindView(R.id.img_empty)
    ImageView ivEmpty;
    @BindView(R.id.ll_grade_type_select)
    LinearLayout llGradePop;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.lv_wrong_homework)
    ListView lvSubject;
    @BindView(R.id.iv_grade_type_arrow)
    ImageView mIvDropArrow;
    @BindView(R.id.ptr_frame_wrong_homework)
    PtrClassicFrameLayout ptrFrameLayout;
    /**
     * Intent extra key under which the chosen WrongHomeworkInfoEntity is passed to the detail
     * screen.
     */
    public static final String SUBJECT_CODE = "subjectCode";


    /**
     * Null until setupPop runs; clickPopCheck and selectGrade use it without a null check, which
     * is why the selector is disabled until then.
     */
    private PopupWindow pw;


    /**
     * Sent as the request code to startActivityForResult; onActivityResult checks only the result
     * code.
     */
    private final static int RESULT_CODE = 1;

    /**
     * The current selection: sent with every subject request and copied into the entity handed to
     * the detail screen.
     */
    private String gradeCode;
    private String termCode;
    private String selectedGradeCode;
    private String selectedTermCode;


    private boolean isDropPopOpen = false;
    MainActivity.MainFragmentTouchEventListener mFragmentTouchEventListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_wrong_homework);
        presenter = new WrongHomeworkPresenter(this, this);
        // Must follow setContentView, because the bindings are looked up in the window's views;
        // every later step uses the bound fields.
        ButterKnife.bind(this);
        initView();
        // The selector stays disabled until setupPop has built the popup.
        llGradePop.setClickable(false);
        initData();
        initEvent();
        // gradeListAdapter only exists from here on, and setGradeList writes into it.
        setupAdapter();
        // The first load uses the codes that initData has just set.
        getSubject();

    }

    private void initData() {
        // The answer comes back through setGradeList, which builds the popup.
        presenter.getGradeList(mContext);
        this.gradeCode = PreferencesUtils.getGradeCode(mContext);
        this.termCode = TermUtils.getDefaultTermCode(mContext);
    }


    /**
     * The grade adapter supplies the popup's rows and receives this screen as its third argument.
     */
    public void setupAdapter() {
        adapter = new WrongHomeworkListAdapter(new ArrayList<WrongHomeworkListEntity.DataBean>(), mContext);
        gradeListAdapter = new GradeListAdapter(new ArrayList<GradeInfoEntity>(), mContext, this);
        lvSubject.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result marked RESULT_OK reloads the subjects, whatever the request code.
        if (resultCode == Activity.RESULT_OK) {
            getSubject();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh shows the refresh header and calls onRefreshBegin, so each return to this
        // screen reloads; setSubject or onFail ends it with refreshComplete.
        ptrFrameLayout.autoRefresh();
    }

    @Override
    public void startLoadingView() {


    }

    @Override
    public void stopLoadingView() {

    }

    /**
     * 变量初始化
     * 控件findViewById
     */
    public void initView() {
        ptrFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Posting runs the load on a later pass of the main message loop, after the
                // header's refresh has begun.
                ptrFrameLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        getSubject();

                    }
                });

            }
        });
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.res_empty_view_with_icon, null);
        ImageView res_empty_icon = (ImageView) emptyView.findViewById(R.id.iv_res_empty_icon);
        res_empty_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSubject();
            }
        });
        ((ViewGroup) lvSubject.getParent()).addView(emptyView);
        lvSubject.setEmptyView(emptyView);

        // The label is looked up by concatenating the stored grade code and term code into a
        // single map key.
        tvGrade.setText(GradeMapUtils.getTermGradeMap(PreferencesUtils.getGradeCode(mContext) + PreferencesUtils.getTermCode(mContext)));
        this.gradeCode = PreferencesUtils.getGradeCode(mContext);
        this.termCode = TermUtils.getDefaultTermCode(mContext);
    }

    /**
     * BindOnClickListener
     * OR onClick()
     */
    public void initEvent() {

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        llGradePop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPopCheck(v);
            }
        });
        // setOnClickListener makes a view clickable, so this resets that; on first run pw is still
        // null, which leaves the selector disabled.
        llGradePop.setClickable(pw != null);
        lvSubject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(mContext, WrongHomeworkDetailActivity.class);
                // The row's item is fetched from the parent's adapter at the clicked position.
                WrongHomeworkListEntity.DataBean dataBean = (WrongHomeworkListEntity.DataBean) parent.getAdapter().getItem(position);
                WrongHomeworkInfoEntity wrongHomeworkInfoEntity = new WrongHomeworkInfoEntity();
                // Uses the grade and term selected when the row is clicked, not the ones of the
                // last finished load.
                wrongHomeworkInfoEntity.setGradeCode(gradeCode);
                wrongHomeworkInfoEntity.setSubjectCode(dataBean.getSubjectCode());
                wrongHomeworkInfoEntity.setSubjectName(dataBean.getSubjectName());
                wrongHomeworkInfoEntity.setTermCode(termCode);
                // This putExtra overload requires the entity to be Serializable or Parcelable.
                intent.putExtra(SUBJECT_CODE, wrongHomeworkInfoEntity);
                // When the detail screen finishes, onActivityResult decides whether to reload.
                startActivityForResult(intent, RESULT_CODE);
            }
        });
    }


    @Override
    public void setSubject(ArrayList<WrongHomeworkListEntity.DataBean> list) {
        // The parameter shadows the field list. ivEmpty is a separate image from emptyView and is
        // shown only for an empty result.
        if (list.size() == 0) {
            ivEmpty.setVisibility(View.VISIBLE);

        } else {
            ivEmpty.setVisibility(View.GONE);
        }
        adapter.onDataChanged(list);
        // Ends the pull-to-refresh animation started by a pull or by autoRefresh.
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void onFail() {
        ToastUtil.shortToast(mContext, "加载失败，请检查网络连接");
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void onFail(String message) {
        ToastUtil.shortToast(mContext, "请求失败，请稍后再试");
    }

    @Override
    public void setGradeList(ArrayList<GradeInfoEntity> list) {
        gradeListAdapter.onDataChanged(list);
        // Each new grade list rebuilds the popup from scratch.
        setupPop();
    }

    @Override
    public void selectGrade(String gradeCode, String termCode, int position) {
        // position indexes gradeListAdapter's rows: the row is marked, the popup closed, the label
        // and codes replaced, and the subjects reloaded for the new pair.
        gradeListAdapter.selectGrade(position);
        hidePopWindow(pw);
        GradeInfoEntity gradeInfoEntity = (GradeInfoEntity) gradeListAdapter.getItem(position);
        tvGrade.setText(gradeInfoEntity.getGradeTermName());
        this.gradeCode = gradeCode;
        this.termCode = termCode;
        getSubject();
    }

    public void getSubject() {
        presenter.getSubject(mContext, termCode, gradeCode);
    }



    /**
     * isDropPopOpen tracks the popup and the arrow icon, and it changes only through this method,
     * hidePopWindow and the popup's dismiss listener.
     */
    public void clickPopCheck(View view) {
        // For example, the first tap finds false, shows the popup with the selected arrow and sets
        // true; the next tap finds true and closes it through hidePopWindow.
        if (isDropPopOpen) {
            hidePopWindow(pw);
        } else {
            mIvDropArrow.setImageResource(R.drawable.icon_dropdown_arrow_selected);
            pw.showAsDropDown(view);
            isDropPopOpen = true;
        }
    }

    public void hidePopWindow(PopupWindow pw) {
        // Dismissing also fires the popup's dismiss listener, which performs the same reset, so
        // the flag and arrow agree however the popup closes.
        pw.dismiss();
        isDropPopOpen = false;
        mIvDropArrow.setImageResource(R.drawable.icon_dropdown_arrow);
    }

    public static void setPopupWindowTouchModal(PopupWindow popupWindow, boolean touchModal) {
        // A null popup is ignored.
        if (null == popupWindow) {
            return;
        }
        Method method;
        try {
            // setTouchModal is looked up by reflection; any failure, such as a missing method, is
            // printed and ignored, and the popup keeps its default behaviour.
            method = PopupWindow.class.getDeclaredMethod("setTouchModal", boolean.class);
            method.setAccessible(true);
            // Passing false lets touches outside the popup reach the window behind it.
            method.invoke(popupWindow, touchModal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupPop() {

        // A fresh content view is inflated on each call, so rows from an earlier popup are never
        // reused.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.grade_pop, null);
        this.llGradeList = (LinearLayout) contentView.findViewById(R.id.ll_gradeList);
        if (llGradeList.getChildCount() == 0) {
            for (int i = 0; i < gradeListAdapter.getCount(); i++) {
                // Passing a null convertView makes the adapter create a new view for each grade,
                // and the rows are added to a plain LinearLayout rather than a ListView.
                llGradeList.addView(gradeListAdapter.getView(i, null, null));
            }
        }
        // Hands the row container to the adapter.
        gradeListAdapter.setGradeList(llGradeList);

        // The last argument makes the popup focusable, so the back key or an outside touch can
        // dismiss it.
        pw = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        pw.setTouchable(true);
        setPopupWindowTouchModal(pw, false);
        // A transparent, non-null background is set so that outside touches can dismiss the popup
        // on older platform versions.
        pw.setBackgroundDrawable(new ColorDrawable(0));
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isDropPopOpen = false;
                mIvDropArrow.setImageResource(R.drawable.icon_dropdown_arrow);
            }
        });
        pw.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets every touch continue to the popup's normal handling.
                return false;
            }
        });
        // pw now exists, so the selector can safely open it.
        llGradePop.setClickable(true);

    }

}
