/*
 * Estimates server ticks per second by running every tick and counting runs over 10-second
 * windows. After a window the count is divided by 10, rounded to one decimal and capped at 20;
 * e.g. 195 ticks gives 19.5.
 */
package mclib.Tasks;

import mclib.MCLib;

import org.bukkit.Bukkit;

/**
 * TPS Detection Class
 * 
 */
public class TPSTask implements Runnable {

    static final int CHECK_INTERVAL = 1;
    static final int UPDATE_INTERVAL = 10;
    long start;
    int ticks;
    static double tps;

    public TPSTask() {
        // Reads -1 until the first 10-second window completes.
        tps = -1;
        Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(MCLib.getInstance(), this, CHECK_INTERVAL, CHECK_INTERVAL);
    }

    @Override
    public void run() {
        // The first run only records the start time; later runs each add one tick.
        if (start == 0) {
            start = System.currentTimeMillis();
        } else {
            ticks++;
        }
        if (System.currentTimeMillis() - start >= (UPDATE_INTERVAL * 1000)) {
            start = System.currentTimeMillis();
            tps = Math.round(((double) ticks / UPDATE_INTERVAL) * 10) / 10d;
            if (tps > 20) {
                // This really shouldn't be possible
                tps = 20;
            }
            ticks = 0;
        }
    }

    public static double getTPS() {
        return tps;
    }
}
