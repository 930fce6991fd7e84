/*
 * Handles incoming commands whose combined key is CMD-LAOS_JIEDAN by passing the whole command to
 * the order manager's acceptOrder method, which is reached through the Factory singleton with the
 * caller's Context.
 */
package weldevo.laosclient.io.commands;

import android.content.Context;

import websocket.bean.Command;

import weldevo.laosclient.factory.impl.Factory;

public class AcceptOrder extends BaseCommondExcuter
{
	public static final String KEY = "CMD-LAOS_JIEDAN";
	
	
	@Override
	public String getCommondKey(Context context)
	{	
		return KEY;
	}
	@Override
	public void processedCommond(Command command, Context context) 
	{
		Factory.getFactory().getOrderManager(context).acceptOrder(command);
	}

	

}
