// Stand-in for Firebase Performance (com.google.firebase.perf.session.SessionManager): an empty shared instance so the app runs on the JVM without the real SDK.
package com.google.firebase.perf.session;

public class SessionManager {
    private static SessionManager instance;

    /**
     * Empty constructor: no performance session is tracked, unlike Firebase's.
     */
    private SessionManager() {
    }

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }
}
