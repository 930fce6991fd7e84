/*
 * An empty class: its instances carry no data, only their type.
 */
package weldevo.laosclient.event;

public class CreatePendingOrderEvent {
}
