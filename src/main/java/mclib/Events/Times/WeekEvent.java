package mclib.Events.Times;

/**
 * triggered at 0:00 when a Sunday has ended.
 */
public class WeekEvent extends DayEvent {

	/**
	 * Sunday counts as 7, so this fires when Sunday 23:59:59 rolls over.
	 */
	protected WeekEvent(long nowTime) {
		super(nowTime);
	}

}
