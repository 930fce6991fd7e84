/*
 * Contract for a command handler: excute runs a Command, and getCommondKey names the key it
 * serves.
 */
package weldevo.laosclient.io.impl;

import android.content.Context;

import websocket.bean.Command;

public interface ICommandExcuter {
    void excute(Command command, Context context);
    String getCommondKey(Context context);
}
