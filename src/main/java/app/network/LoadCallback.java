package app.network;

/**
 * Lifecycle hooks for a load; onError carries the tapped side, "right" or "left".
 */
public interface LoadCallback {
    void onLoad();

    void onFinish();

    void onDismiss();

    void onError(String error);

    void onDownloadComplete();

    void onMediaPause();
}
