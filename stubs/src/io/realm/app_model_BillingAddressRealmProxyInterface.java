// Stand-in for a Realm-generated proxy interface (io.realm): declares the accessors that app.model.BillingAddress overrides; the real one is produced by the Realm annotation processor.
package io.realm;

/**
 * Getters only; the generated interface also has setters.
 */
public interface app_model_BillingAddressRealmProxyInterface {
    String realmGet$city();
    String realmGet$line1();
    String realmGet$line2();
    String realmGet$phone();
    String realmGet$state();
    String realmGet$zip();
}
