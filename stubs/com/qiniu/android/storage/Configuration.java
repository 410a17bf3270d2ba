// Stands in for the Qiniu upload SDK (com.qiniu.android.storage): Configuration and its Builder.
package com.qiniu.android.storage;

import com.qiniu.android.common.Zone;

/** How uploads are made: the region (upload address), the scheme and the timeouts. */
public final class Configuration {
    public final Zone zone;
    public final boolean useHttps;
    public final int connectTimeout;
    public final int responseTimeout;

    private Configuration(Builder builder) {
        this.zone = builder.zone;
        this.useHttps = builder.useHttps;
        this.connectTimeout = builder.connectTimeout;
        this.responseTimeout = builder.responseTimeout;
    }

    public static class Builder {
        private Zone zone;
        private boolean useHttps = true;
        private int connectTimeout = 10;
        private int responseTimeout = 60;

        public Builder zone(Zone zone) {
            this.zone = zone;
            return this;
        }

        public Builder useHttps(boolean useHttps) {
            this.useHttps = useHttps;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
