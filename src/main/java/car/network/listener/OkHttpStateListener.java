package car.network.listener;

/**
 * Told how much of a response body has been read.
 */
public interface OkHttpStateListener {
    /**
     * @param contentLength -1 when unknown
     */
    void onProgress(long bytesRead, long contentLength, boolean done);
}
