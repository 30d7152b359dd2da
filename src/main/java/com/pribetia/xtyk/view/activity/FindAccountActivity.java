/*
 * Hosts the find-account flow as pages in a pager with swiping switched off, so pages change only
 * through gotoPage. loadFindAccountChooseMateFragmentData hands an entity to the page at index 1,
 * and findAccountSuccess passes a message to the page at index 2.
 */
package com.pribetia.xtyk.view.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.adapter.FindAccountPageAdapter;
import com.pribetia.xtyk.bean.FindAccountMateInfoEntity;
import com.pribetia.xtyk.view.fragment.FindAccountChooseMateFragment;
import com.pribetia.xtyk.view.fragment.FindAccountSuccessFragment;
import com.pribetia.xtyk.widget.NoScrollViewPager;

public class FindAccountActivity extends BaseFragmentActivity {
    @BindView(R.id.vp_find_account)
    NoScrollViewPager vpFindAccount;
    @BindView(R.id.tl_find_account)
    TabLayout tlFindAccount;
    private FindAccountPageAdapter adapter;
    public FindAccountMateInfoEntity entity;

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_account);
        ButterKnife.bind(this);
        setAdapter();
        initEvent();
    }

    private void setAdapter() {
        adapter = new FindAccountPageAdapter(getSupportFragmentManager());
        vpFindAccount.setAdapter(adapter);
        tlFindAccount.setupWithViewPager(vpFindAccount);
        // A limit of 2 keeps pages up to two positions away built, so pages 0 to 2 stay alive
        // together.
        vpFindAccount.setOffscreenPageLimit(2);
        vpFindAccount.setNoScroll(true);
    }

    private void initEvent() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void gotoPage(int position) {
        vpFindAccount.setCurrentItem(position);
    }

    /**
     * 给第二个页面加载数据
     *
     * @param fmOneEntity
     */
    public void loadFindAccountChooseMateFragmentData(FindAccountMateInfoEntity fmOneEntity) {
        // The cast requires the adapter's item at index 1 to be a FindAccountChooseMateFragment;
        // index 2 must likewise be a FindAccountSuccessFragment.
        FindAccountChooseMateFragment fmTwo = (FindAccountChooseMateFragment) adapter.getItem(1);
        fmTwo.loadData(fmOneEntity);
    }

    public void findAccountSuccess(String msg) {
        FindAccountSuccessFragment fmThree = (FindAccountSuccessFragment) adapter.getItem(2);
        fmThree.loadData(msg);
    }
}
