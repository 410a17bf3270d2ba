// Stands in for Umeng Share (com.umeng.socialize.media): UMImage, an image to share or to use as a thumbnail.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** An image given by URL, local file, bitmap or drawable resource. */
public class UMImage extends BaseMediaObject {
    private final Context context;
    private File file;
    private Bitmap bitmap;
    private int resId;

    public UMImage(Context context, String url) {
        super(url);
        this.context = context;
    }

    public UMImage(Context context, File file) {
        super(null);
        this.context = context;
        this.file = file;
    }

    public UMImage(Context context, Bitmap bitmap) {
        super(null);
        this.context = context;
        this.bitmap = bitmap;
    }

    public UMImage(Context context, int resId) {
        super(null);
        this.context = context;
        this.resId = resId;
    }

    /**
     * The image as a local file: the given file, or the bitmap or resource written as a PNG into
     * the cache directory. Null for a URL image or when it cannot be written.
     */
    public File asFile() {
        if (file != null) {
            return file.exists() ? file : null;
        }
        Bitmap source = bitmap;
        if (source == null && resId != 0 && context != null) {
            source = BitmapFactory.decodeResource(context.getResources(), resId);
        }
        if (source == null || context == null) {
            return null;
        }
        File out = new File(context.getCacheDir(), "umeng_share_" + System.identityHashCode(source) + ".png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (IOException e) {
            return null;
        }
        return out;
    }
}
