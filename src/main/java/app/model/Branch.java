package app.model;

import io.realm.app_model_BranchRealmProxyInterface;
import io.realm.RealmObject;

import io.realm.internal.RealmObjectProxy;

/**
 * Realm code/name pair with the same shape as Category. Both fields start as "", with context
 * injection only for a RealmObjectProxy instance.
 */
public class Branch
extends RealmObject
implements app_model_BranchRealmProxyInterface {
    public String code;
    public String name;

    public Branch() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.setName("");
        this.setCode("");
    }

    @Override
    public String realmGet$code() {
        return this.code;
    }

    @Override
    public String realmGet$name() {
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
