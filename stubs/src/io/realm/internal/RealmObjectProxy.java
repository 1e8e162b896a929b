// Stand-in for Realm's io.realm.internal.RealmObjectProxy, which models check for in their constructors; only declared so the models compile.
package io.realm.internal;

/**
 * Lacks Realm's realmGet$proxyState.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
