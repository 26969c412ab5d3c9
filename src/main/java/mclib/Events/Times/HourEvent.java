/*
 * Fired when a new hour begins; it adds no state beyond MinuteEvent.
 */
package mclib.Events.Times;

public class HourEvent extends MinuteEvent {

	protected HourEvent(long nowTime) {
		super(nowTime);
	}

}
