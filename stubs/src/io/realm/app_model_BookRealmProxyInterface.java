// Stand-in for a Realm-generated proxy interface (io.realm): declares the accessors that app.model.Book overrides; the real one is produced by the Realm annotation processor.
package io.realm;

import java.util.Date;

/**
 * Getters only, with raw RealmList types; the generated interface also has realmSet$ setters and
 * element-typed lists.
 */
public interface app_model_BookRealmProxyInterface {
    String realmGet$author();
    RealmList realmGet$chapters();
    String realmGet$category();
    String realmGet$code();
    Date realmGet$createdAt();
    Date realmGet$expiresAt();
    String realmGet$body();
    String realmGet$format();
    String realmGet$region();
    String realmGet$edition();
    String realmGet$imageUrl();
    String realmGet$publisher();
    String realmGet$isbn();
    String realmGet$language();
    String realmGet$notes();
    double realmGet$price();
    Date realmGet$publishedAt();
    String realmGet$vendor();
    RealmList realmGet$relatedItems();
    RealmList realmGet$reviews();
    String realmGet$slug();
    String realmGet$subtitle();
    String realmGet$summary();
    String realmGet$tag();
    String realmGet$title();
    String realmGet$url();
}
