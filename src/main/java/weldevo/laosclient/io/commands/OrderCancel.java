/*
 * Sends LAOS_CANCEL commands to cancelOrder; because the key has no CMD- prefix, it matches only
 * when cmd is LAOS_CANCEL and subCmd is empty.
 */
package weldevo.laosclient.io.commands;

import android.content.Context;

import websocket.bean.Command;

import weldevo.laosclient.factory.impl.Factory;

public class OrderCancel extends BaseCommondExcuter
{
	
	
	@Override
	public String getCommondKey(Context context)
	{	
		return "LAOS_CANCEL";
	}
	@Override
	public void processedCommond(Command command, Context context) 
	{
		Factory.getFactory().getOrderManager(context).cancelOrder(command);
	}
}
