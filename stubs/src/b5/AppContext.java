// Stand-in for the vendor app context type (b5.AppContext); only declared so the app compiles and runs on the JVM.
package b5;

public class AppContext {
}
