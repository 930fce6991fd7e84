package weldevo.laosclient.io;

import websocket.bean.DetectionBean;
import websocket.bean.RunningFeeOrder;

import weldevo.laosclient.model.User;

/**
 * Socket operations for joining, order handling and position updates. getIWeldevoIO exposes the
 * underlying channel.
 */
public interface IWebSocketViewModel
{
	void init();
	void join(User myself);
	void accepOrder(websocket.bean.Command command);
	void callcar(RunningFeeOrder order, DetectionBean[] detections);
	void sendCustomerPosition(User myself, RunningFeeOrder order);
	void canelOrder(websocket.bean.Command command);
	IWeldevoIO getIWeldevoIO();
}
