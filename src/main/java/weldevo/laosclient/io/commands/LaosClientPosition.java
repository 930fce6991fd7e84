/*
 * Empty class with no fields or methods.
 */
package weldevo.laosclient.io.commands;

public class LaosClientPosition
{
}
