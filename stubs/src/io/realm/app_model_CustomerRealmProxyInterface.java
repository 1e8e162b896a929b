// Stand-in for a Realm-generated proxy interface (io.realm): declares the accessors that app.model.Customer overrides; the real one is produced by the Realm annotation processor.
package io.realm;

/**
 * Getters only; the generated interface also has setters.
 */
public interface app_model_CustomerRealmProxyInterface {
    String realmGet$address();
    String realmGet$contact();
    String realmGet$email();
    String realmGet$key();
    String realmGet$name();
}
