/*
 * Handles CMD-LAOS_JIESHU by calling the order manager's endOrder method; the incoming command
 * itself is not passed on, so none of its fields reach the manager.
 */
package weldevo.laosclient.io.commands;

import android.content.Context;

import websocket.bean.Command;

import weldevo.laosclient.factory.impl.Factory;

public class OrderEnd extends BaseCommondExcuter
{
	private static final String KEY = "CMD-LAOS_JIESHU";
	@Override
	public String getCommondKey(Context context)
	{
		return KEY;
	}

	@Override
	public void processedCommond(Command command, Context context)
	{
		Factory.getFactory().getOrderManager(context).endOrder();
	}
}
