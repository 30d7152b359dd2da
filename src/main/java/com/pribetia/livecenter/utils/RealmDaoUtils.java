package com.pribetia.livecenter.utils;

import android.content.Context;

/**
 * The live centre's name for the store of downloaded live docs; the store itself is
 * com.pribetia.xtyk.realmDao.RealmDaoUtils (init, getInstance and the queries are its own).
 */
public class RealmDaoUtils extends com.pribetia.xtyk.realmDao.RealmDaoUtils {

    public RealmDaoUtils(Context context) {
        super(context);
    }
}
