// Stand-in for a Realm-generated proxy interface (io.realm): declares the accessors that app.model.FeatureToggle overrides; the real one is produced by the Realm annotation processor.
package io.realm;

/**
 * Lacks the generated realmSet$ setters.
 */
public interface app_model_FeatureToggleRealmProxyInterface {
    boolean realmGet$enabled();
    String realmGet$summary();
    String realmGet$title();
}
