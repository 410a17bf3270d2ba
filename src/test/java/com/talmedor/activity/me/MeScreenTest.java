package com.talmedor.activity.me;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talmedor.activity.user.AccountScreenTest;

/** What the Me tab's screen tests share (issue 13, jobs 1-4): list rows and started screens. */
public abstract class MeScreenTest extends AccountScreenTest {

    protected static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }
}
