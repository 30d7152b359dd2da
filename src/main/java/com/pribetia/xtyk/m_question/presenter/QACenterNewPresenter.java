/*
 * Builds filter options for the question centre. getFilter fetches the subject list, groups the
 * subjects by section code into a map and delivers the map through onGetFilterListListener.
 * initFilter returns a fixed list of header rows and option rows for scope, answer status, close
 * status and solve status.
 */
package com.pribetia.xtyk.m_question.presenter;

import com.pribetia.xtyk.bean.retrofit.OrgSubjectCodeListEntity;
import com.pribetia.xtyk.m_question.entity.QAFilterEntity;
import com.pribetia.xtyk.m_question.entity.QAFilterSectionEntity;
import com.pribetia.xtyk.m_question.entity.biz.QABiz;
import com.pribetia.xtyk.m_question.fragment.QACenterFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;

public class QACenterNewPresenter {
    private QACenterFragment fragment;
    private QABiz biz;

    public QACenterNewPresenter(QACenterFragment fragment) {
        this.fragment = fragment;
        this.biz = new QABiz();
    }


        /**
         * The map is a LinkedHashMap, so sections keep the order in which they first appear in the
         * subject list. On a request error the listener receives the map while it is still empty.
         * On success it receives the map once the inner stream over all subjects completes. For
         * example, subjects (S1,math), (S1,physics) and (S2,math) give S1→[全部, math, physics] and
         * S2→[全部, math].
         */
        public void getFilter(String key, onGetFilterListListener listener) {
        List<OrgSubjectCodeListEntity.DataBean> subjectList = new ArrayList<>();
        Map<String, List<QAFilterEntity>> map = new LinkedHashMap<>();

        biz.getSubjectList().map(new Func1<OrgSubjectCodeListEntity, List<OrgSubjectCodeListEntity.DataBean>>() {
            @Override
            public List<OrgSubjectCodeListEntity.DataBean> call(OrgSubjectCodeListEntity orgSubjectCodeListEntity) {
                return orgSubjectCodeListEntity.getData();
            }
        }).subscribe(new Observer<List<OrgSubjectCodeListEntity.DataBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listener.onGetList(map);
            }

            @Override
            public void onNext(List<OrgSubjectCodeListEntity.DataBean> dataBeen) {
                subjectList.addAll(dataBeen);
                Observable.from(subjectList).subscribe(new Observer<OrgSubjectCodeListEntity.DataBean>() {
                    @Override
                    public void onCompleted() {
                        listener.onGetList(map);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(OrgSubjectCodeListEntity.DataBean dataBean) {
                        // The first subject of a section creates that section's list with a
                        // leading "全部" entry whose code is empty, so every section's list starts
                        // with that catch-all.
                        if (map.get(dataBean.getSectionCode()) == null) {
                            List<QAFilterEntity> list = new ArrayList<>();
                            list.add(new QAFilterEntity("", "全部"));
                            list.add(new QAFilterEntity(dataBean.getCode(), dataBean.getName()));
                            map.put(dataBean.getSectionCode(), list);
                        } else {
                            map.get(dataBean.getSectionCode()).add(new QAFilterEntity(dataBean.getCode(), dataBean.getName()));
                        }
                    }
                });

            }
        });
    }


    /**
     * Receives getFilter's result, in which each key is a section code and each value is that
     * section's option list.
     */
    public interface onGetFilterListListener {
        void onGetList(Map<String, List<QAFilterEntity>> map);
    }

    /**
     * Each header row, built with true and a title, is followed by its two option rows, and the
     * codes "30"/"20" and "0"/"1" are passed as they are.
     */
    private List<QAFilterSectionEntity> initFilter() {
        List<QAFilterSectionEntity> list = new ArrayList<>();
        list.add(new QAFilterSectionEntity(true, "范围"));
        list.add(new QAFilterSectionEntity(new QAFilterEntity("30", "全市")));
        list.add(new QAFilterSectionEntity(new QAFilterEntity("20", "本校")));

        list.add(new QAFilterSectionEntity(true, "回答状态"));
        list.add(new QAFilterSectionEntity(new QAFilterEntity("0", "未回答")));
        list.add(new QAFilterSectionEntity(new QAFilterEntity("1", "已回答")));

        list.add(new QAFilterSectionEntity(true, "关闭状态"));
        list.add(new QAFilterSectionEntity(new QAFilterEntity("0", "未关闭")));
        list.add(new QAFilterSectionEntity(new QAFilterEntity("1", "已关闭")));

        list.add(new QAFilterSectionEntity(true, "解决状态"));
        list.add(new QAFilterSectionEntity(new QAFilterEntity("0", "未解决")));
        list.add(new QAFilterSectionEntity(new QAFilterEntity("1", "已解决")));


        return list;
    }
}
