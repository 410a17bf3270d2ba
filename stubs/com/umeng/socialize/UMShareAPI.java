// Stands in for Umeng Share (com.umeng.socialize): UMShareAPI, which sends a share to the platform's installed app.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;

import java.io.File;

/**
 * Sends a share to the platform's app with a plain ACTION_SEND (text, link and, for an image, the
 * image itself). A platform whose app is not installed, or that cannot take the share, is reported
 * to the listener's onError; a share handed to the app is reported to onResult.
 */
public final class UMShareAPI {
    private static UMShareAPI instance;

    private final Context appContext;

    private UMShareAPI(Context context) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    /** True when the platform's app is installed on this device. */
    private boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        Context context = activity != null ? activity : appContext;
        try {
            context.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Results of the platforms' screens. Shares are reported when they are handed to the
     * platform's app, so a result that comes back later has nothing left to report.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    void doShare(Activity activity, SHARE_MEDIA platform, BaseMediaObject media, UMShareListener listener) {
        if (listener != null) {
            listener.onStart(platform);
        }
        Throwable error = null;
        if (platform == null) {
            error = new IllegalArgumentException("no share platform set");
        } else if (media == null) {
            error = new IllegalArgumentException("nothing to share");
        } else if (activity == null) {
            error = new IllegalStateException("no activity to share from");
        } else if (!isInstall(activity, platform)) {
            error = new IllegalStateException(platform + " is not installed (" + platform.getPackageName() + ")");
        } else {
            try {
                activity.startActivity(buildIntent(activity, platform, media));
            } catch (ActivityNotFoundException | SecurityException e) {
                error = e;
            }
        }
        if (listener != null) {
            if (error != null) {
                listener.onError(platform, error);
            } else {
                listener.onResult(platform);
            }
        }
    }

    private static Intent buildIntent(Activity activity, SHARE_MEDIA platform, BaseMediaObject media) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(platform.getPackageName());
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{media.getTitle(), media.getDescription(), media.toUrl()}) {
            if (!TextUtils.isEmpty(part)) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(part);
            }
        }
        if (!TextUtils.isEmpty(media.getTitle())) {
            intent.putExtra(Intent.EXTRA_SUBJECT, media.getTitle());
        }
        Uri stream = null;
        if (media instanceof UMImage) {
            File file = ((UMImage) media).asFile();
            if (file != null) {
                stream = contentUri(activity, file);
            }
        }
        if (stream != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, stream);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        if (text.length() > 0) {
            intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        }
        return intent;
    }

    /** A content URI through the app's FileProvider ("<package>.FileProvider"), or null without one. */
    private static Uri contentUri(Context context, File file) {
        try {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
