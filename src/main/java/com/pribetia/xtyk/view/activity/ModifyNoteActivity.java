/*
 * Edits the text of one note and sends the change through NoteListPresenter. The note arrives as a
 * serializable "data" extra and fills the editor. Leaving by the back key or the back icon needs a
 * confirm and reports RESULT_CANCELED; submit checks the trimmed text, asks for a confirm and
 * calls modifyNote. The presenter answers through the INoteListView callbacks, of which only the
 * two modify ones act here: success returns RESULT_OK and closes, and failure shows a toast and
 * leaves the editor open.
 */
package com.pribetia.xtyk.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.utils.ToastUtil;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.bean.retrofit.NoteListEntity;
import com.pribetia.xtyk.bean.retrofit.ResInfoEntity;
import com.pribetia.xtyk.presenter.NoteListPresenter;
import com.pribetia.xtyk.view.interface4view.INoteListView;

import java.util.ArrayList;

public class ModifyNoteActivity extends BaseActivity implements INoteListView {

    @BindView(R.id.content)
    EditText etContent;
    @BindView(R.id.submit)
    TextView tvSubmit;
    @BindView(R.id.back)
    ImageView ivBack;

    /**
     * Holds the note being edited: its content seeds the editor and its noteId picks which note
     * modifyNote changes.
     */
    private NoteListEntity.DataBean data = new NoteListEntity.DataBean();
    private NoteListPresenter noteListPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_note);
        // Views must be bound before initView, which writes the note's content into etContent.
        ButterKnife.bind(this);
        // The caller must have put a NoteListEntity.DataBean under the "data" key; it replaces the
        // default instance set on the field.
        data = (NoteListEntity.DataBean) getIntent().getExtras().getSerializable("data");

        initView();
        initEvent();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key closes the screen only through this
        // dialog's confirm button; cancel keeps the editor open.
        new MaterialDialog.Builder(ModifyNoteActivity.this)
                .title("放弃修改")
                .content("确认要放弃修改这条笔记吗？")
                .negativeText("取消")
                .positiveText("确认")
                .negativeColorRes(R.color.col_green)
                .positiveColorRes(R.color.col_green)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The caller sees the edit as abandoned.
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                }).show();
    }

    private void initView() {
        // Created after binding and before any click listener is set, so it exists before submit
        // can be tapped.
        noteListPresenter=new NoteListPresenter(this,this);
        etContent.setText(data.getContent());
    }

    private void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same confirm-or-cancel flow as the back key, so both ways out behave
                // alike.
                new MaterialDialog.Builder(ModifyNoteActivity.this)
                        .title("放弃修改")
                        .content("确认要放弃修改这条笔记吗？")
                        .negativeText("取消")
                        .positiveText("确认")
                        .negativeColorRes(R.color.col_green)
                        .positiveColorRes(R.color.col_green)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                setResult(RESULT_CANCELED);
                                finish();
                            }
                        }).show();
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Length is counted after trimming. Trimmed text of more than 1000 characters is
                // rejected before any dialog is shown.
                if(etContent.getText().toString().trim().length()>1000){
                    ToastUtil.shortToast(ModifyNoteActivity.this,"笔记字数不能大于1000");
                }
                else {
                    // Text that is empty or only whitespace is rejected, so a note can't be saved
                    // as blank from this screen.
                    if (!TextUtils.isEmpty(etContent.getText().toString().trim())) {
                        new MaterialDialog.Builder(ModifyNoteActivity.this)
                                .title("提交修改")
                                .content("确认提交笔记吗？")
                                .negativeText("取消")
                                .positiveText("确认")
                                .negativeColorRes(R.color.col_green)
                                .positiveColorRes(R.color.col_green)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // The untrimmed text is sent, so "  abc  " passes the
                                        // checks as 3 characters but is sent with its spaces; the
                                        // text is read when confirm is tapped, not when the dialog
                                        // opened.
                                        noteListPresenter.modifyNote(ModifyNoteActivity.this,data.getNoteId(), etContent.getText().toString());
                                    }
                                }).show();
                    } else {
                        ToastUtil.shortToast(ModifyNoteActivity.this, "笔记不能为空");
                    }
                }
            }
        });
    }

    /**
     * These INoteListView callbacks have empty bodies, so loading, failure, list and delete calls
     * leave this screen unchanged; only the modify callbacks below act.
     */
    @Override
    public void onFail() {

    }

    @Override
    public void onFail(String message) {

    }

    @Override
    public void stopLoadingView() {

    }

    @Override
    public void startLoadingView() {

    }

    @Override
    public void onGetResInfoSuccess(ResInfoEntity.DataBean dataBean) {

    }

    @Override
    public void reloadList(ArrayList<NoteListEntity.DataBean> noteList, int total) {

    }

    @Override
    public void loadMore(ArrayList<NoteListEntity.DataBean> noteList, int total) {

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void onRefreshFail() {

    }

    @Override
    public void onLoadMoreComplete() {

    }

    @Override
    public void modifyNoteSuccess() {
        ToastUtil.shortToast(this,"修改成功");
        // RESULT_OK tells the starting activity the note was saved, as against the RESULT_CANCELED
        // sent when an edit is abandoned.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void modifyNoteFailed() {
        // The screen stays open with the edited text, so the user can submit again.
        ToastUtil.shortToast(this,"修改失败");
    }

    @Override
    public void deleteNoteSuccess(int position) {

    }

    @Override
    public void deleteNoteFailed() {

    }
}
