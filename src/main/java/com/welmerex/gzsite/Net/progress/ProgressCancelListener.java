/*
 * A one-method callback, onCancelProgress, for reacting when progress is cancelled.
 */
package com.welmerex.gzsite.Net.progress;

public interface ProgressCancelListener {
    void onCancelProgress();
}
