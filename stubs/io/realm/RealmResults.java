// Stand-in for Realm's RealmResults: the stored objects that a query found.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmResults<E> extends ArrayList<E> {
    RealmResults(Collection<? extends E> items) {
        super(items);
    }

    /** Deletes every found object from its Realm and empties the results. */
    public boolean deleteAllFromRealm() {
        boolean any = !isEmpty();
        for (E item : this) {
            if (item instanceof RealmObject) {
                ((RealmObject) item).deleteFromRealm();
            }
        }
        clear();
        return any;
    }
}
