// Stand-in for a Realm-generated proxy interface (io.realm): declares the accessors that app.model.SectionEntry overrides; the real one is produced by the Realm annotation processor.
package io.realm;

import java.util.Date;

public interface v1_2 {
    String g();
    Date f();
    String e();
    String a();
}
