/*
 * Realm model for a named, ordered group of ChapterEntry objects keyed by an id primary key. The
 * constructor sets name and slug to "" and gives each instance its own entry list, leaving
 * position and id unset.
 */
package app.model;

import io.realm.annotations.PrimaryKey;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.app_model_ChapterRealmProxyInterface;

import io.realm.internal.RealmObjectProxy;

public class Chapter
extends RealmObject
implements app_model_ChapterRealmProxyInterface {
    public RealmList<ChapterEntry> entries;
    public String name;
    /**
     * Not written by the constructor, so a fresh chapter reports position 0 until setPosition
     * runs.
     */
    public int position;
    public String slug;
    /**
     * No setter exists for id in this class; it stays null until the field is assigned directly.
     */
    @PrimaryKey
    public String id;

    public Chapter() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.setName("");
        this.setSlug("");
        // Each fresh chapter gets its own empty entry list, so realmGet$entries() returns an empty
        // list, not null, until setEntries replaces it.
        this.setEntries(new RealmList<>());
    }

    @Override
    public RealmList realmGet$entries() {
        return this.entries;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public int realmGet$position() {
        return this.position;
    }

    @Override
    public String realmGet$slug() {
        return this.slug;
    }

    public void setEntries(RealmList list) {
        this.entries = list;
    }

    public void setName(String string) {
        this.name = string;
    }

    public void setPosition(int n) {
        this.position = n;
    }

    public void setSlug(String string) {
        this.slug = string;
    }
}
