// Stand-in for Realm's RealmObject: the base class of stored objects. A stored (managed) object
// knows its Realm and can delete itself from it.
package io.realm;

public abstract class RealmObject implements RealmModel {
    transient Realm realm;

    public void deleteFromRealm() {
        if (realm != null) {
            realm.remove(this);
        }
    }
}
