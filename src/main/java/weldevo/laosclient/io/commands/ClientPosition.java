/*
 * Recognises CMD-LAOS_CLIENT_POSITION so that the base dispatcher matches it without logging it as
 * unknown; processedCommond does nothing with the command.
 */
package weldevo.laosclient.io.commands;

import android.content.Context;

import websocket.bean.Command;

public class ClientPosition extends BaseCommondExcuter
{
	public static final String KEY = "CMD-LAOS_CLIENT_POSITION";
	@Override
	public String getCommondKey(Context context)
	{
		return KEY;
	}
	@Override
	public void processedCommond(Command command, Context context)
	{		
	}
	

}
