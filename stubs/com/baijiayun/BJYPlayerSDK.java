// Stands in for the BaijiaYun live-class, playback and player SDK (com.baijiayun): BJYPlayerSDK, the player's set-up.
package com.baijiayun;

import android.app.Application;

/** The player's one-time set-up, and the customer domain that playback rooms belong to. */
public final class BJYPlayerSDK {
    /** The customer's private domain; playback and its logs name it. */
    public static String CUSTOM_DOMAIN = "";

    static Application application;
    static boolean developMode;

    private BJYPlayerSDK() {
    }

    public static class Builder {
        private final Application application;
        private boolean developMode;

        public Builder(Application application) {
            this.application = application;
        }

        public Builder setDevelopMode(boolean developMode) {
            this.developMode = developMode;
            return this;
        }

        public void build() {
            BJYPlayerSDK.application = application;
            BJYPlayerSDK.developMode = developMode;
        }
    }
}
