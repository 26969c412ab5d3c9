/*
 * Time event stamped with a millisecond instant. It exposes that instant's calendar fields through
 * java.util.Date in the default time zone, plus the whole seconds elapsed since this class was
 * loaded.
 */
package mclib.Events.Times;

import java.util.Date;

import mclib.Events.MCLibEvent;

public class SecondEvent extends MCLibEvent {
	private static final long startupTime = System.currentTimeMillis();//启动时的时间
	private final long nowTime;
	private final Date date;

	protected SecondEvent(long nowTime) {
		this.nowTime = nowTime;
		this.date = new Date(nowTime);
	}

	public Date getDate(){
		return this.date;
	}

	public int getYear(){
		return this.date.getYear();
	}

	public byte getMonth(){
		return (byte)(this.date.getMonth() + 1);
	}

	public byte getWeekday(){
		// Date.getDay counts Sunday as 0, so mapping 0 to 7 gives Monday 1 through Sunday 7.
		byte value = (byte)this.date.getDay();
		return value == 0 ? (byte)7 : value;
	}

	public int getDay() {
		return this.date.getDate();
	}

	public byte getHour(){
		return (byte)this.getDate().getHours();
	}

	public byte getMinute(){
		return (byte)getDate().getMinutes();
	}

	public byte getSecond(){
		byte seconds = (byte)getDate().getSeconds();
		// Values above 59 are clamped, so TimeTask's check for second 59 still works.
		if(seconds > 59){
			seconds = 59;
		}
		return seconds;
	}

	public long getRunTime(){
		// The seconds are truncated: 5999 ms after startup gives 5.
		return (this.getNowTime() - SecondEvent.getStartupTime()) / 1000L;
	}

	public static long getStartupTime() {
		return startupTime;
	}

	public long getNowTime() {
		return nowTime;
	}

}
