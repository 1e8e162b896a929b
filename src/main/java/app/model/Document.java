/*
 * Realm model for a titled document at a path, whose getName, getValue and getId read title and
 * path rather than fields of their own.
 */
package app.model;

import io.realm.app_model_DocumentRealmProxyInterface;
import io.realm.RealmObject;

import io.realm.internal.RealmObjectProxy;

/**
 * Realm model holding body, path and title, each starting as "". Only a RealmObjectProxy
 * instance has its context injected before the defaults are set.
 */
public class Document
extends RealmObject
implements app_model_DocumentRealmProxyInterface {
    public String body;
    public String path;
    public String title;

    public Document() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.setBody("");
        this.setPath("");
        this.setTitle("");
    }

    @Override
    public String realmGet$body() {
        return this.body;
    }

    @Override
    public String realmGet$path() {
        return this.path;
    }

    @Override
    public String realmGet$title() {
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

    /**
     * Reads the same field as realmGet$title, so a fresh document reports "".
     */
    public String getName() {
        return this.title;
    }

    /**
     * getValue and getId both return path, so the path serves as this document's id; two documents
     * with the same path report the same id.
     */
    public String getValue() {
        return this.path;
    }

    public String getId() {
        return this.path;
    }
}
