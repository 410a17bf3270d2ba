/*
 * Fixed integer ids for drawable images: file-type icons, audio and video player controls, volume
 * and brightness indicators, and sharing buttons. Nothing here checks the numbers against the
 * resources built into the app, so a wrong value only shows up at run time as a wrong or missing
 * image.
 */
package app.res;

public final class DrawableIds {
    /**
     * Each value is a compile-time constant, so it is copied into every class that reads it; after
     * changing one, its users must be recompiled.
     */
    public static final int anniuhuan = 2131558400;
    public static final int bg_bottom_controller = 2131558401;
    public static final int bg_top_controller = 2131558403;
    public static final int guangpan = 2131558404;
    public static final int ic_brightness_6_white_36dp = 2131558405;
    public static final int ic_excel = 2131558409;
    public static final int ic_fullscreen = 2131558410;
    public static final int ic_half_screen = 2131558411;
    public static final int ic_image = 2131558412;
    public static final int ic_launcher = 2131558413;
    public static final int ic_music = 2131558414;
    public static final int ic_pdf = 2131558415;
    public static final int ic_ppt = 2131558416;
    public static final int ic_share_copys = 2131558417;
    public static final int ic_txt = 2131558418;
    public static final int ic_unknow = 2131558419;
    public static final int ic_video = 2131558420;
    public static final int ic_volume_off_white_36dp = 2131558421;
    public static final int ic_volume_up_white_36dp = 2131558422;
    public static final int ic_word = 2131558423;
    public static final int ic_zip = 2131558424;
    public static final int music_backforward = 2131558433;
    public static final int music_fastforward = 2131558434;
    public static final int pause = 2131558435;
    public static final int play = 2131558436;
    public static final int share_qq = 2131558437;
    public static final int video_pause = 2131558440;
    public static final int video_play = 2131558441;
    public static final int wechat_cycle = 2131558443;
    public static final int wechat_moment_cycle = 2131558444;
}
