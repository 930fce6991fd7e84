/*
 * Handles KEFU_MESSAGE commands, a key with no CMD- prefix and so matched only when subCmd is
 * empty, by passing websocket.bean.Message instances to the kefu message presenter through the
 * Factory.
 */
package weldevo.laosclient.io.commands;

import android.content.Context;

import websocket.bean.Command;

import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.utils.LogUtils;

public class KefuMessage extends BaseCommondExcuter
{
	public static final String KEY = "KEFU_MESSAGE";
	
	
	
	@Override
	public String getCommondKey(Context context)
	{	
		return KEY;
	}
	@Override
	public void processedCommond(Command command, Context context) 
	{
		LogUtils.d(KEY, "processedCommond");
		// A matching command that is not a websocket.bean.Message is ignored here without being
		// logged.
		if(command != null && command instanceof websocket.bean.Message)
		{
			Factory.getFactory().getKefuMessagePresenter(context).receiveMessage((websocket.bean.Message)command);
		}
	}

}
