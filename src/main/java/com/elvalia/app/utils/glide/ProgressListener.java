/*
 * Callback that receives a single integer progress value.
 */
package com.elvalia.app.utils.glide;

public interface ProgressListener {
    void onProgress(int progress);
}
