package app.model;

import io.realm.p1_2;
import io.realm.RealmObject;

import u7.RealmProxy;

/**
 * Realm code/name pair with the same shape as Category. Both fields start as "", with context
 * injection only for a RealmProxy instance.
 */
public class Branch
extends RealmObject
implements p1_2 {
    public String code;
    public String name;

    public Branch() {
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

    public String getId() {
        return this.code;
    }
}
