package app.model;

import io.realm.annotations.PrimaryKey;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.t1_2;

import u7.RealmProxy;

/**
 * Realm model for a named, slugged group of SectionEntry objects. position is not set by the
 * constructor and starts at 0.
 */
public class Section
extends RealmObject
implements t1_2 {
    public RealmList<SectionEntry> entries;
    public String name;
    public int position;
    public String slug;
    @PrimaryKey
    public String id;

    public Section() {
        if (this instanceof RealmProxy) {
            ((RealmProxy) this).injectObjectContext();
        }
        this.setName("");
        this.setSlug("");
        // A fresh section gets its own empty entry list, so g() returns an empty list, not null,
        // until setEntries replaces it.
        this.setEntries(new RealmList<>());
    }

    @Override
    public RealmList g() {
        return this.entries;
    }

    @Override
    public String a() {
        return this.name;
    }

    @Override
    public int h() {
        return this.position;
    }

    @Override
    public String c() {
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
