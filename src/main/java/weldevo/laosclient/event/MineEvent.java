/*
 * An empty class: no fields, no methods, only a distinct type.
 */
package weldevo.laosclient.event;

public class MineEvent {
}
