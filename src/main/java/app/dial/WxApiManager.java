/*
 * Lazily created single holder for a shared IWXAPI handle, which other code assigns and reads
 * through getInstance.
 */
package app.dial;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WxApiManager {//申明一个WxApiManager类

    public IWXAPI wxApi;
    public static WxApiManager instance = null;

    public static WxApiManager getInstance() {
        if (instance == null) {
            instance = new WxApiManager();
        }
        return instance;
    }
}
