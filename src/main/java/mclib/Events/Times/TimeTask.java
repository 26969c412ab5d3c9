/*
 * Drives the time events. It runs every server tick and fires one event each time the wall-clock
 * second changes. It picks the widest boundary the previous second closed, from SecondEvent up to
 * WeekEvent. On every fourth fired second it also samples TPS and fires TPSChangedEvent when TPS
 * moved by 0.2 or more.
 */
package mclib.Events.Times;

import java.text.SimpleDateFormat;

import mclib.Events.TPSChangedEvent;
import mclib.Handler.BaseUtil;
import mclib.MCLib;

import org.bukkit.Bukkit;

public class TimeTask implements Runnable{
	private SecondEvent lastTimeEvent;
	public TimeTask(){
		// The first run comes after 20 ticks and then every tick, so a change of second is noticed
		// within one tick.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(MCLib.getInstance(), this, 20L, 1L);
		//注意！如果这里有事件也会被触发！
		this.lastTimeEvent = BaseUtil.callEvent(new SecondEvent(System.currentTimeMillis()));
	}

	@Override
	public void run() {
		long now = System.currentTimeMillis();
		if(Byte.valueOf(new SimpleDateFormat("ss").format(now)) != this.lastTimeEvent.getSecond()){
			SecondEvent event;
			// Boundaries are judged from the previous event's time, not the current one. For
			// example, a previous event at 23:59:59 with weekday 7 makes the next event a
			// WeekEvent.
			if(this.lastTimeEvent.getSecond() == 59){//有个差值
				if(this.lastTimeEvent.getMinute() == 59){
					if(this.lastTimeEvent.getHour() == 23){
						if(this.lastTimeEvent.getWeekday() == 7){//星期天最后一天周期切换
							event = new WeekEvent(now);
						}
						else{
							event = new DayEvent(now);
						}
					}
					else{
						event = new HourEvent(now);
					}
				}
				else{
					event = new MinuteEvent(now);
				}
			}
			else{
				event = new SecondEvent(now);
			}
			this.lastTimeEvent = event;
			BaseUtil.callEventSyncThread(this.lastTimeEvent);
			this.checkTPS();
		}
	}

	private double prevTPS = 20.0;
	private int tpsCheck = 0;
	private void checkTPS(){//检查TPS
		tpsCheck++;
		if(tpsCheck > 3) {//大于3才检测，以防有时抽风
			tpsCheck = 0;
			double nowTPS = BaseUtil.getTPS();
			// For example, 20.0 to 19.7 fires an event. 19.7 to 19.6 does not, yet 19.6 still
			// becomes the new baseline.
			if(Math.abs(nowTPS - this.prevTPS) >= 0.2){
				BaseUtil.callEventSyncThread(new TPSChangedEvent(this.prevTPS, nowTPS));
			}
			this.prevTPS = nowTPS;
		}
	}
}
