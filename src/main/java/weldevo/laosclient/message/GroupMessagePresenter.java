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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import websocket.bean.Message;

import weldevo.laosclient.Constant;
import weldevo.laosclient.data.dao.DaoFactoryImpl;
import weldevo.laosclient.data.dao.GroupChatMessageDao;
import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.model.User;
import weldevo.laosclient.utils.FileUtil;
import weldevo.laosclient.utils.LogUtils;
import weldevo.laosclient.utils.SharedPreferencesUtils;

public class GroupMessagePresenter implements IGroupMessagePresenter  {
    private static GroupMessagePresenter messagePresenter;
    /*
     * unread messages
     * */
    MutableLiveData<UnreadMessage> unReadCount;
    /*
     * messages
     * */
    List<ChatMessage> messages;
    /*
     * messages
     * */
    MutableLiveData<List<ChatMessage>> messageData;
    Context context;
    boolean chating;
    String to;
    MediaPlayer mMediaPlayer;
    GroupChatMessageDao chatMessageDao;
    User dirver;
    /*
     * key roomId  value unread messages
     * */
   Map<String, Integer> unReadMessages;

    /**
     * 播放assets中的音频
     * */
    private void playaudio(String uri) {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        }
        try {
            AssetFileDescriptor fd = context.getAssets().openFd(uri);
            mMediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            mMediaPlayer.prepare();
        } catch (IOException error) {
            error.printStackTrace();
        }
        mMediaPlayer.start();
    }
    private GroupMessagePresenter(Context context){
        unReadMessages=new HashMap<>();
        unReadCount=new MutableLiveData<>();
        messages=new ArrayList<>();
        messageData=new MutableLiveData<>();
        chating=false;
        this.to="";
        this.context=context.getApplicationContext();
        messageData.setValue(messages);
        chatMessageDao=new DaoFactoryImpl(context).getGroupChatMessageDao(context);
        dirver= Factory.getFactory().getUserVm(context).getLocalDriver();
        mMediaPlayer=new MediaPlayer();
    }

    public static GroupMessagePresenter getInstance(Context context){
        if(messagePresenter==null){
            synchronized (GroupMessagePresenter.class){
                if(messagePresenter==null){
                    messagePresenter=new GroupMessagePresenter(context);
                }
            }
        }
        return messagePresenter;
    }

    public void get_unread_from_SharedPreference(String to){
        if(TextUtils.isEmpty(SharedPreferencesUtils.getInstance(context).getStr(to))){
               return;
        }
    }


    /*
     * 接收消息
     * */
    @Override
    public void receiveMessage(Message message){
      LogUtils.d("GroupMessagePresenter","get message :"+message.content);
      if(dirver ==null){
          dirver= Factory.getFactory().getUserVm(context).getLocalDriver();
      }

      if(dirver.openid.equals(message.peopleId)){
          return;
      }
      //本消息转换，并置为未读
      ChatMessage cm= ChatMessage.from(message,dirver.openid);
      chatMessageDao.add(cm);
      messages.add(cm);
      messageData.postValue(messages);
//      增加未读消息
        if(!chating){
            Integer r=unReadMessages.get(message.roomId);
            r=(r==null)?new Integer(0):r;
            r=r.intValue()+1;
            unReadMessages.put(message.roomId,r);
            unReadCount.postValue(new UnreadMessage(message.roomId,r));
        }
    }

    @Override
    public LiveData<List<ChatMessage>> getChatMessages() {
        return messageData;
    }



    @Override
    public void clearRead(String to) {
        unReadMessages.put(to,0);
        unReadCount.postValue(new UnreadMessage(to,0));
    }

   @Override
   public void startUnread() {
      this.chating=false;
   }

    @Override
    public void startChatWith(final String roomId) {
          //加入群组
        joinGroup(roomId);
//        查表
        // On the main thread, where the list is changed and read everywhere else.
        Single.just(0).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                // ChatMessageDao.getGroupChat takes (roomId, count); GroupChatMessageDao's takes (peopleId, offset).
                ChatMessage[] groups=new DaoFactoryImpl(context).getChatMessageDao(context).getGroupChat(roomId,500);
                groups=groups==null?new ChatMessage[0]:groups;
                messages=new ArrayList<>(Arrays.asList(groups));
                messageData.postValue(messages);
            }
        });
        unReadMessages.put(roomId,0);
        unReadCount.postValue(new UnreadMessage(roomId,0));
    }

    public void joinGroup(String roomId){
        if(dirver ==null){
            dirver= Factory.getFactory().getUserVm(context).getLocalDriver();
        }
        //加入群
        Factory.getFactory().getBusiness(context).joinGroup(dirver.openid,roomId).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                LogUtils.e("joinGroup",s.equals("-1")?"本来就是群组成员":"已加入到群组");
            }
        });
    }

   /*
   * 发送消息
   * ***/
   @Override
    public void sendTextMessage(String message, String roomId) {
       final ChatMessage message1=new ChatMessage();
       message1.content=message;
       if(dirver ==null){
           dirver= Factory.getFactory().getUserVm(context).getLocalDriver();
       }
      message1.name=dirver.name!=null?dirver.name+"(轿子出租车)":"(轿子出租车)";
      message1.avatar=dirver.headavitor;
      message1.type= Message.TEXT;
      message1.owner=dirver.openid;
      message1.peopleId=dirver.openid;
      message1.roomId=roomId;
      message1.me=true;

       //保存消息
       Single.just(0).subscribeOn(Schedulers.io()).subscribe(new Consumer<Integer>() {
           @Override
           public void accept(Integer integer) throws Exception {
               chatMessageDao.add(message1);
           }
       });
       //发送，内容需转义
       sendMessage("{\"cmd\":\"GROUP_MESSAGE\"," +
               "\"content\":"+JSONObject.quote(message)+"," +
               "\"roomId\":\""+roomId+"\"," +
               "\"avatar\":"+JSONObject.quote(dirver.headavitor)+"," +
               "\"name\":"+JSONObject.quote(message1.name)+"," +
               "\"peopleId\":\""+dirver.openid+"\"," +
               "\"receiverJSON\":\"[{\\\"peopleId\\\":\\\""+to+"\\\"},{\\\"peopleId\\\":\\\""+dirver.openid+"\\\"}]\"," +
               "\"type\":\"text\"}");
      messages.add(message1);
      messageData.setValue(messages);
   }
    private void sendMessage(String msg) {
     Factory.getFactory().getCommondVm(context).getIWeldevoIO().send(msg);
    }
 /*
 * 发送图片
 * @localPic 本地路径
 * */
  @Override
  public void sendImgMessage(String localPic, String roomId) {
         final ChatMessage message1=new ChatMessage();
      User dirver= Factory.getFactory().getUserVm(context).getLocalDriver();
      message1.name=dirver.name!=null?dirver.name+"(轿子出租车)":"(轿子出租车)";
      message1.avatar=dirver.headavitor;
      message1.type= Message.IMAGE;
      message1.owner=dirver.openid;
      message1.peopleId=dirver.openid;
        message1.roomId=roomId;
      //上传后发送并保存
      uploadFile(message1,localPic, "image",roomId);
    }
  /*
   * 发送语音
   * @voice 本地路径
   * */
    @Override
    public void setVoiceMessage(String voice, String roomId) {
        final ChatMessage message1=new ChatMessage();
        User dirver= Factory.getFactory().getUserVm(context).getLocalDriver();
        message1.name=dirver.name!=null?dirver.name+"(轿子出租车)":"(轿子出租车)";
        message1.avatar=dirver.headavitor;
        message1.type= Message.AUDIO;
        message1.owner=dirver.openid;
        message1.peopleId=dirver.openid;
        message1.roomId=roomId;
        uploadFile(message1,voice,"voice",roomId);

    }
 /***
  * 上传，发送和保存图片
  * **/
 private void uploadFile(final ChatMessage message1, final String localPath,final String type,final String roomId) {
     Single.create(new SingleOnSubscribe<String>() {
              @Override
              public void subscribe(SingleEmitter<String> emitter) throws Exception {
                  String imgurl;
                  if(type.equals(Message.IMAGE)){
                      imgurl=FileUtil.uploadImage(Constant.server("https://upload.example/shequ/index.php/Page/Wx/uploadPhotos"),localPath,"jpg");
                  }else{
                      imgurl=FileUtil.upload(Constant.server("https://upload.example/shequ/index.php/Page/Wx/uploadPhotos"),localPath,"aac");
                  }
                  LogUtils.d("Chat","upload file : "+localPath);
                  if(!TextUtils.isEmpty(imgurl)) {
                      User dirver = Factory.getFactory().getUserVm(context).getLocalDriver();
                      String send_message= "{\"avatar\":"+JSONObject.quote(dirver.headavitor)+"," +
                              "\"cmd\":\"GROUP_MESSAGE\"," +
                              "\"me\":false," +
                              "\"messages\":[{" +
                              "\"avatar\":"+JSONObject.quote(dirver.headavitor)+"," +
                              "\"me\":false," +
                              "\"name\":"+JSONObject.quote(message1.name)+"," +
                              "\"peopleId\":\""+dirver.openid+"\"," +
                              "\"roomId\":\""+roomId+"\"}],\"name\":"+JSONObject.quote(message1.name)+",\"peopleId\":\""+dirver.openid+"\"," +
                              "\"receiverJSON\":\"[{\\\"peopleId\\\":\\\""+to+"\\\"},{\\\"peopleId\\\":\\\""+dirver.openid+"\\\"}]\"," +
                              "\"roomId\":\""+roomId+"\",\"type\":\""+type+"\",\"url\":\""+imgurl+"\"}";
                      sendMessage(send_message);
                      emitter.onSuccess(imgurl);
                  }else{
                      emitter.onSuccess("");
                  }
              }

          }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<String>() {
                @Override
                public void accept(String imgurl) throws Exception {
                   // A failed upload sent nothing, so nothing is shown or stored.
                   if(TextUtils.isEmpty(imgurl))return;
                   message1.url=localPath;
                   message1.me=true;
                    Single.just(0).subscribeOn(Schedulers.io()).subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            chatMessageDao.add(message1);
                        }
                    });
                    messages.add(message1);
                    messageData.setValue(messages);
                }
         });

    }

    @Override
    public void endChating(String roomId) {
        this.messages.clear();
        this.messageData.postValue(messages);
        this.unReadMessages.put(roomId,0);
        this.unReadCount.postValue(new UnreadMessage(roomId,0));
        this.chating=false;
    }

    @Override
    public LiveData<UnreadMessage> getUnReadCount() {
        return this.unReadCount;
    }

    @Override
    public void startChating() {
        this.chating=true;
    }

  @Override
  public void endChating() {
      this.chating=false;
  }

 @Override
    public void clearChatMessage() {
     // On the main thread, where the list is changed and read everywhere else.
     Single.just(0).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
         @Override
         public void accept(Integer integer) throws Exception {
             //删除数据库
             chatMessageDao.delete(messages);
             //删除当前缓存
             messages.clear();
             messageData.postValue(messages);
         }
     });

    }
}
