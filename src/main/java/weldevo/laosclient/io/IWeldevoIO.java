/*
 * Contract for the socket channel: send raw strings, start, stop and release the connection, join
 * as a user, and register listeners that each pair a filter predicate with a handler for incoming
 * Command objects.
 */
package weldevo.laosclient.io;

import weldevo.laosclient.model.User;

public interface IWeldevoIO
{
	void send(String data);
	void start();
	void stop();
	void release();
	void join(User user);
	
	void addReceiveListener(OnReceive onReceive);
	void removeListender(OnReceive onReceive);
	
	public interface OnReceive
	{
		boolean filter(websocket.bean.Command dataInfo);
		void onReceive(websocket.bean.Command dataInfo);	
	}
}
