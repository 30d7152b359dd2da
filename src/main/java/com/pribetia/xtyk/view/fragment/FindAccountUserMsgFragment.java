/*
 * First step of account recovery: the user picks a school, a grade and a class, enters a name and
 * optionally a student number, and the presenter is asked to identify the student. Picking a
 * school launches LoginSearchSchoolActivity for a result. The returned organisation code triggers
 * a class-list request, whose reply fills the maps kept here and two wheel views inside a
 * drop-down popup. The next button validates its inputs in order, then sends either a
 * name-duplication check or a student-number check. Either successful path passes the resulting
 * entity to FindAccountActivity and moves it to page 1.
 */
package com.pribetia.xtyk.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.utils.ToastUtil;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.FindAccountMateInfoEntity;
import com.pribetia.xtyk.bean.retrofit.FindAccountClassListEntity;
import com.pribetia.xtyk.presenter.FindAccountUserMsgPresenter;
import com.pribetia.xtyk.view.activity.FindAccountActivity;
import com.pribetia.xtyk.view.activity.LoginSearchSchoolActivity;
import com.pribetia.xtyk.view.interface4view.IFindAccountUserMsgView;
import com.wangjie.wheelview.WheelView;

import java.util.List;
import java.util.Map;

public class FindAccountUserMsgFragment extends BaseFragment implements IFindAccountUserMsgView{

    /**
     * Intent extra key telling the school search screen which flow opened it; FIND_ACCOUNT is the
     * value sent.
     */
    public static final String Type = "type";

    public static final int FIND_ACCOUNT = 1;

    private static final int RESULT_SCHOOL_CODE = 1;

    /**
     * Zero-based index of the chosen class within the current grade's list in map; it is reset to
     * 0 whenever the grade or the class list changes.
     */
    private int classPosition = 0;

    private boolean isNameRepeat = false;

    private FindAccountUserMsgPresenter presenter;
    private FindAccountChooseMateFragment findAccountChooseMateFragment;

    @BindView(R.id.rl_school)
    RelativeLayout rlSchool;
    @BindView(R.id.rl_class)
    RelativeLayout rlClass;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_school_name)
    TextView tvSchoolName;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.rl_code)
    RelativeLayout rlCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_grade_name)
    TextView tvGradeName;
    @BindView(R.id.et_name)
    EditText etName;

    private View rootView;
    private PopupWindow classPop;
    private View classPopView;
    private WheelView wvGrade;
    private WheelView wvClass;

    //班级列表数据
    Map<String ,List<FindAccountClassListEntity.DataBean>> map;
    //班级名数据
    Map<String, List<String>> classNameMap;
    //年级数据
    List<String> gradeList;

    //跳转传递数据
    private String orgCode;
    private String orgName;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        presenter = new FindAccountUserMsgPresenter(getContext(), this);
        rootView = inflater.inflate(R.layout.fragment_find_account_user_msg, null);
        ButterKnife.bind(this, rootView);
        initView();
        initEvent();
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The school code and name are read from the returned extras, and the class list for that
        // school is requested right away.
        if(resultCode == Activity.RESULT_OK){
            Bundle bundle = data.getExtras();
            orgCode = bundle.getString(LoginSearchSchoolActivity.ORG_CODE);
            orgName = bundle.getString(LoginSearchSchoolActivity.ORG_NAME);
            tvSchoolName.setText(orgName);
            presenter.getClassList(orgCode);
        }
    }

    public static FindAccountUserMsgFragment newInstance(){
        FindAccountUserMsgFragment instance = new FindAccountUserMsgFragment();

        return instance;
    }

    private void initEvent(){
        rlSchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),LoginSearchSchoolActivity.class);
                intent.putExtra(Type,FIND_ACCOUNT);
                startActivityForResult(intent,RESULT_SCHOOL_CODE);
            }
        });

        rlClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup's wheels get items only from a school's class list, so the popup is
                // shown only once a school code exists.
                if(orgCode==null){
                    ToastUtil.shortToast(getActivity(), "请先选择学校");
                }else {
                    classPop.showAsDropDown(v);
                }
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the order school, grade, name; the first missing value is reported
                // and nothing is sent.
                if(orgCode==null){
                    ToastUtil.shortToast(getActivity(), "请先选择学校");
                }else if(tvGradeName.getText().toString().isEmpty()){
                    ToastUtil.shortToast(getActivity(), "请先选择班级");
                }else if(etName.getText().toString().isEmpty()){
                    ToastUtil.shortToast(getActivity(), "请输入姓名");
                }else if(etCode.getText().toString().length()==0){
                    // Without a student number, only the name is checked for duplicates in the
                    // chosen class. The grade and class codes come from map, keyed by the grade
                    // name shown in tvGradeName and indexed by classPosition.
                    presenter.checkIsNameRepeat(orgCode,map.get(tvGradeName.getText().toString()).get(classPosition).getGradeCode(),
                            map.get(tvGradeName.getText().toString()).get(classPosition).getClassCode(),etName.getText().toString());
                }else {    //已经填写学号
                    // With a student number, the name and the number are verified together.
                    presenter.checkCode(orgCode,map.get(tvGradeName.getText().toString()).get(classPosition).getGradeCode(),
                            map.get(tvGradeName.getText().toString()).get(classPosition).getClassCode(),etName.getText().toString(),etCode.getText().toString());
                }
            }
        });
    }

    private void initView(){
        classPopView = LayoutInflater.from(getActivity()).inflate(R.layout.find_account_class_pop,null);
        wvClass = (WheelView) classPopView.findViewById(R.id.wv_class);
        wvGrade = (WheelView) classPopView.findViewById(R.id.wv_grade);

        classPop = new PopupWindow(classPopView,ViewGroup.LayoutParams.MATCH_PARENT
                ,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        classPop.setBackgroundDrawable(getResources().getDrawable(R.color.col_white));

        // Both wheels use an offset of 1, which the class listener undoes when it turns
        // selectedIndex into classPosition.
        wvClass.setOffset(1);
        wvGrade.setOffset(1);

        wvGrade.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Changing grade reloads the class wheel with that grade's names and preselects
                // its first class, so tvClassName and classPosition stay in step with the grade.
                tvGradeName.setText(item);
                setWvClassItems(classNameMap.get(item));
                classPosition = 0;
                tvClassName.setText(classNameMap.get(item).get(0));
            }
        });
        wvClass.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                tvClassName.setText(item);
                // Subtracts the offset of 1: a reported selectedIndex of 3 gives classPosition 2,
                // the third class in the grade's list.
                classPosition = selectedIndex-1;
            }
        });
    }

    /**
     * Posts the update through the hosting FindAccountActivity so the wheel is changed on the UI
     * thread.
     */
    private void setWvClassItems(final List<String> classList){
        ((FindAccountActivity)getActivity()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                wvClass.setItems(classList);
            }
        });
    }

    /**
     * Passes the identified student to the activity for the classmate step, then switches it to
     * page 1.
     */
    private void gotoNextPage(final FindAccountMateInfoEntity infoEntity){
        ((FindAccountActivity)getActivity()).loadFindAccountChooseMateFragmentData(infoEntity);
        ((FindAccountActivity)getActivity()).gotoPage(1);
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
    public void onGetClassList(List<String> gradeList, Map<String, List<FindAccountClassListEntity.DataBean>> map,
                               Map<String, List<String>> classNameMap) {
        // Stores the three structures and preselects the first grade and its first class; this
        // requires gradeList to be non-empty and that grade to have at least one class name.
        wvGrade.setItems(gradeList);
        this.gradeList = gradeList;
        this.classNameMap = classNameMap;
        this.map = map;
        classPosition = 0;
        wvClass.setItems(classNameMap.get(gradeList.get(0)));
        tvGradeName.setText(gradeList.get(0));
        tvClassName.setText(classNameMap.get(gradeList.get(0)).get(0));
    }

    @Override
    public void onCheckIsNameRepeat(Boolean isRepeated, FindAccountMateInfoEntity infoEntity) {
        // A true result moves on to the classmate step; a false result shows a toast asking for a
        // student number instead.
        if(isRepeated){
            gotoNextPage(infoEntity);
        }else {
            ToastUtil.shortToast(getActivity(), "班内存在重名同学，请输入学号");
        }

    }

    @Override
    public void checkCodeSuccess(FindAccountMateInfoEntity infoEntity) {
        // The student-number check has already identified the student, so this goes straight to
        // the next page.
        gotoNextPage(infoEntity);
    }

}
