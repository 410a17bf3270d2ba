/*
 * Holds fixed integer identifiers for fifteen named icons. As compile-time constants they can be
 * used anywhere a constant expression is needed, such as switch labels.
 */
package app.databinding.base;

public final class MipmapResIds {
    public static final int ic_excel = 2131558409;
    public static final int ic_image = 2131558412;
    public static final int ic_launcher = 2131558413;
    public static final int ic_music = 2131558414;
    public static final int ic_pdf = 2131558415;
    public static final int ic_ppt = 2131558416;
    public static final int ic_share_copys = 2131558417;
    public static final int ic_txt = 2131558418;
    public static final int ic_unknow = 2131558419;
    public static final int ic_video = 2131558420;
    public static final int ic_word = 2131558423;
    public static final int ic_zip = 2131558424;
    public static final int share_qq = 2131558437;
    public static final int wechat_cycle = 2131558443;
    public static final int wechat_moment_cycle = 2131558444;
}
