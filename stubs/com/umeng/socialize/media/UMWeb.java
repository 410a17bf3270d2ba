// Stands in for Umeng Share (com.umeng.socialize.media): UMWeb, a web page to share.
package com.umeng.socialize.media;

/** A link with a title, a description and a thumbnail. */
public class UMWeb extends BaseMediaObject {
    public UMWeb(String url) {
        super(url);
    }
}
