package app.network;

/**
 * What a story item tells the story screen; onTap carries the tapped side, "right" or "left".
 */
public interface LoadCallback {
    void onLoad();

    void onHoldReleased();

    void onDownloadStart();

    void onTap(String side);

    void onDownloadComplete();

    void onMediaPause();
}
