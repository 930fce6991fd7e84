/*
 * Forwards only the laos_point of CMD-LAOS_POSITION commands to the order manager's
 * onDriverPosition method.
 */
package weldevo.laosclient.io.commands;

import android.content.Context;

import websocket.bean.Command;

import weldevo.laosclient.factory.impl.Factory;

public class DriverPosition extends BaseCommondExcuter
{
	public static final String KEY = "CMD-LAOS_POSITION";
	
	
	@Override
	public String getCommondKey(Context context)
	{	
		return KEY;
	}
	@Override
	public void processedCommond(Command command, Context context) 
	{
		// A matching command without a position is dropped silently, because the base class has
		// already accepted its key and logs nothing.
		if(command.laos_point != null)
		{
			Factory.getFactory().getOrderManager(context).onDriverPosition(command.laos_point);
		}
		
	}
	

}
