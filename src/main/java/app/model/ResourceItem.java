package app.model;

import io.realm.app_model_ResourceItemRealmProxyInterface;
import io.realm.RealmObject;

import io.realm.internal.RealmObjectProxy;

/**
 * Realm model for a titled link with a description. A fresh instance holds "" in all three fields,
 * and only a RealmObjectProxy instance gets context injection first.
 */
public class ResourceItem
extends RealmObject
implements app_model_ResourceItemRealmProxyInterface {
    public String description;
    public String title;
    public String url;

    public ResourceItem() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.setDescription("");
        this.setTitle("");
        this.setUrl("");
    }

    @Override
    public String realmGet$description() {
        return this.description;
    }

    @Override
    public String realmGet$title() {
        return this.title;
    }

    @Override
    public String realmGet$url() {
        return this.url;
    }

    public void setDescription(String string) {
        this.description = string;
    }

    public void setTitle(String string) {
        this.title = string;
    }

    public void setUrl(String string) {
        this.url = string;
    }

    public String getName() {
        return this.title;
    }

    public String getId() {
        return this.url;
    }
}
