/*
 * Handles GROUP_MESSAGE commands that are websocket.bean.Message instances, setting their me flag
 * and passing only messages from other senders on to the group message presenter.
 */
package weldevo.laosclient.io.commands;

import android.content.Context;

import websocket.bean.Command;

import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.utils.LogUtils;

public class GroupMessage extends BaseCommondExcuter
{
	public static final String KEY = "GROUP_MESSAGE";
	
	@Override
	public String getCommondKey(Context context)
	{	
		return KEY;
	}
	@Override
	public void processedCommond(Command command, Context context) 
	{
		LogUtils.d("GROUP MESSAGE", "processedCommond");
		if(command != null && command instanceof websocket.bean.Message)
		{
			// The sender matches the local driver's openid ignoring case; your own echoed message
			// is flagged me = true but is not delivered to the presenter.
			if(command.peopleId.equalsIgnoreCase( Factory.getFactory().getUserVm(context).getLocalDriver().openid))
			{
				((websocket.bean.Message)command).me = true;
			}
			else
			{
				((websocket.bean.Message)command).me = false;
				Factory.getFactory().getGroupMessagePresenter(context).receiveMessage((websocket.bean.Message)command);
			}
			
			
		}
	}
	

}
