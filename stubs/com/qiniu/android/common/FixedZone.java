// Stands in for the Qiniu upload SDK (com.qiniu.android.common): FixedZone, a region given by its upload addresses.
package com.qiniu.android.common;

/**
 * A region with fixed upload addresses. An address is a full URL ("http://host:port/path"), or a
 * host with an optional port and path, to which the scheme that the configuration asks for is put.
 */
public class FixedZone extends Zone {
    private final String[] upDomains;

    public FixedZone(String... upDomains) {
        if (upDomains == null || upDomains.length == 0) {
            throw new IllegalArgumentException("no upload address");
        }
        this.upDomains = upDomains.clone();
    }

    @Override
    public String upHost(boolean useHttps) {
        String domain = upDomains[0];
        if (domain.startsWith("http://") || domain.startsWith("https://")) {
            return domain;
        }
        return (useHttps ? "https://" : "http://") + domain;
    }
}
