/*
 * Declares an empty model type with no fields or methods.
 */
package weldevo.laosclient.model;

public class Driver {
}
