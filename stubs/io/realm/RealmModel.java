// Stand-in for Realm's RealmModel: what a Realm stores.
package io.realm;

public interface RealmModel {
}
