package weldevo.laosclient.message;

import websocket.bean.Message;

public class ChatMessage {
    public static String CUSTOMER_GROUP="1";
    public Integer id;
    public String name;
    public String type;
    public String content;
    public String avatar;
    public String peopleId;   //发送者openID
    public String customer; ///司机openID
    public String owner;
    public String roomId;
    public int status;
    public String url;
    public boolean me;
    public int kefu=0;

    public static ChatMessage from(Message message,String driver){
        ChatMessage cm=new ChatMessage();
        cm.avatar=message.avatar;
        cm.content=message.content;
        cm.url=message.url;
        cm.me=driver.equalsIgnoreCase(message.peopleId);
        cm.peopleId=message.peopleId;
        cm.owner=message.peopleId;
        cm.type=message.type;
        cm.name=message.name;
        cm.customer=driver;
        cm.roomId=message.roomId;
        return cm;
    }
}
