/*
 * Fired when the clock passes midnight; it adds no state beyond HourEvent.
 */
package mclib.Events.Times;

public class DayEvent extends HourEvent {

	protected DayEvent(long nowTime) {
		super(nowTime);
	}

}
