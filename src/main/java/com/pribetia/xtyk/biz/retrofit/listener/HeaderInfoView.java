/*
 * View-side callback for header data: one success method for a loaded header list, one for a saved
 * update, and a shared failure carrying an error string.
 */
package com.pribetia.xtyk.biz.retrofit.listener;

import com.pribetia.xtyk.bean.HeaderListInfoEntity;
import com.pribetia.xtyk.bean.SaveAvgResEntity;

public interface HeaderInfoView {

    void onGetHeadersSuc(HeaderListInfoEntity headerListInfoEntity);

    void onUpdateHeadersSuc(SaveAvgResEntity saveAvgResEntity);

    void onFailed(String errorInfo);

}
