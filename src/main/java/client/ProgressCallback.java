/*
 * Callback contract for integer progress updates and a separate completion signal.
 */
package client;

public interface ProgressCallback {
    void onProgress(int progress);

    void onComplete();
}
