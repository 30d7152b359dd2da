/*
 * Room entity with one row per loginAccount, holding a failure count and the last failure time. It
 * has no setters, so a change means building a new record and saving it through the DAO's REPLACE
 * insert.
 */
package com.pribetia.xtyk.room_db.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * The failed log-ins of one account: how many, and when the last one was.
 */
@Entity(tableName = "login_error_record")
public class LoginErrorRecord {

    /**
     * The non-null primary key. Room builds rows through the constructor, whose parameter names
     * match the fields.
     */
    @PrimaryKey
    @NonNull
    private String loginAccount;
    private int count;
    /**
     * deleteRecordBefore compares this against its time argument in milliseconds, so it must be
     * stored in the same unit.
     */
    private long lastErrorTime;

    public LoginErrorRecord(@NonNull String loginAccount, int count, long lastErrorTime) {
        this.loginAccount = loginAccount;
        this.count = count;
        this.lastErrorTime = lastErrorTime;
    }

    @NonNull
    public String getLoginAccount() {
        return loginAccount;
    }

    public int getCount() {
        return count;
    }

    public long getLastErrorTime() {
        return lastErrorTime;
    }
}
