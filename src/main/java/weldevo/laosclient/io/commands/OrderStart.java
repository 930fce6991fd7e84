/*
 * Handles CMD-LAOS_KAISHI by passing the whole command to the order manager's startOrder method,
 * reached through the Factory singleton with the caller's Context.
 */
package weldevo.laosclient.io.commands;

import android.content.Context;

import websocket.bean.Command;

import weldevo.laosclient.factory.impl.Factory;

public class OrderStart extends BaseCommondExcuter
{
	private static final String KEY = "CMD-LAOS_KAISHI";

	@Override
	public String getCommondKey(Context context)
	{
		return KEY;
	}

	@Override
	public void processedCommond(Command command, Context context)
	{
		Factory.getFactory().getOrderManager(context).startOrder(command);
	}
}
