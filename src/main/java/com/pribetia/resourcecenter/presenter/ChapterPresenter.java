/*
 * Fetches the textbook chapter tree for the section, grade and subject held in a
 * CenterListFilterConfig. It flattens the nested response into one list of TxtBookChapterBean
 * nodes, each with its own id and its parent id, and passes that list to
 * IGetChapterView.onGetChapter. A stream error shows a toast, then sends an empty list.
 */
package com.pribetia.resourcecenter.presenter;

import android.content.Context;

import com.pribetia.resourcecenter.bean.CenterListFilterConfig;
import com.pribetia.resourcecenter.bean.ResTxtBookChapterEntity;
import com.pribetia.resourcecenter.biz.bizWork.ResourceCenterBiz;
import com.pribetia.resourcecenter.common.ToastUtil;
import com.pribetia.resourcecenter.view.interface4view.IGetChapterView;
import com.pribetia.resourcecenter.view.widget.TreeView.bean.ResTxtBookChapterDateBeanEntity;
import com.pribetia.resourcecenter.view.widget.TreeView.bean.TxtBookChapterBean;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

public class ChapterPresenter {
    private IGetChapterView mIGetChapterView;
    private ResourceCenterBiz mResourceCenterBiz;
    private Context mContext;

    public ChapterPresenter(IGetChapterView view, Context context) {
        this.mIGetChapterView = view;
        mContext = context;
        mResourceCenterBiz = new ResourceCenterBiz(context);
    }

    /**
     * config must not be null. Its section, grade and subject codes are passed to the biz in that
     * order.
     */
    public void getChapter(CenterListFilterConfig config) {

        mResourceCenterBiz.getResTxtBookChapter(config.getSectionCode(), config.getGradeCode(), config.getSubjectCode()).subscribe(new Observer<ResTxtBookChapterEntity>() {
            @Override
            public void onCompleted() {

            }

            // A failure empties the tree, so no chapter of the earlier filter stays selectable.
            @Override
            public void onError(Throwable e) {
                ToastUtil.shortToast(mContext, "获取章节失败");
                mIGetChapterView.onGetChapter(new ArrayList<TxtBookChapterBean>());
            }

            @Override
            public void onNext(ResTxtBookChapterEntity entity) {
                List<ResTxtBookChapterEntity.DataBean> dataBeanList = entity.getData();
                List<TxtBookChapterBean> txtBookChapterBeen = new ArrayList<>();
                // Textbooks are handled in response order. Each textbook is added as a root node,
                // followed by all of its chapters, so the list stays grouped by textbook.
                for (int i = 0; i < dataBeanList.size(); i++) {
                    ResTxtBookChapterDateBeanEntity beanEntity = new ResTxtBookChapterDateBeanEntity();
                    // The root node gets level 0, and its code is set to tbCode, so level-1
                    // chapters can name it as their parent by tbCode. Its parent id is the literal
                    // "0".
                    beanEntity.setLevel(0);
                    beanEntity.setCode(dataBeanList.get(i).getTbCode());
                    beanEntity.setTbCode(dataBeanList.get(i).getTbCode());
                    beanEntity.setTbName(dataBeanList.get(i).getTbName());
                    txtBookChapterBeen.add(new TxtBookChapterBean(dataBeanList.get(i).getTbCode(), "0", beanEntity));
                    // Each child keeps the level, code, parent code, textbook code, name and full
                    // name from the response.
                    for (int j = 0; j < dataBeanList.get(i).getData().size(); j++) {
                        ResTxtBookChapterDateBeanEntity entity1 = new ResTxtBookChapterDateBeanEntity();
                        ResTxtBookChapterEntity.DataBean.childDataBean bean = dataBeanList.get(i).getData().get(j);
                        entity1.setLevel(bean.getLevel());
                        entity1.setCode(bean.getCode());
                        entity1.setpCode(bean.getPcode());
                        entity1.setTbCode(bean.getTbCode());
                        entity1.setTbName(bean.getName());
                        entity1.setFullName(bean.getFullName());
                        // Level-1 chapters hang from their textbook by tbCode, and deeper levels
                        // hang from their pcode. Example: textbook "T1" with chapter "C1" (level
                        // 1) and section "C2" (level 2, pcode "C1") gives the nodes (T1, "0"),
                        // (C1, "T1") and (C2, "C1").
                        if (entity1.getLevel() == 1) {
                            txtBookChapterBeen.add(new TxtBookChapterBean(entity1.getCode(), entity1.getTbCode(), entity1));
                        } else {
                            txtBookChapterBeen.add(new TxtBookChapterBean(entity1.getCode(), entity1.getpCode(), entity1));
                        }
                    }
                }
                // The view receives the whole flattened list once, after every textbook has been
                // processed.
                mIGetChapterView.onGetChapter(txtBookChapterBeen);
            }
        });
    }
}
