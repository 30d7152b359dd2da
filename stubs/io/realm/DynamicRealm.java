// Stand-in for Realm's DynamicRealm: the Realm handed to a migration.
package io.realm;

public class DynamicRealm {
    private final Realm realm;

    DynamicRealm(Realm realm) {
        this.realm = realm;
    }

    public long getVersion() {
        return realm.getConfiguration().getSchemaVersion();
    }
}
