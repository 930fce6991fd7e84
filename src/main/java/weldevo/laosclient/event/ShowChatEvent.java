/*
 * An empty class whose instances carry no data beyond their type.
 */
package weldevo.laosclient.event;

public class ShowChatEvent {
}
