/*
 * Routes CMD-CHEHUI commands, the cmd value that Command.createCancelOrder sends, to the order
 * manager's cancelOrder method through the Factory.
 */
package weldevo.laosclient.io.commands;

import android.content.Context;

import websocket.bean.Command;

import weldevo.laosclient.factory.impl.Factory;

public class CustomerCancel extends BaseCommondExcuter
{
	public static final String KEY = "CMD-CHEHUI";
	@Override
	public void processedCommond(Command command, Context context)
	{
		Factory.getFactory().getOrderManager(context).cancelOrder(command);
	}

	@Override
	public String getCommondKey(Context context)
	{
		return KEY;
	}
}
