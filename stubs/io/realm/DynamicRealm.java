// Stand-in for Realm's DynamicRealm: the Realm handed to a migration. The in-process store starts
// empty in every process, so no older schema is ever migrated.
package io.realm;

public class DynamicRealm {
}
