package com.pribetia.xtyk.biz.retrofit.interface4biz;

import android.content.Context;

import com.pribetia.xtyk.bean.PointRecordEntity;
import com.pribetia.xtyk.biz.retrofit.listener.OnPointRecordListener;

import java.util.ArrayList;

/**
 * Declares two paged queries that deliver an ArrayList of PointRecordEntity through the shared
 * OnPointRecordListener. Only getPointsRecord takes a type.
 */
public interface IPointsBiz {
    void getPointsRecord(Context context, int type, int page, int pageSize, OnPointRecordListener<ArrayList<PointRecordEntity>> listener);
    void getExchangeRecord(Context context, int page, int pageSize, OnPointRecordListener<ArrayList<PointRecordEntity>> listener);
}
