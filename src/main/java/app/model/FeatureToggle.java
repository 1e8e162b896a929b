/*
 * Realm model for a toggle tied to an email, which is its primary key, with an enabled flag, title
 * and summary. The constructor sets title and summary to "" and leaves email null and enabled
 * false.
 */
package app.model;

import io.realm.annotations.PrimaryKey;
import io.realm.app_model_FeatureToggleRealmProxyInterface;
import io.realm.RealmObject;

import io.realm.internal.RealmObjectProxy;

public class FeatureToggle
extends RealmObject
implements app_model_FeatureToggleRealmProxyInterface {
    /**
     * No setter exists for email here, so getEmail returns null until the field is assigned
     * directly.
     */
    @PrimaryKey
    public String email;
    public boolean enabled;
    public String summary;
    public String title;

    public FeatureToggle() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.setTitle("");
        this.setSummary("");
    }

    @Override
    public boolean realmGet$enabled() {
        return this.enabled;
    }

    @Override
    public String realmGet$summary() {
        return this.summary;
    }

    @Override
    public String realmGet$title() {
        return this.title;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSummary(String string) {
        this.summary = string;
    }

    public void setTitle(String string) {
        this.title = string;
    }

    /**
     * Same field as realmGet$title.
     */
    public String getTitle() {
        return this.title;
    }

    public String getEmail() {
        return this.email;
    }
}
