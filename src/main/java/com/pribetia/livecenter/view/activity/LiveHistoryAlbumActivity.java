/*
 * Builds a sectioned list of past-term live albums in two steps: getTerms fetches the year terms,
 * then onGetTerms drops the current term and requests one page of albums per remaining term. The
 * parallel lists terms and termAlbums share indexes, so answer i lands in slot i, and showSections
 * rebuilds the adapter's flat list from them after every answer. Tapping an album row opens it by
 * live code through enterAlbum; createAdapter and enterAlbum are protected and can be overridden.
 */
package com.pribetia.livecenter.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.LiveHistoryAlbumAdapter;
import com.pribetia.livecenter.bean.HistoryAlbumEntity;
import com.pribetia.livecenter.bean.LiveAlbumEntity;
import com.pribetia.livecenter.bean.YearTermEntity;
import com.pribetia.livecenter.network.biz.LiveBiz;
import com.pribetia.livecenter.network.biz.MyLiveBiz;
import com.pribetia.livecenter.network.listener.CommonListener;
import com.pribetia.livecenter.utils.StatusBarUtil;
import com.pribetia.livecenter.view.activity.base.BaseActivity;
import com.pribetia.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * 历史直播: the student's live albums of the terms before the current one, a section per term.
 */
public class LiveHistoryAlbumActivity extends BaseActivity {
    /**
     * Each term asks for page 1 with up to 100 albums; any beyond that are not fetched.
     */
    private static final int PAGE_SIZE = 100;
    /**
     * The adapter's own list: header rows and album rows in display order, rebuilt by
     * showSections.
     */
    private final List<HistoryAlbumEntity> sections = new ArrayList<>();
    private List<YearTermEntity.YearTermEntityDetail> terms = new ArrayList<>();
    /**
     * Slot i holds the albums of terms.get(i) and stays an empty list until that term's answer
     * arrives.
     */
    private final List<List<LiveAlbumEntity.LiveAlbumInfoEntity>> termAlbums = new ArrayList<>();
    private BaseSectionQuickAdapter<HistoryAlbumEntity, BaseViewHolder> adapter;
    private MyLiveBiz myLiveBiz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_history_album);
        setStatusBarFontIconDark(true);
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.ll_title_bar));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = createAdapter(sections);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HistoryAlbumEntity entity = sections.get(position);
                // Header rows and rows without a live code are ignored.
                if (!entity.isHeader && entity.t != null && !TextUtils.isEmpty(entity.t.getLiveCode())) {
                    enterAlbum(entity.t.getLiveCode());
                }
            }
        });
        RecyclerView rcvHistory = (RecyclerView) findViewById(R.id.rcv_history);
        rcvHistory.setLayoutManager(new LinearLayoutManager(this));
        rcvHistory.setAdapter(adapter);
        myLiveBiz = new MyLiveBiz(this);
        getTerms();
    }

    protected BaseSectionQuickAdapter<HistoryAlbumEntity, BaseViewHolder> createAdapter(List<HistoryAlbumEntity> data) {
        return new LiveHistoryAlbumAdapter(R.layout.live_item_live_content, R.layout.live_item_head, data);
    }

    protected void enterAlbum(String liveCode) {
        LiveCourseAlbumActivity.start(this, liveCode);
    }

    private void getTerms() {
        showLoadingDialog();
        new LiveBiz(this).getYearTerm().subscribe(new Observer<YearTermEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The loading dialog closes on both error and result; onCompleted does nothing.
                dismissLoadingDialog();
                netErrorToast();
            }

            @Override
            public void onNext(YearTermEntity entity) {
                dismissLoadingDialog();
                // A missing body, a failed flag or no data list all end here, and no album request
                // is sent.
                if (entity == null || !entity.isSuccess() || entity.getData() == null) {
                    shortToast("获取学期失败");
                    return;
                }
                onGetTerms(entity.getData());
            }
        });
    }

    /**
     * Asks for the albums of every term but the current one; each answer fills its own term's
     * section, so the sections keep the order of the terms whatever order the answers come in.
     */
    void onGetTerms(List<YearTermEntity.YearTermEntityDetail> list) {
        String currentTerm = PreferencesUtils.getTermCode(this);
        // Starting over with fresh lists lets a repeated call rebuild both parallel lists
        // together.
        terms = new ArrayList<>();
        termAlbums.clear();
        for (YearTermEntity.YearTermEntityDetail term : list) {
            // TextUtils.equals tolerates nulls; if no term matches the stored code, every term is
            // kept. Terms A, B, C with B current give terms [A, C] and two empty slots.
            if (!TextUtils.equals(term.getCode(), currentTerm)) {
                terms.add(term);
                termAlbums.add(new ArrayList<LiveAlbumEntity.LiveAlbumInfoEntity>());
            }
        }
        for (int i = 0; i < terms.size(); i++) {
            // The loop index is copied into a final local so each callback writes its own slot.
            final int index = i;
            myLiveBiz.getMyLiveSubjectList(terms.get(i).getCode(), 0, "", 1, PAGE_SIZE, new CommonListener<LiveAlbumEntity>() {
                @Override
                public void onSuccess(LiveAlbumEntity data) {
                    // A null album list is allowed here; showSections skips it.
                    termAlbums.set(index, data.getData());
                    showSections();
                }

                @Override
                public void onFail(int code) {
                    // A failed term only shows a toast; its slot stays empty and the other terms
                    // still show.
                    netErrorToast();
                }
            });
        }
        // Shows the state before any answer, which is empty, replacing what was on screen.
        showSections();
    }

    private void showSections() {
        sections.clear();
        for (int i = 0; i < terms.size(); i++) {
            List<LiveAlbumEntity.LiveAlbumInfoEntity> albums = termAlbums.get(i);
            // Terms without albums get no header: A with albums a1, a2 and C with none give
            // [header A, a1, a2].
            if (albums == null || albums.isEmpty()) {
                continue;
            }
            sections.add(new HistoryAlbumEntity(true, terms.get(i).getYearTermName()));
            for (LiveAlbumEntity.LiveAlbumInfoEntity album : albums) {
                sections.add(new HistoryAlbumEntity(album));
            }
        }
        adapter.notifyDataSetChanged();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, LiveHistoryAlbumActivity.class));
    }
}
