// Stand-in for a Realm-generated proxy interface (io.realm): declares the accessors that app.model.Document overrides; the real one is produced by the Realm annotation processor.
package io.realm;

public interface n1_2 {
    String a();
    String b();
    String d();
}
