/*
 * Declares no members, so an instance signals only by its type.
 */
package weldevo.laosclient.event;

public class ShowKefuChatEvent {
}
