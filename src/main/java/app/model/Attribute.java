/*
 * Realm model for a label/value pair whose realmGet$ accessors and plain getters read the same two
 * fields, filled in by the constructor through the setters.
 */
package app.model;

import io.realm.app_model_AttributeRealmProxyInterface;
import io.realm.RealmObject;

import io.realm.internal.RealmObjectProxy;

/**
 * Realm label/value pair. A fresh instance holds "" in both fields, and only a RealmObjectProxy
 * instance has its context injected first.
 */
public class Attribute
extends RealmObject
implements app_model_AttributeRealmProxyInterface {
    public String label;
    public String value;

    public Attribute() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.setLabel("");
        this.setValue("");
    }

    /**
     * In this class realmGet$label and getLabel both return the label field, as realmGet$value and
     * getValue both return value, so the two read paths agree.
     */
    @Override
    public String realmGet$label() {
        return this.label;
    }

    @Override
    public String realmGet$value() {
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
