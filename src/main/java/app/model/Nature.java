/*
 * A Realm-stored record with one public name field.
 */
package app.model;

import io.realm.RealmObject;

/**
 * SNP case type offered by the SNP filter; name is the value sent as its "type".
 */
public class Nature extends RealmObject {
    public String name;
}
