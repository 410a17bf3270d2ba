// Stands in for the WeChat OpenSDK's IWXAPI (com.tencent.mm.opensdk:wechat-sdk-android), whose served
// classes fail the JVM's bytecode verifier: the handle through which the app talks to the WeChat app.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {

    /** Registers the app id with WeChat; false when WeChat is not installed. */
    boolean registerApp(String appId);

    /** Whether the WeChat app is installed on the device. */
    boolean isWXAppInstalled();

    /** The API level that the installed WeChat supports, 0 when it is not installed. */
    int getWXAppSupportAPI();

    /** Hands a payment request to WeChat; false when it could not be sent. */
    boolean sendReq(PayReq req);
}
