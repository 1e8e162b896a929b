// Stand-in for a Realm-generated proxy interface (io.realm): declares the accessors that app.model.Section overrides; the real one is produced by the Realm annotation processor.
package io.realm;

public interface t1_2 {
    RealmList g();
    String a();
    int h();
    String c();
}
