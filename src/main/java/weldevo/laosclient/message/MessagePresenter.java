/*
 * Keeps one process-wide chat session between the local user and a single partner. It holds the
 * shown message list, publishes it through LiveData and keeps a count of unread messages. Incoming
 * messages are filtered, stored through the DAO, appended to the list and counted unless a chat is
 * open. Outgoing text is built as a JSON string, sent through the socket layer, stored on an IO
 * thread and appended; images and voice clips go through uploadFile first and are sent and shown
 * only when the upload succeeds. The room id joins the user's openid with the partner in `to`, so
 * startChatWith must run before anything is loaded or sent for that partner, and
 * endChating(String) clears the partner again.
 */
package weldevo.laosclient.message;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import websocket.bean.Message;

import weldevo.laosclient.Constant;
import weldevo.laosclient.data.dao.ChatMessageDao;
import weldevo.laosclient.data.dao.DaoFactoryImpl;
import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.model.User;
import weldevo.laosclient.utils.FileUtil;
import weldevo.laosclient.utils.KefuUtil;
import weldevo.laosclient.utils.LogUtils;

public class MessagePresenter implements IMessagePresenter {

    /**
     * Starts at 0 so that unboxing getValue in receiveMessage never meets null; clearRead,
     * startChatWith, startChating and endChating(String) set it back to 0.
     */
    MutableLiveData<Integer> unReadCount = new MutableLiveData<>(0);

    /**
     * The same list object is posted as the LiveData value, so observers see later in-place
     * changes; startChatWith swaps in a new list, while clearChatMessage and endChating(String)
     * empty it in place.
     */
    List<ChatMessage> messages = new ArrayList<>();

    MutableLiveData<List<ChatMessage>> messageData = new MutableLiveData<>();

    /**
     * While true, incoming messages are not added to the unread count.
     */
    boolean chating = false;

    private static MessagePresenter messagePresenter;

    Context context;

    MediaPlayer mMediaPlayer;

    ChatMessageDao chatMessageDao;

    /**
     * May still be null when the constructor runs; receiveMessage, getRoomId and sendTextMessage
     * fetch it again when needed.
     */
    User customer;

    private MessagePresenter(Context context) {
        // Keeps the application context, which lives as long as the process, rather than the
        // caller's context that the singleton could outlive.
        this.context = context.getApplicationContext();
        // Seeded here so that observers never get a null list before the first load.
        messageData.setValue(messages);
        chatMessageDao = new DaoFactoryImpl(context).getChatMessageDao(context);
        customer = Factory.getFactory().getUserVm(context).getLocalDriver();
        mMediaPlayer = new MediaPlayer();
    }

    public static MessagePresenter getInstance(Context context) {
        // Double-checked creation: the context from the first call builds the instance, and
        // contexts passed later are ignored.
        if (messagePresenter == null) {
            synchronized (MessagePresenter.class) {
                if (messagePresenter == null) {
                    messagePresenter = new MessagePresenter(context);
                }
            }
        }
        return messagePresenter;
    }



    @Override
    public void clearChatMessage() {
        Single.just(0).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                // Runs on the main thread, where the list is changed and read everywhere else.
                // The room's stored rows, not the shown ones: messages sent here carry no id.
                chatMessageDao.delete(Arrays.asList(chatMessageDao.getGroupChat(getRoomId(), -1)));
                messages.clear();
                messageData.postValue(messages);
            }
        });
    }


    @Override
    public void receiveMessage(Message message) {
        if(customer==null){
            customer = Factory.getFactory().getUserVm(context).getLocalDriver();
        }
        // Drops messages when there is no local user, and drops ones whose peopleId is the user's
        // own openid; messages sent from this device are already added locally by the send
        // methods.
        if(customer==null||customer.openid.equals(message.peopleId)){
            return;
        }
        if (Factory.getFactory().getOrderManager(context).getCurrentOrder() == null) {
            return;
        }
        if(message.to==null){
            message.to = "";
        }
        LogUtils.d("MessagePresenter","get message :"+message.content);
        ChatMessage chatMessage = ChatMessage.from(message, customer.openid);
        // The message is stored and appended whatever its room id; only the sender and the current
        // order are checked before this.
        chatMessageDao.add(chatMessage);
        messages.add(chatMessage);
        messageData.postValue(messages);
        if(!chating){
            // Example: with 2 unread and no chat open, the count becomes 3.
            int count = unReadCount.getValue();
            count++;
            // Set at once on the main thread, so the next message counts on from it.
            unReadCount.setValue(count);
        }
    }

    private void playaudio(String file){
        if(mMediaPlayer!=null){
            // reset returns a reused player to its idle state, where setDataSource is allowed
            // again.
            mMediaPlayer.reset();
        }
        try {
            AssetFileDescriptor afd = context.getAssets().openFd(file);
            mMediaPlayer.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
            mMediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mMediaPlayer.start();
    }

    @Override
    public LiveData<List<ChatMessage>> getChatMessages() {
        return messageData;
    }

    @Override
    public void clearRead() {
        unReadCount.postValue(0);
    }

    @Override
    public void startUnread() {
        // Turns the unread counting back on, with the same effect as endChating().
        chating = false;
    }

    /**
     * Openid of the current partner; an empty value gives a room id that ends in "-".
     */
    String to = "";

    @Override
    public void startChatWith(String openId) {
        // Opening the same partner again returns at once and leaves the loaded list and the unread
        // count untouched.
        if(to!=null && to.equals(openId)){
            return;
        }
        // The partner is set before the load, which reads the room id from it.
        to = openId;
        // Loaded on the main thread, where the list is changed and read everywhere else.
        Single.just(0).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                // 500 is the row limit passed to the DAO here, while clearChatMessage passes -1.
                ChatMessage[] temp = chatMessageDao.getGroupChat(getRoomId(),500);
                if(temp==null){
                    temp = new ChatMessage[0];
                }
               // Copied into an ArrayList because the list from Arrays.asList is fixed-size, and
               // later add calls on it would throw.
               messages = new ArrayList<>(Arrays.asList(temp));
               messageData.postValue(messages);
            }
        });
        unReadCount.postValue(0);
    }

    private String getRoomId(){
        if(customer==null){
            customer = Factory.getFactory().getUserVm(context).getLocalDriver();
        }
        // Example: openid "u1" and partner "d9" give "u1-d9". If no local user can be found,
        // reading customer.openid throws a NullPointerException.
        return customer.openid+"-"+to;
    }

    // Escapes text so it can be embedded in a JSON string literal
    private static String escapeJson(String s){
        if(s==null){
            return null;
        }
        // The backslash is replaced first, so the backslashes added for quotes and line breaks are
        // not doubled; for example, say "hi" becomes say \"hi\".
        return s.replace("\\","\\\\").replace("\"","\\\"").replace("\n","\\n").replace("\r","\\r");
    }

    @Override
    public void sendTextMessage(final String text) {
        final ChatMessage message = new ChatMessage();
        message.content = text;
        if(customer==null){
            customer = Factory.getFactory().getUserVm(context).getLocalDriver();
        }
        // A user with no name is sent with a fixed default name.
        message.name = customer.name==null?"(轿子客户)":customer.name;
        message.avatar = customer.headavitor;
        message.type = Message.TEXT;
        message.owner = customer.openid;
        message.peopleId = customer.openid;
        message.roomId = getRoomId();

        // Whatever kefuJSon returns is placed inside the receiverJSON array after the partner's
        // entry, so for the JSON to stay valid it must be empty or begin with a comma.
        String json = "{\"cmd\":\"MESSAGE\",\"content\":\"" + escapeJson(text) + "\",\"roomId\":\""
                + escapeJson(message.roomId) + "\",\"avatar\":\"" + escapeJson(customer.headavitor)
                + "\",\"name\":\"" + escapeJson(message.name)  + "\",\"peopleId\":\"" + escapeJson(customer.openid)
                + "\",\"from\":\"" +  escapeJson(customer.openid) + "\",\"to\":\"" + escapeJson(to)
                + "\",\"receiverJSON\":[{\"peopleId\":\"" + escapeJson(to) + "\"}"
                + KefuUtil.getInstance(context).kefuJSon(customer.openid,false)
                + "],\"type\":\"text\"}";

        sendMessage(json);
        // Marked as the user's own only after the string has been sent, so the flag affects only
        // the local copy.
        message.me = true;

        // Only the DAO write runs on an IO thread; the list update below stays on the calling
        // thread.
        Single.just(0).subscribeOn(Schedulers.io()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                chatMessageDao.add(message);
            }
        });

        messages.add(message);
        // setValue needs the main thread, so this method must be called from it.
        messageData.setValue(messages);
    }

    private void sendMessage(String message){
        Factory.getFactory().getCommondVm(context).getIWeldevoIO().send(message);
    }

    @Override
    public void sendImgMessage(String localPic) {
        final ChatMessage message = new ChatMessage();
        // A fresh local lookup that hides the field; a null user makes the next line throw.
        User customer = Factory.getFactory().getUserVm(context).getLocalDriver();
        message.name = customer.name==null?"(轿子客户)":customer.name;
        message.avatar = customer.headavitor;
        message.type = Message.IMAGE;
        message.owner = customer.openid;
        message.peopleId = customer.openid;
        message.roomId = getRoomId();
        // The type strings "image" and "voice" also go into the JSON's type field.
        uploadFile(message, localPic, "image");
    }

    @Override
    public void setVoiceMessage(String voice) {
        ChatMessage message = new ChatMessage();
        User customer = Factory.getFactory().getUserVm(context).getLocalDriver();
        message.name = customer.name==null?"(轿子客户)":customer.name;
        message.avatar = customer.headavitor;
        message.type = Message.AUDIO;
        message.owner = customer.openid;
        message.peopleId = customer.openid;
        message.roomId = getRoomId();
        uploadFile(message, voice, "voice");
    }

    /**
     * The message is sent, shown and stored only when the upload returns a URL. Content and avatar
     * go out empty, and the remote URL is carried only in the "url" field.
     */
    private void uploadFile(final ChatMessage m, final String localPath, final String type){
        Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> emitter) throws Exception {
                String imgurl;
                // Any type not equal to Message.IMAGE uses the plain upload with the "aac"
                // extension.
                if (type.equals(Message.IMAGE)) {
                    imgurl = FileUtil.uploadImage(
                            Constant.server("https://upload.example/shequ/index.php/Page/Wx/uploadPhotos"), localPath, "jpg");
                } else {
                    imgurl = FileUtil.upload(
                            Constant.server("https://upload.example/shequ/index.php/Page/Wx/uploadPhotos"), localPath, "aac");
                }
                LogUtils.d("Chat","upload file : " + localPath);
                // An empty or null result means the upload failed: nothing is sent, and an empty
                // string is emitted.
                if (!TextUtils.isEmpty(imgurl)) {
                    User customer = Factory.getFactory().getUserVm(context).getLocalDriver();
                    String json = "{\"cmd\":\"MESSAGE\",\"content\":\"" + ""
                            + "\",\"roomId\":\"" + escapeJson(m.roomId) + "\",\"avatar\":\"" + ""
                            + "\",\"name\":\"" + escapeJson(m.name) + "\",\"peopleId\":\"" + escapeJson(customer.openid)
                            + "\",\"to\":\"" + escapeJson(to)
                            + "\",\"from\":\"" + escapeJson(customer.openid)
                            + "\",\"receiverJSON\":[{\"peopleId\":\"" + escapeJson(to) + "\"}"
                            + "],\"type\":\"" + escapeJson(type)
                            + "\",\"url\":\"" + escapeJson(imgurl) + "\"}";
                    sendMessage(json);
                    emitter.onSuccess(imgurl);
                }else{
                    emitter.onSuccess("");
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String imgurl) throws Exception {
                if (TextUtils.isEmpty(imgurl)) {
                    return;
                }
                // The copy that is shown and stored points at the file on this device.
                m.url = localPath;
                m.me = true;
                messages.add(m);
                messageData.setValue(messages);
                Single.just(0).subscribeOn(Schedulers.io()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        chatMessageDao.add(m);
                    }
                });
            }
        });
    }

    @Override
    public LiveData<Integer> getUnReadCount() {
        return unReadCount;
    }

    @Override
    public void startChating() {
        chating = true;
        unReadCount.postValue(0);
    }

    @Override
    public void endChating() {
        chating = false;
    }

    class Receiver {
        String peopleId;
    }

    @Override
    public void endChating(String openId) {
        // The openId argument is not used. Clearing `to` makes the next startChatWith reload, even
        // for the same partner.
        messages.clear();
        messageData.postValue(messages);
        unReadCount.postValue(0);
        to = "";
    }

}
