/*
 * Carries two strings side by side, shareCodeBase64 and shareUrl, which can be read and written
 * directly as public fields or through plain accessors that add no checks.
 */
package com.talmedor.bean;

public class ShareModel {
    /**
        "shareCodeBase64":"二维码的base64图片",
        "shareUrl":"面试邀请分享链接"
     */
    public String shareCodeBase64;
    public String shareUrl;

    public String getShareCodeBase64() {
        return shareCodeBase64;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareCodeBase64(String shareCodeBase64) {
        this.shareCodeBase64 = shareCodeBase64;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
