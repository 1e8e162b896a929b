// Stand-in for a Realm-generated proxy interface (io.realm): declares the accessors that app.model.Book overrides; the real one is produced by the Realm annotation processor.
package io.realm;

import java.util.Date;

public interface d2_2 {
    String l();
    RealmList m();
    String c();
    String w();
    Date q();
    Date z();
    String i();
    String p();
    String s();
    String y();
    String t();
    String v();
    String r();
    String e();
    String x();
    double A();
    Date f();
    String N();
    RealmList u();
    RealmList j();
    String k();
    String o();
    String n();
    String C();
    String a();
    String B();
}
