/*
 * Serializable wrapper that carries a single CourseEntity in a public field as an event payload.
 */
package com.pribetia.xtyk.m_synccourse.event;

import com.pribetia.xtyk.bean.CourseEntity;

import java.io.Serializable;

public class CourseEntityEvent implements Serializable {
    public CourseEntity entity;

    public CourseEntityEvent(CourseEntity entity) {
        this.entity = entity;
    }
}
