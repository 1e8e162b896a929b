// Stand-in for a Realm-generated proxy interface (io.realm): declares the accessors that app.model.Transaction overrides; the real one is produced by the Realm annotation processor.
package io.realm;

import java.util.Date;

public interface x1_2 {
    double A();
    RealmList j();
    String y();
    String l();
    String i();
    String n();
    String C();
    String o();
    String Q();
    Date q();
    String k();
    Date U();
    String B();
    double T();
    String v();
    RealmList m();
    String F();
    RealmList u();
    String p();
    String S();
    String w();
    String r();
    String s();
    String x();
    String t();
    RealmList I();
    String X();
    String e();
    Date V();
    String L();
    String J();
    String c();
    Date z();
    Date f();
    String a();
}
