package com.talmedor.activity.me;

import android.content.Intent;

import com.talmedor.activity.user.AccountScreenTest;

/** What the Me tab's screen tests share: the name of a started screen. */
public abstract class MeScreenTest extends AccountScreenTest {

    protected static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }
}
