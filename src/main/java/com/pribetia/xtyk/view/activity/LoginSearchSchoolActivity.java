/*
 * Searches schools by name as the user types and returns the chosen one to the caller. Each
 * non-blank edit asks the presenter for page 1 of up to 50 matches. The presenter answers through
 * onGetSchoolListSuccess or onFail, which either replace the shared schoolList or show a toast.
 * Clearing the text empties the list locally without a request, and tapping a row finishes with
 * RESULT_OK and the org code and name extras.
 */
package com.pribetia.xtyk.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.adapter.LoginSearchSchoolAdapter;
import com.pribetia.xtyk.bean.retrofit.LoginSearchSchoolEntity;
import com.pribetia.xtyk.presenter.LoginSearchSchoolPresenter;
import com.pribetia.xtyk.view.interface4view.ILoginSearchSchoolView;

import java.util.ArrayList;

/**
 * 搜索学校：输入校名查询，点选一所学校后把机构编码和名称返回给调用页
 */
public class LoginSearchSchoolActivity extends BaseActivity implements ILoginSearchSchoolView {
    /**
     * These are the extra keys of the result intent; callers read the chosen school under these
     * names.
     */
    public static final String ORG_CODE = "org_code";
    public static final String ORG_NAME = "org_name";
    private static final int PAGE_SIZE = 50;
    /**
     * Shared by the adapter and the click handler, so a tapped row's position indexes straight
     * into it.
     */
    private final ArrayList<LoginSearchSchoolEntity.DataBean> schoolList = new ArrayList<>();
    private LoginSearchSchoolAdapter adapter;
    private LoginSearchSchoolPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_search_school);
        presenter = new LoginSearchSchoolPresenter(this, this);
        adapter = new LoginSearchSchoolAdapter(this, schoolList);
        ListView lvSchool = (ListView) findViewById(R.id.lv_search_school);
        lvSchool.setAdapter(adapter);
        lvSchool.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LoginSearchSchoolEntity.DataBean school = schoolList.get(position);
                Intent data = new Intent();
                data.putExtra(ORG_CODE, school.getOrgCode());
                data.putExtra(ORG_NAME, school.getOrgName());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((EditText) findViewById(R.id.et_search_school)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes input of only spaces count as empty, and the query sent is the
                // trimmed text: for example, "  abc " searches for "abc".
                if (TextUtils.isEmpty(s.toString().trim())) {
                    schoolList.clear();
                    adapter.onDataChanged(schoolList);
                } else {
                    // Always requests page 1, so each edit starts a fresh search instead of
                    // paging.
                    presenter.getSchoolList(s.toString().trim(), 1, PAGE_SIZE);
                }
            }
        });
    }

    @Override
    public void onGetSchoolListSuccess(ArrayList<LoginSearchSchoolEntity.DataBean> list) {
        // Replaces the old results rather than appending to them, and a null list leaves the
        // result empty.
        schoolList.clear();
        if (list != null) schoolList.addAll(list);
        adapter.onDataChanged(schoolList);
    }

    @Override
    public void onFail() {
        // A failure keeps the current list and only shows a toast.
        netErrorToast();
    }

    @Override
    public void onFail(String errMsg) {
        shortToast(errMsg);
    }
}
