/*
 * Base dispatcher for incoming socket commands: excute builds a key from cmd, adding subCmd after
 * a hyphen when subCmd is non-empty, and calls processedCommond only when that key equals the
 * subclass key; any other command is logged as unknown.
 */
package weldevo.laosclient.io.commands;

import android.content.Context;
import android.text.TextUtils;

import websocket.bean.Command;

import weldevo.laosclient.io.impl.ICommandExcuter;
import weldevo.laosclient.utils.LogUtils;

public abstract class BaseCommondExcuter implements ICommandExcuter
{

	@Override
	public void excute(Command command, Context context)
	{
		// For example, cmd "CMD" with subCmd "LAOS_KAISHI" gives "CMD-LAOS_KAISHI", while cmd
		// "MESSAGE" with an empty subCmd stays "MESSAGE".
		String cmd = TextUtils.isEmpty(command.subCmd)? command.cmd
				: (command.cmd + "-"
						+ command.subCmd) ;
		
		if (command != null && getCommondKey(context).equals(cmd))
		{
			processedCommond(command, context);
		}
		else
		{
			// 记录 未知命令
			LogUtils.e("Commond", " get unkown commond :"+command.toString());
		}

	}
	public abstract void processedCommond(Command command, Context context);

}
