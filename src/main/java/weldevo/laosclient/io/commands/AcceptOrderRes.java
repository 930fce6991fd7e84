/*
 * Handles commands whose combined key is exactly CMD-LAOS_JIEDAN_RES_tttt by handing the command
 * to the order manager's acceptOrderRes method, which it reaches through the Factory using the
 * caller's Context.
 */
package weldevo.laosclient.io.commands;

import android.content.Context;

import websocket.bean.Command;

import weldevo.laosclient.factory.impl.Factory;

public class AcceptOrderRes extends BaseCommondExcuter
{
	public static final String KEY = "CMD-LAOS_JIEDAN_RES_tttt";
	
	
	@Override
	public String getCommondKey(Context context)
	{	
		return KEY;
	}
	@Override
	public void processedCommond(Command command, Context context) 
	{
		Factory.getFactory().getOrderManager(context).acceptOrderRes(command);
	}
}
