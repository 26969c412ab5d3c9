/*
 * Fired when a new minute begins; it adds no state beyond SecondEvent.
 */
package mclib.Events.Times;

public class MinuteEvent extends SecondEvent {

	protected MinuteEvent(long nowTime) {
		super(nowTime);
	}

}
