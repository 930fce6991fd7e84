/*
 * An empty class whose instances carry nothing but their type.
 */
package weldevo.laosclient.event;

public class HomeEvent {
}
