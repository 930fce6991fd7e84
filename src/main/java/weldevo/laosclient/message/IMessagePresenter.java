package weldevo.laosclient.message;

import androidx.lifecycle.LiveData;

import java.util.List;

import websocket.bean.Message;

public interface IMessagePresenter {
    public void receiveMessage(Message message);
    public LiveData<Integer> getUnReadCount();
    public LiveData<List<ChatMessage>> getChatMessages();
    public void clearRead();
    // 未读起始处理
    public void startUnread();
    void startChatWith(String to);
    public void sendTextMessage(String content);
    public void sendImgMessage(String uri);
    public void setVoiceMessage(String voice);
    public void endChating(String to);
    public void startChating();
    public void endChating();
    public void clearChatMessage();
}
