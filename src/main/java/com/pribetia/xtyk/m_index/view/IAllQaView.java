/*
 * Callbacks for a Q&A list load: a first page, a further page, or a failure message.
 */
package com.pribetia.xtyk.m_index.view;

import com.pribetia.xtyk.m_index.bean.MyQaEntity;

public interface IAllQaView {
    void onSuccess(MyQaEntity myQaEntity);

    void onLoadMore(MyQaEntity myQaEntity);

    void onFailed(String msg);
}
