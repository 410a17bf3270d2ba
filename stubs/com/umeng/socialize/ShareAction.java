// Stands in for Umeng Share (com.umeng.socialize): ShareAction, one share to one platform.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

/** Collects the platform, the media and the listener, then hands the share to UMShareAPI. */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private BaseMediaObject media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    /** Sends the media to the platform's app; the listener hears how it went. */
    public void share() {
        UMShareAPI.get(activity).doShare(activity, platform, media, callback);
    }
}
