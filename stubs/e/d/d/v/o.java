// Stand-in for Firebase Messaging's subscribe-to-topic step, built from the topic name (a).
package e.d.d.v;

public final class o {
    public final String a;

    public o(String topic) {
        this.a = topic;
    }
}
