package app.model;

import io.realm.h1_2;
import io.realm.RealmObject;

import u7.RealmProxy;

/**
 * Realm label/value pair. A fresh instance holds "" in both fields, and only a RealmProxy instance
 * has its context injected first.
 */
public class Attribute
extends RealmObject
implements h1_2 {
    public String label;
    public String value;

    public Attribute() {
        if (this instanceof RealmProxy) {
            ((RealmProxy) this).injectObjectContext();
        }
        this.setLabel("");
        this.setValue("");
    }

    @Override
    public String a() {
        return this.label;
    }

    @Override
    public String b() {
        return this.value;
    }

    public void setLabel(String string) {
        this.label = string;
    }

    public void setValue(String string) {
        this.value = string;
    }

    public String getLabel() {
        return this.label;
    }

    public String getValue() {
        return this.value;
    }
}
