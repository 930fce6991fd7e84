/*
 * Empty interface that declares no methods.
 */
package weldevo.laosclient.io.commands;

public interface ICommandPresenter
{
}
