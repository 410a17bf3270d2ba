/*
 * Runs shared startup in every process, then passes main-process-only setup to subclasses.
 * onCreate first sets the SDK header key, the SDK login callback and the BaseActivity status-bar
 * flags. It then asks ToastUtils whether this is the main process and calls onInitMainProcesses
 * only if it is, so subclass setup always runs after that configuration is in place.
 */
package com.selrevan.mylibrary;

import android.app.Application;

import app.dialog.util.SdkConfig;

import com.selrevan.mylibrary.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 基础实现 需要把自已的申请放到 {@link #onInitMainProcesses()} 中 框架自已简单实现一些需要在Application开启的操作(不要把自已的跟三方没关系的操作写到这里)
 */
public abstract class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        //设置登录  即点击token过期的是需要跳转的登录页
        SdkConfig.headerKey = "token";
        // The SDK gets a Function1 wrapper rather than this class, and the Boolean it passes goes
        // straight to gotoLoin.
        SdkConfig.login = new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean v) {
                gotoLoin(v);
                return null;
            }
        };
        //配置主题 根据主题动态调整页面顶部 线 因为可以根据显示哪边的像素 不要自已在设置
        BaseActivity.Companion.setTranslucentStatusTheme(false);//这里要根据自已的主题进行设置
        BaseActivity.Companion.setStatusFontDark(false);//这里因要根据自已的主题进行设置背景

        //以下判断进入当前是否在主进行里
        Function1<Boolean, Unit> function1 = new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isMain) {
                if (isMain) {
                    onInitMainProcesses();
                }
                return null;
            }
        };
        Application application = this;
        {//判断是否是MainProcess
            // Other processes still receive the SDK and theme settings above; for them only
            // onInitMainProcesses is skipped.
            boolean ismain = ToastUtils.isMainProcess(application);
            function1.invoke(ismain);
        }
    }

    /**
     * 因app可能会有多进程 如果有您的初始化要放在这里面
     */
    public abstract void onInitMainProcesses();

    /**
     * 跳向登录页面
     */
    public abstract void gotoLoin(boolean isLogin);

}
