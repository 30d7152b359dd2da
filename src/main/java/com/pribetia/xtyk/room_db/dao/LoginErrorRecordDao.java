/*
 * Room DAO over login_error_record: looks up one row by account, upserts a row, and deletes rows
 * either by age or all at once.
 */
package com.pribetia.xtyk.room_db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.pribetia.xtyk.room_db.entity.LoginErrorRecord;

@Dao
public interface LoginErrorRecordDao {

    /**
     * Returns null when no row matches, since the return type is a single entity.
     */
    @Query("SELECT * FROM login_error_record WHERE loginAccount = :loginAccount")
    LoginErrorRecord getRecordByLoginAccount(String loginAccount);

    /**
     * REPLACE makes this an upsert: saving a record for an account that already has one overwrites
     * its count and time.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveRecord(LoginErrorRecord record);

    /** Drops the records whose last failure is before the time (ms). */
    @Query("DELETE FROM login_error_record WHERE lastErrorTime < :time")
    void deleteRecordBefore(long time);

    @Query("DELETE FROM login_error_record")
    void deleteAll();
}
