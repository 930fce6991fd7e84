package weldevo.laosclient.message;

import androidx.lifecycle.LiveData;

import websocket.bean.Message;

import weldevo.laosclient.model.User;

public interface IKefuMessagePresenter {
    public void receiveMessage(Message message);
    public LiveData<Integer> getUnReadCount();
    public LiveData<KefuMessagePresenter.Chat> getChatMessages();
    public void clearRead();
    public KefuMessagePresenter.Chat getCurrentChat();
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
    public void setCurrentChat(String to);
    public void queryAllRoomId();
    public void setAllRoomId(ChatRoom[] rooms);
    public ChatRoom[] getAllRoomId();
    public void updateUserInfo(String peopleId);
    public User getUser(String peopleId);
}
