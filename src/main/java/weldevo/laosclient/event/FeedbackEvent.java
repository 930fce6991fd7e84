/*
 * Declares no fields or methods, so only the type itself matters.
 */
package weldevo.laosclient.event;

public class FeedbackEvent {
}
