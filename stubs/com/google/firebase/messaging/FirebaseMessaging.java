// Stand-in for Firebase Cloud Messaging (plain: no server): c() = the one instance;
// j = its topic subscriber task, whose o(subscription) records the topic.
package com.google.firebase.messaging;

public final class FirebaseMessaging {
    public static FirebaseMessaging a;

    public final e.d.d.v.z j = new e.d.d.v.z();

    public static synchronized FirebaseMessaging c() {
        if (a == null) {
            a = new FirebaseMessaging();
        }
        return a;
    }
}
