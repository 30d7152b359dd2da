/*
 * Fetches the choices a self-assembled test is built from (difficulties, grades, subjects,
 * textbook chapters, knowledge points and question types), then counts or creates the test through
 * TestAssemblyService. Every method sends one asynchronous call with the account value from
 * session() as its last argument, and maps the reply to the listener in the same three ways. The
 * methods keep no state between calls, so the caller decides the order in which choices are
 * loaded. The chosen codes and ids travel back to the server as plain strings.
 */
package com.pribetia.xtyk.biz.retrofit.bizImpl;

import android.content.Context;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.bean.retrofit.AssemblyCreateEntity;
import com.pribetia.xtyk.bean.retrofit.AssemblyQuestionCountEntity;
import com.pribetia.xtyk.bean.retrofit.DifficultyListEntity;
import com.pribetia.xtyk.bean.retrofit.KPAndTCQuestionTypeEntity;
import com.pribetia.xtyk.bean.retrofit.OrgGradeListEntity;
import com.pribetia.xtyk.bean.retrofit.OrgSubjectListEntity;
import com.pribetia.xtyk.bean.retrofit.ResKnowledgePointEntity;
import com.pribetia.xtyk.bean.retrofit.ResTxtBookChapterEntity;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.biz.retrofit.service.TestAssemblyService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The requests of the self-assembled tests. A 2xx reply whose body has success true hands its data
 * on; success false reports bizMsg; any other reply or a network failure reports onFail().
 */
public class TestAssemblyBiz extends BaseBiz {

    /**
     * Built once in the constructor and shared by all eleven requests; each builds its own Call
     * from it.
     */
    private final TestAssemblyService service;

    public TestAssemblyBiz(Context context) {
        super(context);
        // Must follow super(context), which builds the Retrofit that createService reads.
        service = createService(TestAssemblyService.class);
    }

    /**
     * Read through mContext on every call, because none of these methods takes a context.
     */
    private String session() {
        return PreferencesUtils.getAccount(mContext);
    }

    public void getDifficultyList(final OnCommonRetrofitListener<List<DifficultyListEntity.DataBean>> listener) {
        // No filter is sent, only the account value; the difficulty entries arrive as a list in
        // getData().
        service.getDifficultyList(session()).enqueue(new Callback<DifficultyListEntity>() {
            @Override
            public void onResponse(Call<DifficultyListEntity> call, Response<DifficultyListEntity> response) {
                // The body test comes first because a 2xx reply may have no body, as for 204. For
                // example, a 200 reply with success false gives onFail(bizMsg), a 404 reply gives
                // onFail(), and a 200 reply Gson can't parse goes to onFailure and so to onFail()
                // as well.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isSuccess()) {
                        // getData() is passed on unchecked, so a success reply without data calls
                        // onSuccess(null).
                        listener.onSuccess(response.body().getData());
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    // Non-2xx replies end here without their error body being read, so no message
                    // reaches the listener.
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<DifficultyListEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    public void getGradeList(final OnCommonRetrofitListener<List<OrgGradeListEntity.DataBean>> listener) {
        // Needs only the account value; the grades come back as a list of
        // OrgGradeListEntity.DataBean.
        service.getGradeList(session()).enqueue(new Callback<OrgGradeListEntity>() {
            @Override
            public void onResponse(Call<OrgGradeListEntity> call, Response<OrgGradeListEntity> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body().getData());
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<OrgGradeListEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    public void getSubjectList(final OnCommonRetrofitListener<List<OrgSubjectListEntity.DataBean>> listener) {
        // The subjects, like the grades, depend on nothing but the account value, so the two can
        // be requested at the same time.
        service.getSubjectList(session()).enqueue(new Callback<OrgSubjectListEntity>() {
            @Override
            public void onResponse(Call<OrgSubjectListEntity> call, Response<OrgSubjectListEntity> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body().getData());
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<OrgSubjectListEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    public void getResTxtBookChapter(String subjectCode, String gradeCode, String versionCode, final OnCommonRetrofitListener<List<ResTxtBookChapterEntity.DataBean>> listener) {
        // The subject, grade and version codes go out in that order, followed by the account
        // value; the chapters come back as a list.
        service.getResTxtBookChapter(subjectCode, gradeCode, versionCode, session()).enqueue(new Callback<ResTxtBookChapterEntity>() {
            @Override
            public void onResponse(Call<ResTxtBookChapterEntity> call, Response<ResTxtBookChapterEntity> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body().getData());
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<ResTxtBookChapterEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    public void getResKnowledgePoint(String subjectCode, String gradeCode, String versionCode, final OnCommonRetrofitListener<List<ResKnowledgePointEntity.DataBean>> listener) {
        // Takes the same three codes as getResTxtBookChapter and sends them in the same order, but
        // answers with knowledge points.
        service.getResKnowledgePoint(subjectCode, gradeCode, versionCode, session()).enqueue(new Callback<ResKnowledgePointEntity>() {
            @Override
            public void onResponse(Call<ResKnowledgePointEntity> call, Response<ResKnowledgePointEntity> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body().getData());
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<ResKnowledgePointEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    public void getKPQuestionTypeList(String subject, String grade, String edition, String kp, String difficulty, String method, final OnCommonRetrofitListener<KPAndTCQuestionTypeEntity.DataBean> listener) {
        // The six filters go out in the order given, then the account value; the reply is a single
        // DataBean, not a list.
        service.getKPQuestionTypeList(subject, grade, edition, kp, difficulty, method, session()).enqueue(new Callback<KPAndTCQuestionTypeEntity>() {
            @Override
            public void onResponse(Call<KPAndTCQuestionTypeEntity> call, Response<KPAndTCQuestionTypeEntity> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body().getData());
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<KPAndTCQuestionTypeEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    public void getTCQuestionTypeList(String subject, String grade, String edition, String tb, String difficulty, String num, final OnCommonRetrofitListener<KPAndTCQuestionTypeEntity.DataBean> listener) {
        // Mirrors getKPQuestionTypeList, with tb in place of kp and num in place of method, and
        // shares its reply type KPAndTCQuestionTypeEntity, so one listener type serves both.
        service.getTCQuestionTypeList(subject, grade, edition, tb, difficulty, num, session()).enqueue(new Callback<KPAndTCQuestionTypeEntity>() {
            @Override
            public void onResponse(Call<KPAndTCQuestionTypeEntity> call, Response<KPAndTCQuestionTypeEntity> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body().getData());
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<KPAndTCQuestionTypeEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    public void KPConfirm(String subject, String grade, String edition, String kp, String difficulty, String structure, String custom, final OnCommonRetrofitListener<AssemblyCreateEntity.DataBean> listener) {
        // Seven strings go out, then the account value; the reply is an AssemblyCreateEntity, the
        // same type createAssembly answers with.
        service.KPConfirm(subject, grade, edition, kp, difficulty, structure, custom, session()).enqueue(new Callback<AssemblyCreateEntity>() {
            @Override
            public void onResponse(Call<AssemblyCreateEntity> call, Response<AssemblyCreateEntity> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body().getData());
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<AssemblyCreateEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    public void TCConfirm(String subject, String grade, String edition, String tb, String difficulty, String structure, String custom, final OnCommonRetrofitListener<AssemblyCreateEntity.DataBean> listener) {
        // Same shape as KPConfirm, with tb where KPConfirm has kp. Since both hand on
        // AssemblyCreateEntity.DataBean, one listener can serve either.
        service.TCConfirm(subject, grade, edition, tb, difficulty, structure, custom, session()).enqueue(new Callback<AssemblyCreateEntity>() {
            @Override
            public void onResponse(Call<AssemblyCreateEntity> call, Response<AssemblyCreateEntity> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body().getData());
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<AssemblyCreateEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    public void createAssembly(String type, String textBookIds, String questionTypeIds, String knowledgeIds, String chapterIds, String difficultyIds, Integer stuCount, final OnCommonRetrofitListener<AssemblyCreateEntity.DataBean> listener) {
        // stuCount is the only argument that isn't a string and is forwarded boxed, as given; the
        // rest follow in order, with the account value last.
        service.createAssembly(type, textBookIds, questionTypeIds, knowledgeIds, chapterIds, difficultyIds, stuCount, session()).enqueue(new Callback<AssemblyCreateEntity>() {
            @Override
            public void onResponse(Call<AssemblyCreateEntity> call, Response<AssemblyCreateEntity> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body().getData());
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<AssemblyCreateEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    public void getAssemblyCount(String type, String textBookIds, String questionTypeIds, String knowledgeIds, String chapterIds, String difficultyIds, final OnCommonRetrofitListener<AssemblyQuestionCountEntity.DataBean> listener) {
        // Takes the first six arguments of createAssembly in the same order but no stuCount, and
        // answers with a question count instead of a created test.
        service.getAssemblyCount(type, textBookIds, questionTypeIds, knowledgeIds, chapterIds, difficultyIds, session()).enqueue(new Callback<AssemblyQuestionCountEntity>() {
            @Override
            public void onResponse(Call<AssemblyQuestionCountEntity> call, Response<AssemblyQuestionCountEntity> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isSuccess()) {
                        listener.onSuccess(response.body().getData());
                    } else {
                        listener.onFail(response.body().getBizMsg());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<AssemblyQuestionCountEntity> call, Throwable t) {
                // Reached on network errors and on replies Gson can't convert; both end in
                // onFail() with no message.
                listener.onFail();
            }
        });
    }
}
