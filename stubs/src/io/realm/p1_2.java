// Stand-in for a Realm-generated proxy interface (io.realm): declares the accessors that app.model.Branch overrides; the real one is produced by the Realm annotation processor.
package io.realm;

public interface p1_2 {
    String c();
    String a();
}
