/*
 * Static helpers shared by the group-class UI: time formatting, theme color lookup, screen
 * geometry queries, keyboard and system-bar control, view capture and view measurement. Theme
 * colors flow through the static themeConfig map. initThemeConfig fills it from a CustomColor,
 * keyed by theme attribute id, and the two color lookup methods prefer its entries over the theme
 * or resource value. Until initThemeConfig runs with a non-null argument the map is null, and
 * lookups fall back to plain resources. The map is static, so every caller in the process sees the
 * same overrides.
 */
package com.baijiayun.groupclassui.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.baijiayun.groupclassui.R;
import com.baijiayun.livecore.models.LPSnippetPullResModel;
import com.baijiayun.livecore.models.launch.CustomColor;
import com.baijiayun.livecore.utils.LPLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.regex.Pattern;

public class Utils {
    /**
     * Maps a theme attribute id to an ARGB color parsed from a CustomColor string. It stays null
     * until initThemeConfig gets a non-null argument, and later calls clear it rather than replace
     * it.
     */
    public static HashMap<Integer, Integer> themeConfig;
    /**
     * Android state attributes that getColorStateList pairs with their negation to build a
     * two-color list.
     */
    public enum ResStateType {
        enable(android.R.attr.state_enabled),
        checked(android.R.attr.state_checked),
        selected(android.R.attr.state_selected)
        ;

        private ResStateType(int state) {
            this.state = state;
        }

        public int state;

        public int getValue() {
            return state;
        }
    }

    public final static Double ASPECT_RATIO_4_3 = 4.0 / 3;
    public final static Double ASPECT_RATIO_16_9 = 16.0 / 9;
    public final static Double ASPECT_RATIO_18_9 = 2.0;

    /**
     * Pads only on the low side: 7 gives "07", 42 gives "42", and 125 keeps all three digits as
     * "125".
     */
    public static final String fillZeroToSize_2(long value) {
        if (value < 10) {
            return "0" + value;
        }
        return String.valueOf(value);
    }

    /**
     * Seconds below a minute come back without padding, so 5 gives "5". Under an hour the minutes
     * are padded, so 125 gives "02:05". From an hour up the hours are not padded, so 3725 gives
     * "1:02:05".
     */
    public static final String formatTime(int time) {
        if (time < 10) {
            return String.valueOf(time);
        }
        if (time < 60) {
            return "" + time;
        }
        if (time < 3600) {
            return (time/60 < 10 ? new StringBuilder("0").append(time/60) : new StringBuilder().append(time/60)).append(":").append(fillZeroToSize_2(time % 60)).toString();
        }
        return (time/3600) + ":" + fillZeroToSize_2(time % 3600/60) + ":" + fillZeroToSize_2(time % 3600%60);
    }

    /**
     * Hours, minutes and seconds are each padded to at least two digits, so 3725 gives "01:02:05"
     * and 65 gives "00:01:05".
     */
    public static String formatTimeByLong(long time) {
        long second = time % 60;
        long minute = (time % 3600) / 60;
        long hour = time / 3600;

        String h = fillZeroToSize_2(hour);
        String m = fillZeroToSize_2(minute);
        String s = fillZeroToSize_2(second);
        return h + ":" + m + ":" + s;
    }

    /**
     * Returns the raw data of the resolved attribute, which is the color value when the attribute
     * holds a literal color.
     */
    public static int getColorByAttributeId(Context context, int attributeId) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attributeId, typedValue, true);
        return typedValue.data;
    }

    /**
     * colorId is a color resource id. When overrides exist, each attribute key is resolved to the
     * resource id it points to in the current theme, and a match returns that override; a null key
     * or value counts as 0. Otherwise the resource itself is read, and red is returned when that
     * lookup throws.
     */
    public static int getColorFromThemConfigByColorId(Context context, int colorId) {
        if (themeConfig == null) {
            return ContextCompat.getColor(context, colorId);
        }
        for (HashMap.Entry<Integer, Integer> entry : themeConfig.entrySet()) {
            if (colorId == Utils.getResIdByAttributeId(context, entry.getKey() == null ? 0 : entry.getKey())) {
                return entry.getValue() == null ? 0 : entry.getValue();
            }
        }
        int color = Color.RED;
        try {
            color = ContextCompat.getColor(context, colorId);
        } catch (Exception e) {
            LPLogger.e("(" + colorId + ") 不是 color res id");
            e.printStackTrace();
        }
        return color;
    }

    /**
     * Starts from the theme's own value for the attribute and replaces it only when themeConfig
     * holds an entry for that exact attribute id.
     */
    public static int getColorFromThemeConfigByAttrId(Context context, int attrId) {
        int color = Utils.getColorByAttributeId(context, attrId);
        if (themeConfig == null) {
            return color;
        }
        Integer tempColor = themeConfig.get(attrId);
        if (tempColor != null) {
            return tempColor;
        }
        return color;
    }

    /**
     * A null argument returns early and keeps any earlier overrides. Otherwise the map is emptied
     * first, so colors missing from the new CustomColor do not linger.
     */
    public static void initThemeConfig(CustomColor customColor) {
        if (customColor == null) {
            return;
        }
        if (themeConfig == null) {
            themeConfig = new HashMap<>();
        } else {
            themeConfig.clear();
        }
        putColor2ThemeConfig(R.attr.bjysc_live_product_color, customColor.productColor);
        putColor2ThemeConfig(R.attr.bjysc_base_window_bg_color, customColor.windowBgColor);
        customColor.brandContainerColor = customColor.windowBgColor.replace("#", "");
        putColor2ThemeConfig(R.attr.bjysc_brand_container_color, customColor.brandContainerColor);
        putColor2ThemeConfig(R.attr.bjysc_room_bg_color, customColor.roomBgColor);
        putColor2ThemeConfig(R.attr.bjysc_blackboard_color, customColor.blackboardColor);
        putColor2ThemeConfig(R.attr.bjysc_bottom_menu_text_color, customColor.bottomMenuTextColor);
        putColor2ThemeConfig(R.attr.bjysc_base_window_main_text_color, customColor.mainTextColor);
        putColor2ThemeConfig(R.attr.bjysc_base_window_assistant_text_color, customColor.assistantTextColor);
        putColor2ThemeConfig(R.attr.bjysc_dialog_negative_bg_color, customColor.negativeBgColor);
        putColor2ThemeConfig(R.attr.bjysc_dialog_negative_text_color, customColor.negativeTextColor);
        putColor2ThemeConfig(R.attr.bjysc_dialog_positive_text_color, customColor.positiveTextColor);
    }

    /**
     * Needs themeConfig to exist, which initThemeConfig ensures before calling it. Empty strings
     * and strings without '#' are skipped. Color.parseColor throws IllegalArgumentException on
     * text it cannot parse.
     */
    public static void putColor2ThemeConfig(int resId, String color) {
        if (TextUtils.isEmpty(color) || !color.contains("#")) {
            return;
        }
        Utils.themeConfig.put(resId, Color.parseColor(color));
    }

    public static ColorStateList getColorStateList(int enableColo, int disableColor, ResStateType resStateType) {
        // ColorStateList uses the first spec that matches. A view with the state set gets
        // enableColo, and one without it matches the negated attribute and gets disableColor.
        int[][] colors = new int[][]{
                //对一组状态判断 （这里也可以只判断一种状态 例如只判断是否可点击）
                new int[]{resStateType.getValue()},//enabled
                new int[]{-resStateType.getValue()},//disable
        };
        int[] color = new int[]{enableColo, disableColor};
        return new ColorStateList(colors, color);
    }

    /**
     * Takes the number of the most recently added participant; an empty list gives an empty
     * string.
     */
    public static String getLastUserNumber(LPSnippetPullResModel pullResModel) {
        if (pullResModel.userParticipatedList.size() > 0) {
            return pullResModel.userParticipatedList.get(pullResModel.userParticipatedList.size() - 1).getNumber();
        }
        return "";
    }

    /**
     * Unlike getColorByAttributeId, this returns the id of the resource the attribute resolves to,
     * not its value.
     */
    public static int getResIdByAttributeId(Context context, int attributeId) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attributeId, typedValue, true);
        return typedValue.resourceId;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 正常高宽比
     */
    public static boolean isAspectRatioNormal(Context context) {
        // Uses the width and height of the current orientation, so any portrait screen counts as
        // normal. A 2340x1080 landscape screen gives about 2.17 and returns false.
        return getScreentApectRatio(context) < ASPECT_RATIO_16_9 || ASPECT_RATIO_16_9.equals(getScreentApectRatio(context));
    }

    /**
     * 屏幕宽高比
     * 16:9 4:3 18:9 ...
     */
    public static double getScreentApectRatio(Context context) {
        // Dividing doubles keeps the fraction, so 1440x1080 gives 1.333 rather than 1.
        double width = getScreenWidth(context);
        double height = getScreenHeight(context);
        return width * 1.0 / height;
    }

    public static HashMap<Integer, Integer> getThemeConfig() {
        return themeConfig;
    }

    /**
     * When isMobileNumber accepts the name, the characters at indices 3 to 6 become four
     * asterisks. An 11-digit number thus keeps its first three and last four digits.
     */
    public static String getUserShowName(String username) {
        if (isMobileNumber(username)) {
            StringBuilder phoneNumber = new StringBuilder(username);
            username = phoneNumber.replace(3, 7, "****").toString();
        }
        return username;
    }

    /**
     * Replaces all current system UI flags. With IMMERSIVE_STICKY, a swipe shows the bars only
     * briefly before they hide again.
     */
    public static void hideBottomUIMenu(Window window) {
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * A null context does nothing. The view supplies the window token that picks which window's
     * keyboard is closed.
     */
    public static void hideSoftInput(View view, Context context) {
        if (context != null) {
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                if (manager.isActive()) {
                    manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
    }

    public static boolean isMobileNumber(String mobiles) {
        return Pattern.compile("").matcher(mobiles).matches();
    }

    /**
     * True for the large and xlarge screen-size buckets.
     */
    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Draws the view at its current laid-out size into an RGB_565 bitmap, which loses
     * transparency, and writes it as a timestamped PNG in saveDirPath. A view not yet laid out has
     * zero size, which createBitmap rejects. PNG is lossless, so the quality argument has no
     * effect. Failures are printed, not thrown, and the file path is not returned.
     */
    public static void saveViewCapture(View v, String saveDirPath) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);


        File sdCardPath = new File(saveDirPath, "bjy_capture_" + System.currentTimeMillis() + ".png");

        try {
            FileOutputStream fos = new FileOutputStream(sdCardPath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * roundCorner is a dimension resource id, not pixels. On API levels below 21 the view is left
     * unchanged.
     */
    public static void setRoundCorner(View view, final int roundCorner) {
        if (Build.VERSION.SDK_INT >= 21) {
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    if (view.getContext() == null) {
                        return;
                    }
                    // Reads the measured size each time the outline is requested, so the rounding
                    // follows later resizes.
                    outline.setRoundRect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight()
                            , view.getContext().getResources().getDimensionPixelSize(roundCorner));
                }
            });
            view.setClipToOutline(true);
        }
    }

    /**
     * 未显示的View，获取其大小
     *
     * @param view
     * @return 一个int[2]，第一个元素为宽，第二个元素为高
     */
    public static int[] unDisplayViewSize(View view) {
        int[] size = new int[2];

        // UNSPECIFIED lets the view report the size it wants with no limit from a parent.
        int width = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(width, height);

        size[0] = view.getMeasuredWidth();
        size[1] = view.getMeasuredHeight();

        return size;
    }
}
