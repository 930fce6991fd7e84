package weldevo.laosclient.message;

import websocket.bean.Message;

import weldevo.laosclient.utils.LogUtils;

public class ChatRoom {
    public Integer id;
    public String customer_avatar;
    public String customer_name;
    public String customer_openid;
    public String driver_avatar;
    public String driver_name;
    public String driver_openid;
    public String roomId;
    public String driver_chepai;
    public static ChatRoom from(Message  message){
        LogUtils.d("message",message.toString());
        ChatRoom chatRoom=new ChatRoom();
        chatRoom.roomId=message.roomId;
        if(chatRoom.roomId.startsWith(message.peopleId)){
            //发送者是客户
            chatRoom.customer_openid=message.peopleId;
            chatRoom.driver_openid=chatRoom.roomId.substring(chatRoom.roomId.indexOf(chatRoom.customer_openid)+chatRoom.customer_openid.length()+1);
            chatRoom.customer_name=message.name;
            chatRoom.customer_avatar=message.avatar;
        }else if(chatRoom.roomId.endsWith(message.peopleId)) {
            //发送者是司机
            chatRoom.driver_openid=message.peopleId;
            chatRoom.customer_openid=chatRoom.roomId.substring(0,chatRoom.roomId.indexOf(chatRoom.driver_openid)-1);
            //没有客户名称
            chatRoom.customer_name="";
            //司机名称
            chatRoom.driver_chepai=message.name;
            chatRoom.driver_name=message.name;
            chatRoom.driver_avatar=message.avatar;
        }
        return chatRoom;
    }
}
