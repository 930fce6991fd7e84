/*
 * Builds the JSON text that the client sends over the socket, with one static method per outgoing
 * command, each tagged by a "cmd" field such as JOIN, LAOS_CALLCAR or MESSAGE. Most methods fetch
 * the current user id from the Factory's user view model through the given Context, while
 * createCustomerPosition and createJoin take the openid from a User argument instead. A
 * JSONException is printed and swallowed, so a failed put skips the rest of its try block and the
 * caller still gets the partly filled object as text.
 */
package weldevo.laosclient.io;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import websocket.bean.DetectionBean;
import websocket.bean.RunningFeeOrder;

import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.model.User;

public class Command
{

	/**
	 * Wraps a nested laos_point object inside the command; orderingTime is written to both mytime
	 * and time, and point_status and trace_code are fixed at 0 and "0".
	 */
	public static String createCustomerPosition(User myself, RunningFeeOrder position)
	{
		// 包括客户端定位
		JSONObject lastPt = new JSONObject();
		try
		{
			lastPt.put("wait_time", position.waittime);
			lastPt.put("mytime", position.orderingTime);
			lastPt.put("price", position.price);
			lastPt.put("point_status", 0);
			lastPt.put("trace_code", "0");

			lastPt.put("latitude", position.lastPosition.latitude);
			lastPt.put("longitude", position.lastPosition.longitude);
			lastPt.put("time", position.orderingTime);
			lastPt.put("openid", myself.openid);

			// Status 0 or 1 sends welcomeDistance, and any higher status sends distance; for
			// example, status 2 with distance 3.5 writes 3.5.
			lastPt.put("mydistance", position.status <= 1 ?
					position.welcomeDistance: position.distance);
			lastPt.put("chepai", "");
			lastPt.put("name", myself.name);

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		JSONObject cmd = new JSONObject();

		try
		{
			cmd.put("cmd", "LAOS_CLIENT_POSITION");
			cmd.put("detectionId", position.detectionId);
			cmd.put("peopleId", myself.openid);
			cmd.put("driver_openid", position.driver_openid);
			// If the first try block failed part way, the partly filled point object is still
			// embedded here.
			cmd.put("laos_point", lastPt);

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return cmd.toString();
	}

	public static String createJoin(User user)
	{
		JSONObject cmd = new JSONObject();

		try
		{
			cmd.put("cmd", "JOIN");
			cmd.put("peopleId", user.openid);

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return cmd.toString();
	}

	public static String createAcceptOrder(websocket.bean.Command command,
			Context context)
	{

		JSONObject cmd = new JSONObject();

		try
		{
			cmd.put("cmd", "LAOS_JIEDAN");
			cmd.put("peopleId", Factory.getFactory().getUserVm(context).getUid());
			cmd.put("detectionId", command.detectionId);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return cmd.toString();

	}

	/**
	 * Uses fastjson rather than org.json so that the DetectionBean array and receiverJSON are
	 * serialized by fastjson; WriteNullStringAsEmpty writes null string fields as "".
	 */
	public static String createCallcar(RunningFeeOrder order, Context context,
			DetectionBean[] detections)
	{
		com.alibaba.fastjson.JSONObject cmd = new com.alibaba.fastjson.JSONObject();

		try
		{
			cmd.put("cmd", "LAOS_CALLCAR");
			cmd.put("peopleId", Factory.getFactory().getUserVm(context).getUid());
			cmd.put("detectionId", order.detectionId);
			cmd.put("detections", detections);
			cmd.put("receiverJSON", order.receiverJSON);
		}
		catch (com.alibaba.fastjson.JSONException e)
		{
			e.printStackTrace();
		}

		return  JSON.toJSONString(cmd,
				SerializerFeature.WriteNullStringAsEmpty);

	}

	public static String createCancelOrder(Context context,
			websocket.bean.Command command)
	{
		JSONObject cmd = new JSONObject();

		String userId = Factory.getFactory().getUserVm(context).getUid();
		try
		{
			cmd.put("cmd", "CHEHUI");
			cmd.put("detectionId", command.detectionId);
			cmd.put("peopleId", userId);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return cmd.toString();

	}

	public static String startOrder(Context context,
			websocket.bean.Command command)
	{

		JSONObject cmd = new JSONObject();

		try
		{
			cmd.put("cmd", "LAOS_KAISHI");
			cmd.put("detectionId", command.detectionId);
			cmd.put("peopleId", Factory.getFactory().getUserVm(context).getUid());
			cmd.put("start_timestamp", command.start_timestamp);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return cmd.toString();
	}

	/**
	 * Takes detectionId from order.command, whereas createCallcar reads order.detectionId
	 * directly.
	 */
	public static String endOrder(Context context, RunningFeeOrder order)
	{

		JSONObject cmd = new JSONObject();

		try
		{
			cmd.put("cmd", "LAOS_JIESHU");
			cmd.put("detectionId", order.command.detectionId);
			cmd.put("peopleId", Factory.getFactory().getUserVm(context).getUid());
			cmd.put("end_timestamp", order.end_timestamp);
			cmd.put("mydistance", order.distance);
			cmd.put("price", order.price);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return cmd.toString();

	}

	/**
	 * Returns null when no local driver is stored, so callers must check for null before sending.
	 */
	public static String createTextMessage(Context context, String toId,
			String content)
	{
		User myself = Factory.getFactory().getUserVm(context).getLocalDriver();

		if (myself == null)
		{
			return null;
		}
		JSONObject cmd = new JSONObject();

		try
		{
			cmd.put("cmd", "MESSAGE");
			cmd.put("content", content);

			// The text is sent twice, once as the flat "content" field and once as the single text
			// element of the contents array.
			JSONArray contents = new JSONArray();

			JSONObject textContent = new JSONObject();
			textContent.put("id", "0");
			textContent.put("type", "text");
			textContent.put("text", content);

			contents.put(textContent);

			String uid = Factory.getFactory().getUserVm(context).getUid();

			cmd.put("contents", contents);
			// The room id is the recipient id followed directly by the sender uid, so toId "A" and
			// uid "B" give "AB".
			cmd.put("roomid", toId + uid);
			cmd.put("type", "text");
			cmd.put("peopleId", uid);
			cmd.put("name", myself.name);

			// Lists the recipient first and the sender second.
			JSONArray receiverJSON = new JSONArray();

			JSONObject driver = new JSONObject();
			driver.put("peopleId", toId);
			JSONObject customer = new JSONObject();
			customer.put("peopleId", uid);

			receiverJSON.put(driver);
			receiverJSON.put(customer);

			cmd.put("receiverJSON", receiverJSON);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return cmd.toString();

	}

	public static String createIImageMessage(String toId, String iamgeUrl)
	{

		return "";
	}

	public static String createVideoMessage(String toId, String vidoUrl)
	{

		return "";
	}

}
