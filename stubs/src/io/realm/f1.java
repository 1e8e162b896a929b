// Stand-in for a Realm-generated proxy interface (io.realm): declares the accessors that app.model.BillingAddress overrides; the real one is produced by the Realm annotation processor.
package io.realm;

public interface f1 {
    String E();
    String a();
    String b();
    String d();
    String G();
    String O();
}
