// Stands in for the WeChat OpenSDK's WXAPIFactory (com.tencent.mm.opensdk:wechat-sdk-android), whose
// served classes fail the JVM's bytecode verifier: makes the IWXAPI handle that reaches the WeChat app.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(context.getApplicationContext() != null ? context.getApplicationContext() : context, appId);
    }

    private static final class Api implements IWXAPI {
        private final Context context;
        private String appId;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        private PackageInfo wechat() {
            try {
                return context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return wechat() != null;
        }

        @Override
        public boolean isWXAppInstalled() {
            return wechat() != null;
        }

        @Override
        public int getWXAppSupportAPI() {
            // The installed WeChat's version code stands for the API level it supports.
            PackageInfo info = wechat();
            return info == null ? 0 : info.versionCode;
        }

        @Override
        public boolean sendReq(PayReq req) {
            if (req == null || wechat() == null) {
                Log.w("WXAPI", "WeChat is not installed, the request is not sent");
                return false;
            }
            Bundle extras = new Bundle();
            extras.putString("appId", req.appId != null ? req.appId : appId);
            extras.putString("partnerId", req.partnerId);
            extras.putString("prepayId", req.prepayId);
            extras.putString("packageValue", req.packageValue);
            extras.putString("nonceStr", req.nonceStr);
            extras.putString("timeStamp", req.timeStamp);
            extras.putString("sign", req.sign);
            // This stub only opens WeChat's launch screen with the order fields as extras, so no
            // payment is made and no answer comes back; the SDK hands the order to WeChat for
            // payment and WeChat reports the result to the app.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
            if (intent == null) return false;
            intent.putExtras(extras);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }
    }
}
