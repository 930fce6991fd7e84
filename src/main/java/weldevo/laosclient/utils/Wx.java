/*
 * Declares an empty public class with no fields or methods.
 */
package weldevo.laosclient.utils;

public class Wx {
}
