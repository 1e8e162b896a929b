// Stand-in for a Realm-generated proxy interface (io.realm): declares the accessors that app.model.ResourceItem overrides; the real one is produced by the Realm annotation processor.
package io.realm;

/**
 * Lacks the generated realmSet$ setters.
 */
public interface app_model_ResourceItemRealmProxyInterface {
    String realmGet$description();
    String realmGet$title();
    String realmGet$url();
}
