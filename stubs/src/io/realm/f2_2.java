// Stand-in for a Realm-generated proxy interface (io.realm): declares the accessors that app.model.FeatureToggle overrides; the real one is produced by the Realm annotation processor.
package io.realm;

public interface f2_2 {
    boolean M();
    String b();
    String d();
}
