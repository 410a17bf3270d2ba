/*
 * Tinker shell application: startup goes to the delegate and loader classes named here.
 */
package com.talmedor;

import com.tencent.tinker.loader.app.TinkerApplication;

public class MyApplication extends TinkerApplication {

    public MyApplication() {
        super(15, "com.talmedor.MyApplicationLike", "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
