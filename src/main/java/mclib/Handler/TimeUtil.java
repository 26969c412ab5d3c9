/*
 * Formats a count of seconds as days, hours, minutes and seconds, e.g. 90061 gives "1天1小时1分钟1秒".
 */
package mclib.Handler;

public class TimeUtil {

    /**
     * 把longTime类型的时间转换优美输出
     * @param time 时间(秒)
     * @return 优美字符串
     */
    public static String longTimeToString(long time){
        return time / 86400 + "天" +
        time % 86400 / 3600 + "小时" +
        (time % 3600) / 60 + "分钟" +
        (time % 60) + "秒";
    }

}
