package com.pribetia.xtyk.m_question.entity;

import com.pribetia.xtyk.bean.retrofit.CommonEntity;

/**
 * Reply of the answer lock requests: data is the lock state the server reports.
 */
public class LockEntity extends CommonEntity {

    private int data;

    public int getData() {
        return data;
    }
}
