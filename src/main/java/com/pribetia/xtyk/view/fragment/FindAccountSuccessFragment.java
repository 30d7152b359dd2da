/*
 * Final step of account recovery: shows the recovered login account and, when the button is
 * pressed, returns it to whoever started the hosting activity. loadData writes the account into
 * the bound text view and remembers it. gotoLogin packs the account under LOGIN_ACCOUNT, sets
 * RESULT_OK and finishes the activity.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.xtyk.R;

public class FindAccountSuccessFragment extends BaseFragment{
    /**
     * Extra key under which the account is returned in the result intent.
     */
    public static final String LOGIN_ACCOUNT = "login_account";
    private View rootView;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.btn_to_login)
    Button btnToLogin;

    private String loginAccount = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_find_account_success, null);
        ButterKnife.bind(this, rootView);
        initEvent();
        return rootView;
    }

    private void initEvent(){
        btnToLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoLogin();
            }
        });
    }

    public static FindAccountSuccessFragment newInstance(){

        return new FindAccountSuccessFragment();
    }

    /**
     * onCreateView must have run first, because this writes to the bound tvAccount.
     */
    public void loadData(String loginAccount){
        tvAccount.setText(""+loginAccount);
        this.loginAccount = loginAccount;
    }

    private void gotoLogin(){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(LOGIN_ACCOUNT,loginAccount);
        intent.putExtras(bundle);
        // The result must be set before finish so that the caller receives it.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

}
