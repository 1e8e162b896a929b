// Stand-in for a Realm-generated proxy interface (io.realm): declares the accessors that app.model.PriceRange overrides; the real one is produced by the Realm annotation processor.
package io.realm;

public interface r1_2 {
    String a();
    double D();
    double P();
    int h();
}
