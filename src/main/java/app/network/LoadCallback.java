package app.network;

/**
 * Lifecycle hooks for a load; onError carries a message string.
 */
public interface LoadCallback {
    void onStart();

    void onStop();

    void onLoad();

    void onFinish();

    void onDismiss();

    void onError(String error);
}
