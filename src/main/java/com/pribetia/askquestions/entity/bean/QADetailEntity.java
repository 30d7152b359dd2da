/*
 * Wraps a single QADetailBean as data. It stays null until setData is called or a converter fills
 * it.
 */
package com.pribetia.askquestions.entity.bean;

import com.pribetia.xtyk.bean.retrofit.CommonEntity;

public class QADetailEntity extends CommonEntity {
    private QADetailBean data;

    public QADetailBean getData() {
        return data;
    }

    public void setData(QADetailBean data) {
        this.data = data;
    }

}
