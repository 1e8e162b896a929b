// Stand-in for Firebase Performance (com.google.firebase.perf.config.RemoteConfigManager): an empty shared instance so the app runs on the JVM without the real SDK.
package com.google.firebase.perf.config;

public class RemoteConfigManager {
    private static RemoteConfigManager instance;

    /**
     * Empty constructor: this instance holds no Remote Config values, unlike Firebase's.
     */
    private RemoteConfigManager() {
    }

    public static synchronized RemoteConfigManager getInstance() {
        if (instance == null) {
            instance = new RemoteConfigManager();
        }
        return instance;
    }
}
