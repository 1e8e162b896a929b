// Stand-in for the vendor object factory interface (b8.ObjectFactory); only declared so the app compiles and runs on the JVM.
package b8;

public interface ObjectFactory {
    Object get();
}
