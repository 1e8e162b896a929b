package app.model;

import io.realm.app_model_CategoryRealmProxyInterface;
import io.realm.RealmObject;

import io.realm.internal.RealmObjectProxy;

/**
 * Realm code/name pair with the same shape as Branch. Both fields start as "", and context
 * injection applies only to a RealmObjectProxy.
 */
public class Category
extends RealmObject
implements app_model_CategoryRealmProxyInterface {
    public String code;
    public String name;

    public Category() {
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

    public String getValue() {
        return this.code;
    }
}
