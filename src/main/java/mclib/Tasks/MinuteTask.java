/*
 * Keeps a clock of the current hour and minute, read once at construction and advanced by a shared
 * Timer every 60 seconds, wrapping 23:59 to 00:00.
 */
package mclib.Tasks;

import java.text.SimpleDateFormat;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 分钟任务
 * 每分钟结束时Enabled后一分钟
 * @category Task
 */
public final class MinuteTask extends TimerTask {

  private static final Timer timer = new Timer();
  private static byte hour;
  private static byte minute;

  public MinuteTask() {
    long time = System.currentTimeMillis();
    // The first run is aligned to the next whole minute: at 45 s past the minute the delay is
    // 60000 - 45000 = 15000 ms.
    timer.schedule(this, 60000 - System.currentTimeMillis() % 60000, 60000);
    hour = Byte.valueOf(new SimpleDateFormat("HH").format(time));
    minute = Byte.valueOf(new SimpleDateFormat("mm").format(time));
  }

  public static void Disable() {
    timer.cancel();
  }

  @Override
  public void run() {
    if (minute > 58) {
      minute = 0;
      if (hour > 22) {
        hour = 0;
      } else
        hour++;
    } else
      minute++;
  }
}
