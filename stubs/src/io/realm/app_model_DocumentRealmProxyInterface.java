// Stand-in for a Realm-generated proxy interface (io.realm): declares the accessors that app.model.Document overrides; the real one is produced by the Realm annotation processor.
package io.realm;

/**
 * Lacks the generated realmSet$ setters.
 */
public interface app_model_DocumentRealmProxyInterface {
    String realmGet$body();
    String realmGet$path();
    String realmGet$title();
}
