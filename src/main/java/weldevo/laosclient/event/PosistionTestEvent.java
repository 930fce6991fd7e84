/*
 * Holds one int action; the constructor always overwrites the initial 1.
 */
package weldevo.laosclient.event;

public class PosistionTestEvent {
    public int action = 1;

    public PosistionTestEvent(int action) {
        this.action = action;
    }
}
