/*
 * Keeps the customer-service chat state: it files incoming socket messages into stored rooms and
 * messages, loads the open room's history, and sends text, image and voice messages. One shared
 * instance does this. receiveMessage fetches an unknown sender's profile once over HTTP and caches
 * it in drivers; storeMessage then saves the room and the message and reloads the shown chat
 * through startChatWith. The open room lives in currentChat and reaches the UI through the
 * messageData LiveData. unReadCount grows only while the chating flag is off. startChatWith and
 * clearChatMessage rebuild or clear the chat list on the main thread, and uploads run on an io
 * thread.
 */
package weldevo.laosclient.message;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import websocket.bean.Message;

import weldevo.laosclient.Constant;
import weldevo.laosclient.data.dao.ChatMessageDao;
import weldevo.laosclient.data.dao.DaoFactoryImpl;
import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.http.ApiServicesImpl;
import weldevo.laosclient.http.Http;
import weldevo.laosclient.model.User;
import weldevo.laosclient.utils.FileUtil;
import weldevo.laosclient.utils.LogUtils;

public class KefuMessagePresenter implements IKefuMessagePresenter {
     private static KefuMessagePresenter messagePresenter;
    /**
     * Creates the one instance lazily with double-checked locking; only the first caller's context
     * is used, and the constructor keeps only its application context.
     */
    public static KefuMessagePresenter getInstance(Context context){
        if(null==messagePresenter){
            synchronized (KefuMessagePresenter.class){
                if(messagePresenter==null){
                    messagePresenter=new KefuMessagePresenter(context);
                }
            }
        }
        return  messagePresenter;
    }
    /**
     * State of one room as shown: its parties, the stored room list and the loaded messages;
     * startChatWith replaces rooms and messages with new objects on each load.
     */
    public static class Chat{

        public String chepai;
        public String customer;
        public String customer_name;
        public String driver;
        public String driver_name;
        public int position;
        public String roomId;
        public  ChatRoom[] rooms=new ChatRoom[0];
        public ArrayList<ChatMessage> messages=new ArrayList<>();

    }

    /**
     * The room now shown; null until the first startChatWith or setCurrentChat, and
     * sendTextMessage does nothing while it is null.
     */
    Chat currentChat;
    Context context;
    ChatMessageDao chatMessageDao;
    User me;
    /**
     * Chats already built, by room id, so startChatWith can reuse one instead of reading its room
     * row again.
     */
    Map<String,Chat> chats =new HashMap<>();
    /**
     * Starts at 0; storeMessage adds one per stored message only while chating is false, and
     * startChating, clearRead and endChating(String) reset it.
     */
    MutableLiveData<Integer> unReadCount =new MutableLiveData<>(0);
    MutableLiveData<Chat> messageData =new MutableLiveData<Chat>();
    /**
     * Set by startChating and cleared by both endChating forms and startUnread; while true,
     * incoming messages neither count as unread nor switch the open room.
     */
    boolean chating=false;
    String to ="";//聊天对象 司机open id
    /**
     * Filled by queryAllRoomId on an io thread, so it stays empty until that load has run.
     */
    public ChatRoom[] roomIds =new ChatRoom[0];
    /**
     * Sender profiles by open id; synchronized because receiveMessage and updateUserInfo write it
     * from network callback threads.
     */
    Map<String,User> drivers=Collections.synchronizedMap(new HashMap<>());
    private KefuMessagePresenter(Context context){
        this.context=context.getApplicationContext();
        this.chatMessageDao=new DaoFactoryImpl(context).getChatMessageDao(context);
        me=Factory.getFactory().getUserVm(context).getLocalDriver();

        mMediaPlayer=new MediaPlayer();
    }

    @Override
    public void clearChatMessage() {
        // On the main thread, where the chat's list is changed everywhere else.
        Single.just(0).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer mm) throws Exception {
                        if(currentChat==null)return;
                        // The room's stored rows, not the shown ones: messages sent here carry no id.
                        chatMessageDao.delete(Arrays.asList(chatMessageDao.getGroupChat(currentChat.roomId, -1)));
                        currentChat.messages.clear();
                        messageData.postValue(currentChat);
                    }
                });
    }

    @Override
    public void queryAllRoomId() {
        Single.just(0).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer mm) throws Exception {
                        // Runs off the main thread because getAll reads the database; nothing is
                        // posted when it finishes, so callers read getAllRoomId afterwards.
                        roomIds=Factory.getFactory().getDaoFactory(context).getChatRoomDao(context).getAll();
                    }
                });
    }

    @Override
    public ChatRoom[] getAllRoomId() {
        return roomIds;
    }

    @Override
    public void setAllRoomId(ChatRoom[] roomIds) {
        this.roomIds = roomIds;
    }

    @Override
    public User getUser(String driver_open_id) {
        // Returns only a cached profile and makes no request, so the result is null until
        // receiveMessage or updateUserInfo has loaded that id.
        if(driver_open_id==null)return null;
        return drivers.get(driver_open_id);
    }

    @Override
    public void receiveMessage(Message msg) {

        LogUtils.d("KefuMessagePresenter","get message :"+msg.content);
        ChatRoom chatRoom=ChatRoom.from(msg);
        // The local user is read again for each message rather than taken from the constructor's
        // copy.
        me=Factory.getFactory().getUserVm(context).getLocalDriver();
        // Messages whose sender id equals the local user's open id are dropped, so the user's own
        // echoed messages are not stored twice.
        if(me.openid.equals(msg.peopleId))return;
        // Only a message from a driver not yet cached waits on the user-info request; later
        // messages from that driver are stored at once from the cache.
        if(!drivers.containsKey(chatRoom.driver_openid)){
            new ApiServicesImpl(new Http()).getUserInfo(chatRoom.driver_openid).observeOn(Schedulers.newThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            if(!TextUtils.isEmpty(s)){
                                Gson gson=new Gson();
                                try{
                                   User[] sendUser=gson.fromJson(s,User[].class);
                                    if(sendUser!=null&&sendUser.length>0){
                                        // If a profile was cached while this request ran, its name
                                        // goes into the room, though the newly fetched profile
                                        // still replaces it in the cache.
                                        User user=drivers.get(chatRoom.driver_openid);
                                        if(user==null){
                                            user=sendUser[0];
                                        }
                                        chatRoom.driver_chepai=user.name;
                                        drivers.put(chatRoom.driver_openid,sendUser[0]);
                                    }
                                }catch (Exception e){e.printStackTrace();}
                            }
                            // The message is kept whether or not the sender was found.
                            storeMessage(msg,chatRoom);
                        }
                    });
        }else {

            storeMessage(msg,chatRoom);
        }
    }

    private void storeMessage(Message msg,ChatRoom chatRoom) {
        // Scans every stored room for the message's room id; a match gets the message's names
        // written back, and with no match the room is added as new.
        ChatRoom[] chatRooms=Factory.getFactory().getDaoFactory(context).getChatRoomDao(context).getAll();
        boolean hasRoom=false;
        for(ChatRoom room :chatRooms){
            if(room.roomId.equals(chatRoom.roomId)){
                room.driver_name=chatRoom.driver_name;
                room.driver_chepai=chatRoom.driver_chepai;
                room.customer_name=chatRoom.customer_name;
                Factory.getFactory().getDaoFactory(context).getChatRoomDao(context).update(room);
                messageData.postValue(currentChat);
                hasRoom=true;
            }
        }
        if(!hasRoom)   Factory.getFactory().getDaoFactory(context).getChatRoomDao(context).add(chatRoom);

        //保存message
        ChatMessage m= ChatMessage.from(msg,chatRoom.customer_openid);
        // Saved before startChatWith reads the room's history, so the reload includes this
        // message.
        chatMessageDao.add(m);
        // While chatting, a message for another room refreshes the rooms but keeps the open chat.
        startChatWith(chating&&currentChat!=null?currentChat.roomId:msg.roomId);
        if(!chating){
            // Counted on the main thread, where the counts posted before are already applied.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    unReadCount.setValue(unReadCount.getValue()+1);
                }
            });
        }

    }

    @Override
    public void updateUserInfo(String openid) {
        if(openid==null)return;
        new ApiServicesImpl(new Http()).getUserInfo(openid).observeOn(Schedulers.newThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if(!TextUtils.isEmpty(s)){
                            Gson gson=new Gson();
                            try{
                                User[] sendUser=gson.fromJson(s,User[].class);
                                if(sendUser!=null&&sendUser.length>0){
                                    if( drivers.containsKey(openid)){
                                        drivers.remove(openid);
                                    }
                                    drivers.put(openid,sendUser[0]);
                                }
                            }catch (Exception e){e.printStackTrace();}
                        }
                    }
                });
    }

    private void go(Message msg) {
        handler.post(new Runnable() {

            @Override
            public void run() {
            }
        });

    }

    Handler handler=new Handler();
    MediaPlayer mMediaPlayer;
    /**
     * reset returns the player to its idle state, which setDataSource needs when a clip was set
     * before; the asset is read by its offset and length inside the packaged file.
     */
    private void playaudio(String file) {
        if(mMediaPlayer!=null){
            mMediaPlayer.reset();
        }
//        播放资源音频
        try {
            AssetFileDescriptor assetFd = context.getAssets().openFd(file);
           mMediaPlayer.setDataSource(assetFd.getFileDescriptor(), assetFd.getStartOffset(), assetFd.getLength());
            mMediaPlayer.prepare();

        } catch (IOException e) {
            e.printStackTrace();
        }
        mMediaPlayer.start();
    }

    @Override
    public LiveData<Chat> getChatMessages() {
        return messageData;
    }

    /**
     * 从数据库获取活动聊天内容
     * @param roomId
     */
    @Override
    public void startChatWith(String roomId) {
        // On the main thread, so the list is not replaced while a sent message is added to it.
        Single.just(0).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer mm) throws Exception {
                    // A cached chat is reused only while some chat is already open; otherwise a
                    // new Chat is built from the stored room row and replaces any cached one for
                    // that id.
                    if(getCurrentChat()!=null&&chats.get(roomId)!=null){
                        setCurrentChat(roomId);
                    }else {
                        Chat chat=new Chat();
                        ChatRoom room=Factory.getFactory().getDaoFactory(context).getChatRoomDao(context).getChatRoom(roomId);
                        chat.driver=room.driver_openid;
                        chat.customer=room.customer_openid;
                        chat.roomId=room.roomId;
                        chat.customer_name=room.customer_name;
                        currentChat=chat;
                        chats.put(chat.roomId,chat);
                    }
                        // Loads the room's stored history with a limit of 500 and swaps in a new
                        // list, so earlier references to the old list see no later changes; a null
                        // result becomes an empty list.
                        ChatMessage[] groupChat= chatMessageDao.getGroupChat(roomId,500);
                        if(groupChat==null)groupChat=new ChatMessage[0];
                        ArrayList<ChatMessage> messageList=  new ArrayList<>(Arrays.asList(groupChat));
                        // Every stored room is attached to the chat so the UI can show the room
                        // list with it.
                        ChatRoom[] rooms=Factory.getFactory().getDaoFactory(context).getChatRoomDao(context).getAll();
                        currentChat.rooms=rooms;
                        currentChat.messages=messageList;
                        for(ChatRoom r :rooms){

                            if(r.roomId.equalsIgnoreCase(currentChat.roomId)){

                            }
                        }
                        // postValue delivers on a later main-loop pass, so several posts in a row
                        // may reach observers as the last value only.
                        messageData.postValue(currentChat);

            }
        });


    }

    private String getRoomId() {
        // Joins customer and driver ids with a hyphen, e.g. customer c1 and driver d9 give c1-d9;
        // it needs an open chat.
        return getCurrentChat().customer+"-"+getCurrentChat().driver;
    }

    @Override
    public void setCurrentChat(String roomId) {
       // An id never loaded by startChatWith is not in chats and leaves currentChat null.
       currentChat=this.chats.get(roomId);

    }

    @Override
    public Chat getCurrentChat() {
        return currentChat;
    }

    /**
     * 发送文本消息，并显示在界面上
     * @param text
     */

    @Override
    public void sendTextMessage(final String text) {

        if(getCurrentChat()==null){return ;}
        ChatMessage mm=new ChatMessage();
        mm.content=text;
        me=Factory.getFactory().getUserVm(context).getLocalDriver();
        // An empty or missing name falls back to the fixed label; image and voice messages use the
        // same fallback.
        mm.name=me.name==null||me.name.isEmpty()?"客户":me.name;
        mm.avatar=me.headavitor;
        mm.type=Message.TEXT;
        mm.owner=me.openid;
        mm.peopleId=me.openid;
        mm.roomId=currentChat.roomId;
        // the text and the name are escaped as JSON strings so that quotes in them cannot alter the message
        String message="{\"cmd\":\"KEFU_MESSAGE\",\"content\":"+new Gson().toJson(text)+",\"roomId\":\""+mm.roomId+"\",\"avatar\":\""+me.headavitor+"\",\"name\":"+new Gson().toJson(mm.name)+",\"peopleId\":\""+me.openid+"\",\"to\":\""+currentChat.driver+"\",\"from\":\""+me.openid+"\",\"receiverJSON\":[{\"peopleId\":\""+currentChat.driver+"\"}],\"type\":\"text\"}";
        LogUtils.d("textMessage",message);
        // The text goes out on the socket before it is stored or listed, with the open chat's
        // driver as the only receiver.
        sendMessage(message);
        // Marks the message as sent by this user.
        mm.me=true;
        // Stored on this thread before it is listed, so a reload of the chat finds it.
        Single.just(0).subscribeOn(Schedulers.trampoline())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        chatMessageDao.add(mm);
                    }
                });
        currentChat.messages.add(mm);
        LogUtils.d("KefuMessagePresenter","currentChat.messages.size="+currentChat.messages.size());
        // setValue must run on the main thread, so sendTextMessage is called there; observers see
        // the added message at once, not on a later pass.
        messageData.setValue(currentChat);
        LogUtils.d("KefuMessagePresenter","currentChat.messages.size="+currentChat.messages.size());

    }
    private void sendMessage(String message) {
        Factory.getFactory().getCommondVm(context).getIWeldevoIO().send(message);
    }

    @Override
    public void sendImgMessage(String imgPath) {
        // Fills the same sender fields as a text message; sending, listing and storing wait for
        // the upload.
        ChatMessage mm=new ChatMessage();
        me=Factory.getFactory().getUserVm(context).getLocalDriver();
        mm.name=me.name!=null&&!me.name.isEmpty()?me.name:"客户";
        mm.avatar=me.headavitor;
        mm.owner=me.openid;
        mm.peopleId=me.openid;
        mm.roomId=currentChat.roomId;
        mm.type=Message.IMAGE;
        // The literal image is the type passed on, and it also becomes the type field of the sent
        // JSON.
        uploadFile(mm,imgPath,"image");
    }

    @Override
    public void setVoiceMessage(String path) {
        ChatMessage mm=new ChatMessage();
        me=Factory.getFactory().getUserVm(context).getLocalDriver();
        mm.name=me.name!=null&&!me.name.isEmpty()?me.name:"客户";
        mm.avatar=me.headavitor;
        mm.owner=me.openid;
        mm.peopleId=me.openid;
        mm.roomId=currentChat.roomId;
        mm.type=Message.AUDIO;
        // Passed as type voice, which also goes out as the JSON type field.
        uploadFile(mm,path,"voice");
    }

    private void uploadFile(ChatMessage mm, final String filePath, final String type) {
        Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> emitter) throws Exception {
                String imgurl="";
                // Only a type equal to Message.IMAGE uploads as jpg; every other type uploads as
                // aac to the same endpoint.
                if(type.equals(Message.IMAGE)){
                    imgurl= FileUtil.uploadImage(Constant.server("https://upload.example/shequ/index.php/Page/Wx/uploadPhotos"),filePath,"jpg");
                }else {
                    imgurl= FileUtil.upload(Constant.server("https://upload.example/shequ/index.php/Page/Wx/uploadPhotos"),filePath,"aac");
                }

                LogUtils.d("Chat","upload file : "+filePath);
                // An empty URL stands for a failed upload and is emitted as empty, so the
                // subscriber below skips it.
                if(!TextUtils.isEmpty(imgurl)){
                    User user=Factory.getFactory().getUserVm(context).getLocalDriver();

                    // Unlike text, content and avatar go out empty and the uploaded address
                    // travels in url.
                    String message="{\"cmd\":\"KEFU_MESSAGE\",\"content\":\"\",\"roomId\":\""+mm.roomId+"\",\"avatar\":\"\",\"name\":"+new Gson().toJson(mm.name)+",\"peopleId\":\""+user.openid+"\",\"to\":\""+currentChat.driver+"\",\"from\":\""+user.openid+"\",\"receiverJSON\":[{\"peopleId\":\""+currentChat.driver+"\"}],\"type\":\""+type+"\",\"url\":\""+imgurl+"\"}";
                    LogUtils.d("textMessage",message);
                    sendMessage(message);
                    emitter.onSuccess(imgurl);
                }else {
                    emitter.onSuccess("");
                }


            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String imgurl) throws Exception {
                        // A failed upload sent nothing, so nothing is listed or stored.
                        if(TextUtils.isEmpty(imgurl))return;
                        // The local file path, not the uploaded address, is what this device
                        // stores and shows.
                        mm.url=filePath;
                        mm.me=true;
                        // trampoline runs the insert at once on this thread, before the message is
                        // listed.
                        Single.just(0).subscribeOn(Schedulers.trampoline())
                                .subscribe(new Consumer<Integer>() {
                                    @Override
                                    public void accept(Integer integer) throws Exception {
                                        chatMessageDao.add(mm);
                                    }
                                });
                        currentChat.messages.add(mm);
                        messageData.setValue(currentChat);

                    }
                });
    }
    @Override
    public void endChating(String open_id) {
        // Clears only the list in memory; the stored messages stay and return on the next
        // startChatWith.
        currentChat.messages.clear();
        messageData.postValue(currentChat);
        unReadCount.postValue(0);
        chating=false;
        to="";
    }

    @Override
    public LiveData<Integer> getUnReadCount() {
        return unReadCount;
    }

    @Override
    public void startChating() {
        // Opening the chat zeroes the count, and while chating stays true storeMessage adds no
        // more.
        chating=true;
        unReadCount.postValue(0);
    }

    @Override
    public void endChating() {
        // Leaves the count as it is; later arrivals add to it.
        chating=false;
    }

    @Override
    public void startUnread() {
        // Same effect as endChating(): only the flag is cleared.
        chating=false;
    }

    @Override
    public void clearRead() {
        // Zeroes the count without touching the chating flag.
        unReadCount.postValue(0);
    }
}
