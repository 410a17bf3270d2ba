// Stands in for the Qiniu upload SDK (com.qiniu.android.common): Zone, where uploads are sent.
package com.qiniu.android.common;

/** The upload address of a storage region. */
public abstract class Zone {
    /** The URL that uploads are posted to. */
    public abstract String upHost(boolean useHttps);
}
