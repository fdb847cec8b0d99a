// Stand-in for Firebase Performance Monitoring (firebase-perf): connections pass through unmeasured.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    /** Returns the connection it is given. */
    public static Object instrument(Object connection) {
        return connection;
    }
}
