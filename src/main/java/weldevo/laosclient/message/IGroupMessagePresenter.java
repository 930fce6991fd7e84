package weldevo.laosclient.message;

import androidx.lifecycle.LiveData;

import java.util.List;

import websocket.bean.Message;

public interface IGroupMessagePresenter {
    public static String CUSTOMER_GROUP="1";
    public static String DRIVER_GROUP="2";
    public void receiveMessage(Message message);
    public LiveData<UnreadMessage> getUnReadCount();
    public LiveData<List<ChatMessage>> getChatMessages();
    // 未读起始处理
    public void startUnread();
    public void clearRead(String to);
    void startChatWith(String to);
    public void sendTextMessage(String content,String roomId);
    public void sendImgMessage(String uri,String roomId);
    public void setVoiceMessage(String voice,String roomId);
    public void endChating(String roomd);
    public void startChating();
    public void endChating();
    public void clearChatMessage();
    public class UnreadMessage{
        String roomId;
        Integer counter;

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public Integer getCounter() {
            return counter;
        }

        public void setCounter(Integer counter) {
            this.counter = counter;
        }

        public UnreadMessage(String roomid, Integer counter) {
            this.roomId = roomid;
            this.counter = counter;
        }
    }
}
