// Stand-in for ThinDownloadManager's com.thin.downloadmanager.DefaultRetryPolicy (the version this app's API needs
// is not served by any registry here); only the members this app and the stand-in manager call. A
// timed-out attempt is retried up to maxRetries times, each time with the timeout grown by
// timeout * backoffMultiplier.
package com.thin.downloadmanager;

public class DefaultRetryPolicy {
    private int currentTimeoutMs;
    private int currentRetryCount;
    private final int maxRetries;
    private final float backoffMultiplier;

    /** The library's defaults: 5 s, one retry, multiplier 1. */
    public DefaultRetryPolicy() {
        this(5000, 1, 1f);
    }

    public DefaultRetryPolicy(int initialTimeoutMs, int maxRetries, float backoffMultiplier) {
        this.currentTimeoutMs = initialTimeoutMs;
        this.maxRetries = maxRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    public int getCurrentTimeout() {
        return currentTimeoutMs;
    }

    /** Counts one more attempt and grows the timeout; false when no attempt remains. */
    public boolean retry() {
        currentRetryCount++;
        currentTimeoutMs += (int) (currentTimeoutMs * backoffMultiplier);
        return currentRetryCount <= maxRetries;
    }
}
