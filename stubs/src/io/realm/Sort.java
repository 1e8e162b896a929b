// Stand-in for Realm (io.realm): sort order for RealmQuery; the real library's native code cannot load on the JVM under Robolectric.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
