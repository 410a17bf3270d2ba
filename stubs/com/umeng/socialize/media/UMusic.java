// Stands in for Umeng Share (com.umeng.socialize.media): UMusic, a piece of music to share.
package com.umeng.socialize.media;

/** Music given by its stream URL, with the page that the share opens. */
public class UMusic extends BaseMediaObject {
    private String targetUrl;

    public UMusic(String url) {
        super(url);
    }

    /** The page the shared item opens; the music URL itself when none is set. */
    public String getmTargetUrl() {
        return targetUrl != null ? targetUrl : url;
    }

    public void setmTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    @Override
    public String toUrl() {
        return getmTargetUrl();
    }
}
