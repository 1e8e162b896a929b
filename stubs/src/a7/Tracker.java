// Stand-in for the vendor analytics tracker (a7.Tracker); only declared so the app compiles and runs on the JVM.
package a7;

public class Tracker {
}
