/*
 * Event holding the server TPS before and after a change, as fired by the time task's periodic
 * check.
 */
package mclib.Events;

public class TPSChangedEvent extends MCLibEvent {
	private final double prevTPS;
	private final double nowTPS;
	public TPSChangedEvent(double prevTPS, double nowTPS) {
		this.prevTPS = prevTPS;
		this.nowTPS = nowTPS;
	}
	
	public double getPrevTPS(){
		return this.prevTPS;
	}
	
	public double getNowTPS(){
		return this.nowTPS;
	}
}
