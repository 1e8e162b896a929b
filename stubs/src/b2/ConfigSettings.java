// Stand-in for the vendor config settings type (b2.ConfigSettings); only declared so the app compiles and runs on the JVM.
package b2;

public class ConfigSettings {
}
