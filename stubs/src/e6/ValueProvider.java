// Stand-in for the vendor value provider interface (e6.ValueProvider); only declared so the app compiles and runs on the JVM.
package e6;

public interface ValueProvider<T> {
}
