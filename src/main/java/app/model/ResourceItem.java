package app.model;

import io.realm.j1_2;
import io.realm.RealmObject;

import u7.RealmProxy;

/**
 * Realm model for a titled link with a description. A fresh instance holds "" in all three fields,
 * and only a RealmProxy instance gets context injection first.
 */
public class ResourceItem
extends RealmObject
implements j1_2 {
    public String description;
    public String title;
    public String url;

    public ResourceItem() {
        if (this instanceof RealmProxy) {
            ((RealmProxy) this).injectObjectContext();
        }
        this.setDescription("");
        this.setTitle("");
        this.setUrl("");
    }

    @Override
    public String a() {
        return this.description;
    }

    @Override
    public String b() {
        return this.title;
    }

    @Override
    public String d() {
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
