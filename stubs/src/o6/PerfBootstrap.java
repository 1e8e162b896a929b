// Stand-in for the vendor performance bootstrap (o6.PerfBootstrap): an empty shared instance so the app runs on the JVM without the real SDK.
package o6;

public class PerfBootstrap {
    private static PerfBootstrap instance;

    private PerfBootstrap() {
    }

    public static synchronized PerfBootstrap getInstance() {
        if (instance == null) {
            instance = new PerfBootstrap();
        }
        return instance;
    }
}
