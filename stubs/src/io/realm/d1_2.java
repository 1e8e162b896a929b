// Stand-in for a Realm-generated proxy interface (io.realm): declares the accessors that app.model.Customer overrides; the real one is produced by the Realm annotation processor.
package io.realm;

public interface d1_2 {
    String i();
    String K();
    String d();
    String R();
    String b();
}
