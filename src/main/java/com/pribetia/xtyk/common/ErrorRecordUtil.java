package com.pribetia.xtyk.common;

import android.content.Context;

import com.pribetia.xtyk.room_db.AppDatabase;
import com.pribetia.xtyk.room_db.dao.LoginErrorRecordDao;
import com.pribetia.xtyk.room_db.entity.LoginErrorRecord;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Counts failed log-ins per account in AppDatabase (the log-in screen asks for a verification code
 * from the fifth), and clears them after a successful log-in. The writes run one after another on
 * a worker thread, as Room refuses the main thread.
 */
public class ErrorRecordUtil {

    static Executor executor = Executors.newSingleThreadExecutor();

    public static void recordLoginError(Context context, final String account) {
        final LoginErrorRecordDao dao = AppDatabase.getInstance(context).loginErrorRecordDao();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                LoginErrorRecord record = dao.getRecordByLoginAccount(account);
                int count = record == null ? 1 : record.getCount() + 1;
                dao.saveRecord(new LoginErrorRecord(account, count, System.currentTimeMillis()));
            }
        });
    }

    public static void clearLoginError(Context context) {
        final LoginErrorRecordDao dao = AppDatabase.getInstance(context).loginErrorRecordDao();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                dao.deleteAll();
            }
        });
    }
}
