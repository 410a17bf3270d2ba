// Stands in for the BaijiaYun live-class, playback and player SDK (com.baijiayun.playback.util): LPRxUtils, RxJava helpers.
package com.baijiayun.playback.util;

import io.reactivex.disposables.Disposable;

/** RxJava helpers. */
public final class LPRxUtils {
    private LPRxUtils() {
    }

    /** Disposes the subscription unless it is null or already disposed. */
    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
