// Stand-in for a Realm-generated proxy interface (io.realm): declares the accessors that app.model.Chapter overrides; the real one is produced by the Realm annotation processor.
package io.realm;

public interface z1_2 {
    RealmList g();
    String a();
    int h();
    String c();
}
