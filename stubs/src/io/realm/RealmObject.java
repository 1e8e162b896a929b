// Stand-in for Realm (io.realm): base class of stored models; the real library's native code cannot load on the JVM under Robolectric.
package io.realm;

/**
 * No methods, unlike Realm's.
 */
public abstract class RealmObject {
}
