/*
 * Works out the on-screen size of a video view from the parent's measure specs, the video's pixel
 * size, rotation, sample aspect ratio and aspect mode. The owner fills in the public video fields,
 * calls measure from its onMeasure step, and then reads measuredWidth and measuredHeight. The
 * aspect mode is only used when both specs are AT_MOST, and in match-parent mode. In every other
 * case the video's own ratio is kept.
 */
package app.video.player;

import android.view.View;

import java.lang.ref.WeakReference;

public final class VideoMeasurer {
    /**
     * Possible values of aspectMode; any value outside 0 to 5 behaves like wrap-content inside the
     * AT_MOST branch.
     */
    private static final int ASPECT_FIT_PARENT = 0;
    private static final int ASPECT_FILL_PARENT = 1;
    private static final int ASPECT_WRAP_CONTENT = 2;
    private static final int ASPECT_MATCH_PARENT = 3;
    private static final int ASPECT_16_9_RATIO = 4;
    private static final int ASPECT_4_3_RATIO = 5;

    public int videoWidth;
    public int videoHeight;
    /**
     * Degrees. Only 90 and 270 are treated as a quarter turn, which swaps the specs and inverts
     * the fixed 16:9 and 4:3 ratios.
     */
    public int rotation;
    /**
     * Numerator and denominator of the sample aspect ratio. They are used only when both are
     * positive; otherwise pixels are treated as square.
     */
    public int sarNum;
    public int sarDen;

    /**
     * Outputs of measure. They are in the swapped orientation when rotation is 90 or 270, because
     * the specs are not swapped back.
     */
    public int measuredHeight;
    public int measuredWidth;

    public int aspectMode;

    /**
     * Starts in fit-parent mode; the view argument is not kept.
     */
    public VideoMeasurer(View view) {
        aspectMode = ASPECT_FIT_PARENT;
        new WeakReference<>(view);
    }

    public void measure(int wSpec, int hSpec) {
        // For a quarter-turn video the width spec limits the video's height, so the two specs
        // trade places before any sizing.
        if (rotation == 90 || rotation == 270) {
            int tempSpec = wSpec;
            wSpec = hSpec;
            hSpec = tempSpec;
        }

        // getDefaultSize gives the fallback result: the video size under UNSPECIFIED, or the spec
        // size otherwise. This is what remains when the video size is still unknown (0).
        int width = View.getDefaultSize(videoWidth, wSpec);
        int height = View.getDefaultSize(videoHeight, hSpec);
        if (aspectMode != ASPECT_MATCH_PARENT) {
            if (videoWidth > 0 && videoHeight > 0) {
                int widthSpecMode = View.MeasureSpec.getMode(wSpec);
                int widthSpecSize = View.MeasureSpec.getSize(wSpec);
                int heightSpecMode = View.MeasureSpec.getMode(hSpec);
                int heightSpecSize = View.MeasureSpec.getSize(hSpec);
                if (widthSpecMode == View.MeasureSpec.AT_MOST && heightSpecMode == View.MeasureSpec.AT_MOST) {
                    // Example for the fit modes: the parent allows at most 1080x1920 and the video
                    // is 1280x720. The spec ratio is 0.5625, the display ratio is 1.778, and
                    // shouldBeWider is true. Fit gives width 1080 and height 1080 / 1.778 = 607.
                    // Fill instead keeps height 1920 and gives width 3413, wider than the parent.
                    // Wrap gives width min(1280, 1080) = 1080 and height 607.
                    float specAspectRatio = (float) widthSpecSize / (float) heightSpecSize;
                    float displayAspectRatio;
                    switch (aspectMode) {
                        case ASPECT_16_9_RATIO:
                            displayAspectRatio = (rotation == 90 || rotation == 270) ? (9f / 16f) : (16f / 9f);
                            break;
                        case ASPECT_4_3_RATIO:
                            displayAspectRatio = (rotation == 90 || rotation == 270) ? (3f / 4f) : (4.0f / 3.0f);
                            break;
                        default:
                            displayAspectRatio = (float) videoWidth / (float) videoHeight;
                            if (sarNum > 0 && sarDen > 0) {
                                // Example: a 720x576 frame with SAR 16:15 has a display ratio of
                                // 1.25 * 16 / 15 = 1.333.
                                displayAspectRatio = displayAspectRatio * sarNum / sarDen;
                            }
                            break;
                    }
                    // True when the video is relatively wider than the space allowed. It decides
                    // which side is pinned to the limit.
                    boolean shouldBeWider = displayAspectRatio > specAspectRatio;
                    switch (aspectMode) {
                        case ASPECT_FIT_PARENT:
                        case ASPECT_16_9_RATIO:
                        case ASPECT_4_3_RATIO:
                            if (shouldBeWider) {
                                // too wide, fix width
                                width = widthSpecSize;
                                height = (int) ((float) width / displayAspectRatio);
                            } else {
                                // not high enough, fix height
                                height = heightSpecSize;
                                width = (int) ((float) height * displayAspectRatio);
                            }
                            break;
                        // Fill pins the side opposite to fit, so the other side can run past the
                        // spec size and the parent crops the overflow.
                        case ASPECT_FILL_PARENT:
                            if (shouldBeWider) {
                                // not high enough, fix height
                                height = heightSpecSize;
                                width = (int) ((float) height * displayAspectRatio);
                            } else {
                                // too wide, fix width
                                width = widthSpecSize;
                                height = (int) ((float) width / displayAspectRatio);
                            }
                            break;
                        // Wrap never scales up: the pinned side is also capped at the video's own
                        // pixel size.
                        case ASPECT_WRAP_CONTENT:
                        default:
                            if (shouldBeWider) {
                                // too wide, fix width
                                width = Math.min(videoWidth, widthSpecSize);
                                height = (int) ((float) width / displayAspectRatio);
                            } else {
                                // not high enough, fix height
                                height = Math.min(videoHeight, heightSpecSize);
                                width = (int) ((float) height * displayAspectRatio);
                            }
                            break;
                    }
                } else if (widthSpecMode == View.MeasureSpec.EXACTLY && heightSpecMode == View.MeasureSpec.EXACTLY) {
                    // the size is fixed
                    width = widthSpecSize;
                    height = heightSpecSize;

                    // for compatibility, we adjust size based on aspect ratio
                    if (videoWidth * height < width * videoHeight) {
                        // not high enough
                        width = height * videoWidth / videoHeight;
                    } else if (videoWidth * height > width * videoHeight) {
                        // too wide
                        height = width * videoHeight / videoWidth;
                    }
                } else if (widthSpecMode == View.MeasureSpec.EXACTLY) {
                    // only the width is fixed, adjust the height to match aspect ratio if possible
                    width = widthSpecSize;
                    // The height follows the video ratio and is capped by an AT_MOST height; after
                    // that cap the ratio is no longer kept.
                    height = width * videoHeight / videoWidth;
                    if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                        // not high enough, fix height
                        height = heightSpecSize;
                    }
                } else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
                    // only the height is fixed, adjust the width to match aspect ratio if possible
                    height = heightSpecSize;
                    width = height * videoWidth / videoHeight;
                    if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                        // too wide, fix width
                        width = widthSpecSize;
                    }
                } else {
                    // neither the width nor the height are fixed,
                    // try to use actual video size
                    width = videoWidth;
                    height = videoHeight;
                    if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                        // too high, decrease both width and height
                        height = heightSpecSize;
                        width = height * videoWidth / videoHeight;
                    }
                    if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                        // too wide, decrease both width and height
                        width = widthSpecSize;
                        height = width * videoHeight / videoWidth;
                    }
                }
            }
        } else {
            // match parent: keep the raw measure specs
            width = wSpec;
            height = hSpec;
        }
        // In match-parent mode these fields receive the packed MeasureSpec values, mode bits
        // included, not plain pixel sizes.
        measuredWidth = width;
        measuredHeight = height;
    }
}
