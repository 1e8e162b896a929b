package app.model;

import io.realm.annotations.PrimaryKey;
import io.realm.f2_2;
import io.realm.RealmObject;

import u7.RealmProxy;

/**
 * Realm on/off setting with a title and summary, both starting as "". enabled starts false, so a
 * fresh toggle is off.
 */
public class FeatureToggle
extends RealmObject
implements f2_2 {
    @PrimaryKey
    public String email;
    public boolean enabled;
    public String summary;
    public String title;

    public FeatureToggle() {
        if (this instanceof RealmProxy) {
            ((RealmProxy) this).injectObjectContext();
        }
        this.setTitle("");
        this.setSummary("");
    }

    @Override
    public boolean M() {
        return this.enabled;
    }

    @Override
    public String b() {
        return this.summary;
    }

    @Override
    public String d() {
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

    public String getTitle() {
        return this.title;
    }

    public String getEmail() {
        return this.email;
    }
}
