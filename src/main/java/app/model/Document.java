package app.model;

import io.realm.n1_2;
import io.realm.RealmObject;

import u7.RealmProxy;

/**
 * Realm model holding body, path and title, each starting as "". Only a RealmProxy instance has
 * its context injected before the defaults are set.
 */
public class Document
extends RealmObject
implements n1_2 {
    public String body;
    public String path;
    public String title;

    public Document() {
        if (this instanceof RealmProxy) {
            ((RealmProxy) this).injectObjectContext();
        }
        this.setBody("");
        this.setPath("");
        this.setTitle("");
    }

    @Override
    public String a() {
        return this.body;
    }

    @Override
    public String b() {
        return this.path;
    }

    @Override
    public String d() {
        return this.title;
    }

    public void setBody(String string) {
        this.body = string;
    }

    public void setPath(String string) {
        this.path = string;
    }

    public void setTitle(String string) {
        this.title = string;
    }

    public String getName() {
        return this.title;
    }

    public String getValue() {
        return this.path;
    }

    public String getId() {
        return this.path;
    }
}
