// Stand-in for a Realm-generated proxy interface (io.realm): declares the accessors that app.model.Section overrides; the real one is produced by the Realm annotation processor.
package io.realm;

/**
 * Raw RealmList and no realmSet$ setters, unlike generated.
 */
public interface app_model_SectionRealmProxyInterface {
    RealmList realmGet$entries();
    String realmGet$name();
    int realmGet$position();
    String realmGet$slug();
}
