// Stand-in for the Realm proxy interface (u7) that models check for in their constructors; only declared so the models compile.
package u7;

public interface RealmProxy {
    void injectObjectContext();
}
