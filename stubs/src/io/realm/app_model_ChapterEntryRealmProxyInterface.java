// Stand-in for a Realm-generated proxy interface (io.realm): declares the accessors that app.model.ChapterEntry overrides; the real one is produced by the Realm annotation processor.
package io.realm;

import java.util.Date;

/**
 * Getters only; the generated interface also has setters.
 */
public interface app_model_ChapterEntryRealmProxyInterface {
    String realmGet$code();
    Date realmGet$date();
    String realmGet$note();
    String realmGet$title();
}
