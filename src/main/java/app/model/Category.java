package app.model;

import io.realm.l1_2;
import io.realm.RealmObject;

import u7.RealmProxy;

/**
 * Realm code/name pair with the same shape as Branch. Both fields start as "", and context
 * injection applies only to a RealmProxy.
 */
public class Category
extends RealmObject
implements l1_2 {
    public String code;
    public String name;

    public Category() {
        if (this instanceof RealmProxy) {
            ((RealmProxy) this).injectObjectContext();
        }
        this.setName("");
        this.setCode("");
    }

    @Override
    public String c() {
        return this.code;
    }

    @Override
    public String a() {
        return this.name;
    }

    public void setCode(String string) {
        this.code = string;
    }

    public void setName(String string) {
        this.name = string;
    }

    public String getLabel() {
        return this.name;
    }

    public String getValue() {
        return this.code;
    }
}
