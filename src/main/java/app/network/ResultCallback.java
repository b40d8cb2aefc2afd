/*
 * Single-method callback that receives a text, a thumbnail and a file name.
 */
package app.network;

public interface ResultCallback {
    void onResult(String text, String thumbnail, String fileName);
}
