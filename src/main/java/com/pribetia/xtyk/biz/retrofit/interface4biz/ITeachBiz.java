/*
 * Declares one no-argument void update with no listener for its outcome.
 */
package com.pribetia.xtyk.biz.retrofit.interface4biz;

public interface ITeachBiz {
    public void updateCourseUnpublised();
}
