// Stands in for the voice recorder cn.qssq666.voiceutil: MediaDirectoryUtils, where recordings and temporary media files go.
package cn.qssq666.voiceutil.utils;

import android.content.Context;

import java.io.File;

/**
 * Names the media directory and its files. A provider may choose them; where it has no answer
 * (null), the default is used: "voice" in the app's cache directory.
 */
public final class MediaDirectoryUtils {
    private static MediaManagerProvider provider;

    private MediaDirectoryUtils() {
    }

    /** Chooses the media directory and file names; each null answer falls back to the default. */
    public interface MediaManagerProvider {
        File getCachePath();

        String productFileName(String extString);

        File getTempMp3FileName();

        File getTempAACFileName();

        File getTempAmrFileName();

        File getTempCachePcmFileName();

        File getTempCacheWavFileName();
    }

    public static void setMediaManagerProvider(MediaManagerProvider mediaManagerProvider) {
        provider = mediaManagerProvider;
    }

    public static File getCachePath() {
        File path = provider == null ? null : provider.getCachePath();
        return path != null ? path : new File(baseDir(), "voice");
    }

    /** A new file name (absolute path) in the media directory with the given extension. */
    public static String productFileName(String extString) {
        String name = provider == null ? null : provider.productFileName(extString);
        if (name != null) {
            return name;
        }
        return new File(getCachePath(), System.currentTimeMillis() + "." + extString).getAbsolutePath();
    }

    public static File getTempMp3FileName() {
        File file = provider == null ? null : provider.getTempMp3FileName();
        return file != null ? file : new File(getCachePath(), "temp.mp3");
    }

    /** The app's cache directory, or the JVM's temporary directory when no app is running. */
    private static File baseDir() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app != null && app.getCacheDir() != null) {
                return app.getCacheDir();
            }
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // not inside an app process
        }
        return new File(System.getProperty("java.io.tmpdir"));
    }
}
