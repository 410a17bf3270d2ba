// Stands in for Umeng Share (com.umeng.socialize): SHARE_MEDIA, the platforms a share can go to.
package com.umeng.socialize.bean;

/** A share platform and the package of the app that receives it. */
public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    QQ("com.tencent.mobileqq");

    private final String packageName;

    SHARE_MEDIA(String packageName) {
        this.packageName = packageName;
    }

    /** The package of the platform's app, which must be installed for a share to go out. */
    public String getPackageName() {
        return packageName;
    }
}
