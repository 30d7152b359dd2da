/*
 * Generic result callback with one success form that carries the entity and two failure forms.
 */
package com.pribetia.resourcecenter.biz.listener;

/**
 * 接口回调：成功带结果，失败带或不带信息
 */
public interface OnCommonRetrofitListener<T> {
    void onSuccess(T entity);

    void onFail();

    void onFail(String msg);
}
