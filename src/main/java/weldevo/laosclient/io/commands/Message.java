/*
 * Handles MESSAGE commands, the cmd value that Command.createTextMessage sends, by passing
 * websocket.bean.Message instances to the message presenter; unlike GroupMessage, it does not
 * check who sent them.
 */
package weldevo.laosclient.io.commands;

import android.content.Context;

import websocket.bean.Command;

import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.utils.LogUtils;

public class Message extends BaseCommondExcuter
{
	public static final String KEY = "MESSAGE";
	
	@Override
	public String getCommondKey(Context context)
	{	
		return KEY;
	}
	@Override
	public void processedCommond(Command command, Context context) 
	{
		LogUtils.d("Message", "processedCommond");
		// Commands of any other type are skipped without a log entry.
		if(command != null && command instanceof websocket.bean.Message)
		{
			Factory.getFactory().getMessagePresenter(context).receiveMessage((websocket.bean.Message)command);
		}
	}

}
