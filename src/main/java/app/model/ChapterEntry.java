/*
 * Realm model for one dated entry with a code, note and title, keyed by an id primary key. The
 * constructor fills the three strings with "" and the date with the current time, while id and
 * clerk stay null.
 */
package app.model;

import io.realm.annotations.PrimaryKey;
import io.realm.app_model_ChapterEntryRealmProxyInterface;
import io.realm.RealmObject;

import java.util.Date;

import io.realm.internal.RealmObjectProxy;

public class ChapterEntry
extends RealmObject
implements app_model_ChapterEntryRealmProxyInterface {
    public String code;
    public Date date;
    public String note;
    public String title;
    @PrimaryKey
    public String id;
    /**
     * clerk has a setter but no realmGet$ accessor in this class, so it is written through
     * setClerk but read only through the field.
     */
    public String clerk;

    public ChapterEntry() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.setTitle("");
        this.setCode("");
        // Each entry gets its own new Date holding the moment it was constructed.
        this.setDate(new Date());
        this.setNote("");
    }

    @Override
    public String realmGet$code() {
        return this.code;
    }

    @Override
    public Date realmGet$date() {
        return this.date;
    }

    @Override
    public String realmGet$note() {
        return this.note;
    }

    @Override
    public String realmGet$title() {
        return this.title;
    }

    public void setCode(String string) {
        this.code = string;
    }

    public void setClerk(String string) {
        this.clerk = string;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setNote(String string) {
        this.note = string;
    }

    public void setTitle(String string) {
        this.title = string;
    }
}
