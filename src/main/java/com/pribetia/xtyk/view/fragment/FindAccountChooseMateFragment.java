/*
 * Second step of account recovery: lists the classmates of the user described by a
 * FindAccountMateInfoEntity, lets the user pick one, and asks the presenter to verify that choice.
 * loadData stores the entity and triggers the classmate request. The presenter answers through the
 * IFindAccountChooseMateView callbacks, which fill the adapter, toggle the loading animation or
 * report errors. The next button stays disabled until isNextButtonClickAble reports a selection. A
 * successful check hands the login account to FindAccountActivity and switches it to page 2, while
 * the back button returns it to page 0.
 */
package com.pribetia.xtyk.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.utils.ToastUtil;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.adapter.FindAccountChooseMateAdapter;
import com.pribetia.xtyk.bean.FindAccountMateInfoEntity;
import com.pribetia.xtyk.bean.retrofit.FindAccountSuccessEntity;
import com.pribetia.xtyk.presenter.FindAccountChooseMatePresenter;
import com.pribetia.xtyk.view.activity.FindAccountActivity;
import com.pribetia.xtyk.view.interface4view.IFindAccountChooseMateView;
import com.pribetia.xtyk.widget.LVCircularJump;

import java.util.ArrayList;
import java.util.List;

public class FindAccountChooseMateFragment extends BaseFragment implements IFindAccountChooseMateView{
    private View rootView;
    @BindView(R.id.rv_mate)
    RecyclerView rvMate;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.btn_last_step)
    Button btnLastStep;
    @BindView(R.id.lv_loading)
    LVCircularJump mlvCircularJump;

    /**
     * Set only by loadData; the next and change handlers and initData all read it, so loadData
     * must run before any of them.
     */
    private FindAccountMateInfoEntity entity;
    private FindAccountChooseMateAdapter adapter;
    private FindAccountChooseMatePresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_find_account_choose_mate, null);
        ButterKnife.bind(this, rootView);
        // The presenter receives this fragment as its view, so its results come back through the
        // callback methods below.
        presenter = new FindAccountChooseMatePresenter(getContext(), this);
        setupAdapter();
        initEvent();
        // Only clickability is switched off here; the background and text colour stay as the
        // layout defines them until setBtnClickable or setBtnUnClickable runs.
        btnNext.setClickable(false);
        return rootView;
    }

    public void loadData(FindAccountMateInfoEntity entity){
        this.entity = entity;
        initData();
    }

    private void initEvent(){
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the school and user codes together with the adapter's current selection
                // for verification.
                presenter.checkMate(entity.getOrgCode(),entity.getUserCode(),adapter.getSelectedStudentCode());
            }
        });

        btnLastStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FindAccountActivity)getActivity()).gotoPage(0);
            }
        });

        tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh list is requested, so the button is disabled until a new selection is
                // reported.
                setBtnUnClickable();
                initData();

            }
        });
    }

    private void setupAdapter(){
        // The adapter starts empty and is given this fragment, so it can report selection changes
        // through isNextButtonClickAble.
        adapter = new FindAccountChooseMateAdapter(getActivity(), new ArrayList<FindAccountMateInfoEntity>(), this);
        // Three columns, scrolling vertically.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        rvMate.setLayoutManager(manager);
        rvMate.setHasFixedSize(true);
        rvMate.setAdapter(adapter);


    }

    private void initData(){
        presenter.getClassMateList(entity.getOrgCode(), entity.getGradeCode(), entity.getAdminClassCode(),
                entity.getUserName(), entity.getUserCode(), entity.getStudentNumber());


    }

    public static FindAccountChooseMateFragment newInstance(){
        FindAccountChooseMateFragment instance = new FindAccountChooseMateFragment();

        return instance;
    }

    @Override
    public void onGetClassMateSuccess(List<FindAccountMateInfoEntity> entityList) {
        // Replaces the adapter's contents with the list the presenter fetched.
        adapter.setList(entityList);
    }

    @Override
    public void onFail() {
        ToastUtil.shortToast(getActivity(), "连接失败，请稍后再试");
    }

    @Override
    public void onFail(String message) {
        ToastUtil.shortToast(getActivity(), message);
    }

    @Override
    public void isNextButtonClickAble(boolean isSelected) {
        // Switches clickability and styling together, so the button's look changes along with
        // whether it can be pressed.
        if(isSelected){
            setBtnClickable();
        }else{
            setBtnUnClickable();
        }
    }

    @Override
    public void startLoadingView() {
        mlvCircularJump.startAnim();
        mlvCircularJump.setVisibility(View.VISIBLE);
    }

    @Override
    public void stopLoadingView() {
        mlvCircularJump.stopAnim();
        mlvCircularJump.setVisibility(View.GONE);
    }

    @Override
    public void onCheckMateSuccess(FindAccountSuccessEntity entity) {
        ((FindAccountActivity)getActivity()).findAccountSuccess(entity.getData().getLoginAccount());
        ((FindAccountActivity)getActivity()).gotoPage(2);
    }

    private void setBtnClickable(){
        btnNext.setClickable(true);
        btnNext.setBackgroundResource(R.drawable.shape_button_background);
        btnNext.setTextColor(getResources().getColor(R.color.col_white));
    }

    private void setBtnUnClickable(){
        btnNext.setClickable(false);
        btnNext.setBackgroundResource(R.drawable.shape_button_light_gray);
        btnNext.setTextColor(getResources().getColor(R.color.col_text_gray));
    }
}
