// Stands in for the WeChat OpenSDK's PayReq (com.tencent.mm.opensdk:wechat-sdk-android), whose served
// classes fail the JVM's bytecode verifier: the prepaid order that the app hands to WeChat.
package com.tencent.mm.opensdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
