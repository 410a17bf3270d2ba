package app.map;

/**
 * Route times and lengths as the route screens show them.
 */
public class AMapUtil {

    /** Seconds as "1小时5分钟", "25分钟" (rounded up to whole minutes, at least one). */
    public static String formatDuration(int seconds) {
        int minutes = Math.max(1, (seconds + 59) / 60);
        if (minutes < 60) return minutes + "分钟";
        int hours = minutes / 60;
        int rest = minutes % 60;
        return rest == 0 ? hours + "小时" : hours + "小时" + rest + "分钟";
    }

    /** Metres as "850米" or, from a kilometre on, "1.2公里". */
    public static String formatDistance(int metres) {
        if (metres < 1000) return Math.max(0, metres) + "米";
        return String.format(java.util.Locale.ROOT, "%.1f公里", metres / 1000f);
    }
}
