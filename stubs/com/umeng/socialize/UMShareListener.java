// Stands in for Umeng Share (com.umeng.socialize): UMShareListener, the callbacks of one share.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Told when a share starts, goes out, fails or is cancelled. */
public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable throwable);

    void onCancel(SHARE_MEDIA platform);
}
