/*
 * Routes CMD-LAOS_CALLCAR commands to the order manager's onOrder method through the Factory.
 */
package weldevo.laosclient.io.commands;

import android.content.Context;

import websocket.bean.Command;

import weldevo.laosclient.factory.impl.Factory;

public class CallCar extends BaseCommondExcuter
{
	/**
	 * Set as a side effect of each getCommondKey call; processedCommond uses its own Context
	 * argument rather than this field.
	 */
	Context context;
	
	public static final String KEY = "CMD-LAOS_CALLCAR";
	
	
	@Override
	public String getCommondKey(Context context)
	{
		this.context = context;
		
		return KEY;
	}
	@Override
	public void processedCommond(Command command, Context context) 
	{
		Factory.getFactory().getOrderManager(context).onOrder(command);
	}

	

}
