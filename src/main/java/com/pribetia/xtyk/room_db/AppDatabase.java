package com.pribetia.xtyk.room_db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.pribetia.xtyk.room_db.dao.LoginErrorRecordDao;
import com.pribetia.xtyk.room_db.entity.LoginErrorRecord;

/**
 * The app's own database (Room); it holds the failed log-in records. Room refuses queries on the
 * main thread, so callers query it from a worker thread.
 */
@Database(entities = {LoginErrorRecord.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static final String DB_NAME = "xtyk.db";
    private static AppDatabase instance;
    private static Context instanceContext;

    public abstract LoginErrorRecordDao loginErrorRecordDao();

    /** The database of the application the context belongs to, opened once per application. */
    public static synchronized AppDatabase getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instanceContext != appContext) {
            instance = Room.databaseBuilder(appContext, AppDatabase.class, DB_NAME).build();
            instanceContext = appContext;
        }
        return instance;
    }
}
