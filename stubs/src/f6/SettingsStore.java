// Stand-in for the vendor settings store (f6.SettingsStore); only declared so the app compiles and runs on the JVM.
package f6;

public class SettingsStore {
}
