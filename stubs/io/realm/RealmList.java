// Stand-in for Realm's RealmList: a list field of a stored object.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }

    RealmList(Collection<? extends E> items) {
        super(items);
    }

    /** Deletes every stored element from its Realm and empties the list. */
    public void deleteAllFromRealm() {
        for (E item : new ArrayList<>(this)) {
            if (item instanceof RealmObject) {
                ((RealmObject) item).deleteFromRealm();
            }
        }
        clear();
    }
}
