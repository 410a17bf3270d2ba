// Stands in for Umeng Share (com.umeng.socialize.media): UMVideo, a video link to share.
package com.umeng.socialize.media;

/** A video given by its URL. */
public class UMVideo extends BaseMediaObject {
    public UMVideo(String url) {
        super(url);
    }
}
