/*
 * Runs the customer-service chat screen. It shows a sideways strip of chat rooms, the message
 * list, and an input row that switches between text, hold-to-talk voice and a panel for album or
 * camera images. Chat state lives in the KefuMessagePresenter from Factory: the fragment forwards
 * sends and room choices to it, and redraws the list and the strip from each Chat its LiveData
 * emits. In this class a room is opened only through handler2 message 100, which is posted for the
 * first stored room at load and on a strip tap. Actions that need a permission go through
 * requestPermissions. Picked or captured images return through two activity-result launchers, and
 * voice clips are recorded by a MediaRecorder that the touch listener drives.
 */
package weldevo.laosclient.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelbetro.car.R;
import cn.pelbetro.car.databinding.FragmentKefuLayoutBinding;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import weldevo.laosclient.Constant;
import weldevo.laosclient.MainActivity;
import weldevo.laosclient.adapter.MessageAdapter;
import weldevo.laosclient.dialog.AlertDialog;
import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.message.ChatRoom;
import weldevo.laosclient.message.KefuMessagePresenter;
import weldevo.laosclient.model.User;
import weldevo.laosclient.utils.AlertUtils;
import weldevo.laosclient.utils.CommonUtil;
import weldevo.laosclient.utils.FileUtil;
import weldevo.laosclient.utils.KefuUtil;
import weldevo.laosclient.utils.LogUtils;

/**
 * Implements View.OnClickListener so that every view wired with setOnClickListener(this) shares
 * the id switch in onClick; the phone rows, the clear icon and the image overlay use their own
 * listeners instead.
 */
public class KefuFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Inflated in onCreateView; the handlers, the observer and the image overlay reach their views
     * through it after setup.
     */
    FragmentKefuLayoutBinding fragmentKefuLayoutBinding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for showKeyboard and hideKeyboard; the window starts with the soft keyboard hidden,
        // so it does not open with the screen.
        mManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    /**
     * Camera launcher; its callback finds the photo by the file name in mImageName, which
     * showCamera sets just before launching.
     */
    ActivityResultLauncher<Intent> luncher;
    /**
     * Album launcher; its callback turns the returned content URI into a file path.
     */
    ActivityResultLauncher<Intent> luncherAlbm;
    /**
     * Stops the message adapter's voice playback, if the adapter exists yet, and then hands the
     * back press to the activity.
     */
    public void goBack(View view) {
        if(mMessageAdapter != null ){
            mMessageAdapter.stopPlayVoice();
        }
        getActivity().onBackPressed();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the root returned at the end becomes the fragment's view.
        fragmentKefuLayoutBinding = FragmentKefuLayoutBinding.inflate(inflater);


        fragmentKefuLayoutBinding.btnSetModeVoice.setOnClickListener(this);
        // The room strip scrolls sideways; setUpView gives it a GalleryAdapter.
        recyclerview_horizontal1 = fragmentKefuLayoutBinding.driverList;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);//HORIZONTAL横向 VERTICAL垂直
        recyclerview_horizontal1.setLayoutManager(layoutManager);

        fragmentKefuLayoutBinding.llDriverLaosPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each phone row resolves the current chat, then its driver or customer id, then
                // that User from the presenter; a null at any step makes the tap do nothing.
                KefuMessagePresenter.Chat chat = Factory.getFactory().getKefuMessagePresenter(getContext()).getCurrentChat();
                if(chat != null) {
                    if(chat.driver!= null) {
                        User user = Factory.getFactory().getKefuMessagePresenter(getContext()).getUser(chat.driver);
                        if(user != null) {
                            if (user.laos_phone != null) {
                                // The Laos number starts the call at once with ACTION_CALL, which
                                // needs the CALL_PHONE permission; without it, the permission is
                                // asked for and the next tap calls.
                                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 3000);
                                    return;
                                }
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                Uri data = Uri.parse("tel:" + user.laos_phone);
                                intent.setData(data);
                                getContext().startActivity(intent);
                            }
                        }
                    }
                }
            }
        });
        // The driver's China number uses ACTION_DIAL, which only opens the dialer with the number
        // filled in, so no permission check is needed here.
        fragmentKefuLayoutBinding.llDriverChinaPhoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KefuMessagePresenter.Chat chat = Factory.getFactory().getKefuMessagePresenter(getContext()).getCurrentChat();
                if(chat != null) {
                    if(chat.driver!= null) {
                        User user = Factory.getFactory().getKefuMessagePresenter(getContext()).getUser(chat.driver);
                        if(user != null) {
                            if (user.phone != null) {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                Uri data = Uri.parse("tel:" + user.phone);
                                intent.setData(data);
                                getContext().startActivity(intent);
                            }
                        }
                    }
                }
            }
        });
        // Same chain and permission step as the driver's Laos row, but for the chat's customer.
        fragmentKefuLayoutBinding.llCustomerLaosPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KefuMessagePresenter.Chat chat = Factory.getFactory().getKefuMessagePresenter(getContext()).getCurrentChat();
                if(chat != null) {
                    if(chat.customer!= null) {
                        User user = Factory.getFactory().getKefuMessagePresenter(getContext()).getUser(chat.customer);
                        if(user != null) {
                            if (user.laos_phone != null) {
                                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 3000);
                                    return;
                                }
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                Uri data = Uri.parse("tel:" + user.laos_phone);
                                intent.setData(data);
                                getContext().startActivity(intent);
                            }
                        }
                    }
                }
            }
        });
        fragmentKefuLayoutBinding.llCustomerChinaPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KefuMessagePresenter.Chat chat = Factory.getFactory().getKefuMessagePresenter(getContext()).getCurrentChat();
                if(chat != null) {
                    if(chat.customer!= null) {
                        User user = Factory.getFactory().getKefuMessagePresenter(getContext()).getUser(chat.customer);
                        if(user != null) {
                            if (user.phone != null) {
                                // Only dials, as the driver's China row does.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                Uri data = Uri.parse("tel:" + user.phone);
                                intent.setData(data);
                                getContext().startActivity(intent);
                            }
                        }
                    }
                }
            }
        });
        // The back arrow goes to onClick's R.id.back case.
        fragmentKefuLayoutBinding.navigationBar.back.setOnClickListener(this);
        // Field copies of the binding's views, used by the input-mode methods further down.
        mSetModeVoiceBtn = fragmentKefuLayoutBinding.btnSetModeVoice;
        mPressToSpeakLl = fragmentKefuLayoutBinding.llPressToSpeak;
        mSetModeKeyboardBtn = fragmentKefuLayoutBinding.btnSetModeKeyboard;
        mVoiceRecordingContainerRl = fragmentKefuLayoutBinding.rlVoiceRecordingContainer;
        mVoiceRecordingHintTv = fragmentKefuLayoutBinding.tvVoiceRecordingHint;
        mVoiceRecordingAnimIv = fragmentKefuLayoutBinding.ivVoiceRecordingAnim;
        mMoreBtn = fragmentKefuLayoutBinding.btnMore;
        mSendBtn = fragmentKefuLayoutBinding.btnSend;
        mTextMsgEt = fragmentKefuLayoutBinding.etTextMsg;
        mTextMsgRl = fragmentKefuLayoutBinding.rlTextMsg;
        mMessageLv = fragmentKefuLayoutBinding.lvMessage;
        mMoreLl = fragmentKefuLayoutBinding.llMore;
        mImageAlbumLl = fragmentKefuLayoutBinding.llImageAlbum;
        mImageCameraLl = fragmentKefuLayoutBinding.llImageCamera;
        mBtnContainerLl = fragmentKefuLayoutBinding.llBtnContainer;
        // When the text field gains focus, the list jumps to its last row so the newest message is
        // in view while typing.
        mTextMsgEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mMessageLv.setSelection(mMessageLv.getCount() - 1);
                }
            }
        });
        // Swaps the more button for the send button as soon as the field holds any text, and back
        // again when it is emptied; typing one letter shows send, and deleting it shows more
        // again.
        mTextMsgEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    mMoreBtn.setVisibility(View.VISIBLE);
                    mSendBtn.setVisibility(View.GONE);
                } else {
                    mMoreBtn.setVisibility(View.GONE);
                    mSendBtn.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mSetModeVoiceBtn.setOnClickListener(this);
        mMoreLl.setOnClickListener(this);
        mMoreBtn.setOnClickListener(this);
        mSendBtn.setOnClickListener(this);
        mImageAlbumLl.setOnClickListener(this);
        mImageCameraLl.setOnClickListener(this);
        mSetModeKeyboardBtn.setOnClickListener(this);
        // Voice recording runs from raw touch events rather than clicks, so that press, slide and
        // release can be told apart.
        mPressToSpeakLl.setOnTouchListener(new PressToSpeakListener());

        fragmentKefuLayoutBinding.getRoot().setOnClickListener(this);
        // Asks before clearing: only the alert's left button clears the presenter's messages, and
        // the right one does nothing.
        fragmentKefuLayoutBinding.ivChatClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertUtils.showAlert(getActivity(), getString(R.string.chat_clear_button), getString(R.string.chat_clear_information), new AlertDialog.IAlertDialogListener() {
                    @Override
                    public void onLeftClicked(View v) {
                        Factory.getFactory().getKefuMessagePresenter(getContext()).clearChatMessage();
                    }

                    @Override
                    public void onRightClicked(View v) {

                    }
                }, getString(R.string.chat_clear_ok), getString(R.string.chat_clear_cancel));
            }
        });

        // setUpView uses recyclerview_horizontal1 and mMessageLv, so it must run after those
        // fields are assigned above.
        setUpView();


        // Acts only on RESULT_OK with data; FileUtil turns the picked content URI into a file
        // path, and the path goes to the presenter as an image message.
        luncherAlbm = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    Uri uri = result.getData().getData();
                    String filePathByUri = FileUtil.getFilePathByUri(getContext(), uri);
                    //根据图片路径封装一个消息对象
                    preSendImageMsg(filePathByUri);
                }
            }
        });
        // The camera writes the photo to the file that showCamera passed as EXTRA_OUTPUT, so the
        // callback rebuilds that path from mImageName and does not read the result data.
        luncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if(result.getResultCode() == Activity.RESULT_OK){
                    // This file must match the one built in showCamera, same directory and same
                    // mImageName, or the photo is not found.
                    File file = new File(Environment.getExternalStorageDirectory(), mImageName);
                    preSendImageMsg(file.getPath());
                }
            }
        });
        return fragmentKefuLayoutBinding.getRoot();
    }

    /**
     * mDatas1 is the very list handed to GalleryAdapter when it is built, so adding to it later
     * changes what the strip shows after a notify.
     */
    GalleryAdapter mAdapter1;
    private RecyclerView recyclerview_horizontal1;
    List<ChatRoom> mDatas1 = new ArrayList<ChatRoom>();
    /**
     * Wires both adapters and starts a background load of stored chat rooms. The load seeds a
     * greeting for each service id that has no room, fills the strip, and opens the first stored
     * room.
     */
    private void setUpView() {
        mAdapter1 = new GalleryAdapter(getActivity(), mDatas1);
        recyclerview_horizontal1.setAdapter(mAdapter1);

        // Single.just(0) only serves to run the load on an io thread; the value it emits is
        // ignored.
        Single.just(0).subscribeOn(Schedulers.io()).subscribe(new Consumer<Integer>(){
            @Override
            public void accept(Integer o) throws Exception {
                ChatRoom[] chatRooms = Factory.getFactory().getDaoFactory(KefuFragment.this.getActivity()).getChatRoomDao(getContext()).getAll();
                String[] alls = KefuUtil.getInstance(getActivity()).getKefu();
                List<String> keFus = new ArrayList<>();
                // isExisted is reset for each service id and set when any stored room matches that
                // id's room id.
                boolean isExisted = false;
                String[] temp = new String[]{};
                // With stored rooms, a service id goes into keFus only if no room has the id
                // uid-id. For example, uid 42, service ids a and b, and one stored room 42-a leave
                // temp holding just b.
                if(chatRooms.length > 0) {
                    for (String id : alls) {
                        isExisted = false;
                        // A service room id is the user's uid, a dash and the service id; the
                        // greeting loop builds roomId by the same rule, so this check and the
                        // seeded rooms agree.
                        String roomid = Factory.getFactory().getUserVm(getActivity()).getUid() + "-" + id;
                        for (ChatRoom room : chatRooms) {

                            if (room.roomId.equals(roomid)) {
                                isExisted = true;
                            }
                        }
                        if(!isExisted) {
                            keFus.add(id);
                        }
                    }
                    temp = keFus.toArray(new String[]{});
                }
                // With no stored rooms, every service id needs a greeting.
                if(chatRooms.length == 0 ){
                    temp = KefuUtil.getInstance(getActivity()).getKefu();
                }
                if(chatRooms.length > 0) {
                    // The strip's list is changed and redrawn on the main thread, the one the
                    // RecyclerView reads it on.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Adds to mDatas1, the list GalleryAdapter already holds, and then
                            // sets it again before redrawing.
                            Collections.addAll(mDatas1, chatRooms);
                            if(mDatas1.size() > 0){
                                mAdapter1.setData(mDatas1);
                                mAdapter1.notifyDataSetChanged();

                            }
                        }
                    });
                    // The presenter is given all stored rooms from this background thread.
                    Factory.getFactory().getKefuMessagePresenter(getContext()).setAllRoomId(chatRooms);
                }
                // Each id left in temp gets a local greeting, fed to receiveMessage with roomId
                // uid-id, so its room exists before any server message. The name counter starts at
                // 1 and counts within temp only, so with temp holding just b its name ends in 1.
                if(temp.length > 0) {
                    int id = 0;
                    for(String kefu : temp){
                        id++;
                        websocket.bean.Message message = new websocket.bean.Message();
                        message.driver_openid = kefu;
                        message.peopleId = kefu;
                        message.from = kefu;
                        message.name = "客服" + id;
                        message.avatar = "";
                        message.roomId = Factory.getFactory().getUserVm(getActivity()).getUid() + "-" + message.driver_openid;
                        message.content = "欢迎使用轿子出行服务";
                        message.type = "text";
                        message.me = false;
                        Factory.getFactory().getKefuMessagePresenter(getContext()).receiveMessage(message);
                    }
                }
                // Opens the first stored room through handler2 with message 100, the same path a
                // strip tap uses. A run with no stored rooms opens none here.
                if(chatRooms.length > 0) {
                    Message message = new Message();
                    message.what = 100;
                    Bundle bundle = new Bundle();
                    bundle.putString("roomId", chatRooms[0].roomId);
                    bundle.putString("driverName", chatRooms[0].driver_name);
                    bundle.putString("driverChepai", chatRooms[0].driver_chepai);
                    bundle.putString("customerName", chatRooms[0].customer_name);
                    bundle.putString("driver_openid", chatRooms[0].driver_openid);
                    message.setData(bundle);

                    handler2.sendMessage(message);
                }
            }
        });
        // Each Chat the presenter emits replaces the message list and, when it carries rooms, the
        // strip's list; a null Chat is ignored.
        Factory.getFactory().getKefuMessagePresenter(getContext()).getChatMessages().observe(getViewLifecycleOwner(), new Observer<KefuMessagePresenter.Chat>() {
            @Override
            public void onChanged(KefuMessagePresenter.Chat chat) {

                if(chat == null) return;
                mMessageAdapter.setData(chat.messages);
                mMessageAdapter.notifyDataSetChanged();
                // A Chat with null or empty rooms leaves the strip's current list in place.
                if(chat.rooms != null && chat.rooms.length >0) {
                    List<ChatRoom> tempChatRoom = new ArrayList<>();
                    Collections.addAll(tempChatRoom , chat.rooms);
                    mAdapter1.setData(tempChatRoom );
                }
                // The strip is redrawn even when no rooms came, so the highlight in
                // onBindViewHolder follows the current chat.
                mAdapter1.notifyDataSetChanged();

                // The scrolling is posted so it runs after the adapters have taken the new data;
                // chat.position picks the strip entry, and the message list goes to its end.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerview_horizontal1.smoothScrollToPosition(chat.position);//滚动到指定位置
                        mMessageLv.setSelection(mMessageLv.getCount());
                    }
                });
            }
        });
        // Starts empty; the observer fills it from each Chat.
        mMessageAdapter = new MessageAdapter(
                getActivity(),
                new ArrayList<>()

        );
        // Tapping an image opens the full-screen overlay and loads the path with Glide; imgBack
        // clears the image and hides the overlay again.
        mMessageAdapter.onImageClick = new MessageAdapter.OnImageClick() {
            @Override
            public void showImage(String path) {
                fragmentKefuLayoutBinding.imgContainer.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(path).into(fragmentKefuLayoutBinding.bigImg);
            }
        };
        fragmentKefuLayoutBinding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentKefuLayoutBinding.bigImg.setImageDrawable(null);
                fragmentKefuLayoutBinding.imgContainer.setVisibility(View.GONE);
            }
        });
        mMessageLv.setAdapter(mMessageAdapter);
        mMessageLv.setSelection(mMessageLv.getCount() - 1);
    }


    /**
     * Handles message 6, whose Bundle carries imgUrl, messageId and localPath, by passing them to
     * sendImageMsg; other codes are ignored. setUpView also posts runnables to it.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if(msg.what == 6){
                String imgUrl = msg.getData().getString("imgUrl");
                String messageId = msg.getData().getString("messageId");

                String localPath = msg.getData().getString("localPath");

                sendImageMsg(imgUrl, messageId, localPath);
            }
        }
    };

    /**
     * Opens a room: message 100 carries the room's fields, but only roomId, customerName and
     * driver_openid are read. The title falls back to an empty string when no customer name is
     * stored.
     */
    Handler handler2 = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if(msg.what == 100){
                String roomId = msg.getData().getString("roomId");
                String customerName = msg.getData().getString("customerName");
                String driver_openid = msg.getData().getString("driver_openid");
                fragmentKefuLayoutBinding.navigationBar.title.setText( customerName == null ? "" :  customerName );
                Factory.getFactory().getKefuMessagePresenter(getContext()).startChatWith(roomId);
                // The presenter is asked to update the driver's user info only when the room names
                // a driver id.
                if(driver_openid != null){
                    Factory.getFactory().getKefuMessagePresenter(getContext()).updateUserInfo(driver_openid);
                }


            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Chatting starts again when the fragment resumes with its panel open.
        if (MainActivity.kefuChatFragmentView.getVisibility() == View.VISIBLE) {
            Factory.getFactory().getKefuMessagePresenter(getContext()).startChating();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Chatting ends whenever the fragment pauses; onResume starts it again while the panel is open.
        Factory.getFactory().getKefuMessagePresenter(getContext()).endChating();

    }

    /**
     * Request codes for requestPermissions. When the permissions are already held, the code picks
     * showAudio, showAlbum or showCamera; 8 picks nothing.
     */
    public static final int REQUEST_CODE_VOICE = 5;
    public static final int REQUEST_CODE_IMAGE_ALBUM = 6;
    public static final int REQUEST_CODE_IMAGE_CAMERA = 7;
    public static final int REQUEST_CODE_LOCATION = 8;
    Gson gson = new Gson();
    @Override
    public void onClick(View v) {
        // The voice, album and camera entries go through requestPermissions first, so their action
        // runs only once the permission is held.
        switch (v.getId()) {
            case R.id.btn_set_mode_voice:
                String[] permissions = {Manifest.permission.RECORD_AUDIO};
                requestPermissions(getActivity(), permissions, REQUEST_CODE_VOICE);
                break;
            // Back to text input. The field is made focusable and focused before showKeyboard,
            // which shows the keyboard only when some view has focus.
            case R.id.btn_set_mode_keyboard:
                mTextMsgEt.setFocusable(true);
                mTextMsgEt.setFocusableInTouchMode(true);
                mTextMsgEt.requestFocus();
                showKeyboard();
                mPressToSpeakLl.setVisibility(View.GONE);
                mTextMsgRl.setVisibility(View.VISIBLE);
                mSetModeKeyboardBtn.setVisibility(View.GONE);
                mSetModeVoiceBtn.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_more:
                more();
                break;
            case R.id.ll_image_album:
                String[] permissions2 = {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                requestPermissions(getActivity(), permissions2, REQUEST_CODE_IMAGE_ALBUM);
                break;
            case R.id.ll_image_camera:
                String[] permissions3 = {
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                };
                requestPermissions(getActivity(), permissions3, REQUEST_CODE_IMAGE_CAMERA);
                break;
            case R.id.btn_send:
                // The text is read before sendTextMsg clears the field, so the message keeps what
                // was typed.
                sendTextMsg(mTextMsgEt.getText().toString());
                break;
            // Leaving ends the chat in the presenter and swaps MainActivity's static panels,
            // hiding this chat and showing the bottom one.
            case R.id.back:
                Factory.getFactory().getKefuMessagePresenter(getContext()).endChating();
                MainActivity.kefuChatFragmentView.setVisibility(View.GONE);
                MainActivity.mainBottomFragmentView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The UI does not reach here with an empty field, because the send button is hidden while the
     * text is empty.
     */
    private void sendTextMsg(String msg) {
        mTextMsgEt.setText("");
        hideKeyboard();
        Factory.getFactory().getKefuMessagePresenter(getContext()).sendTextMessage(msg);

    }

    /**
     * On API 23 and later, collects the permissions not yet granted. If none are missing, the
     * action for requestCode runs at once. Otherwise only the missing ones are requested, under
     * the same code, and the answer comes back through the activity's permission callback, so the
     * action does not run from here.
     */
    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> applyList = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                int checkResult = ContextCompat.checkSelfPermission(activity, permissions[i]);
                if (checkResult != PackageManager.PERMISSION_GRANTED) {
                    applyList.add(permissions[i]);
                }
            }
            if (applyList.isEmpty()) {

                switch (requestCode) {
                    case REQUEST_CODE_IMAGE_ALBUM:
                        showAlbum();
                        break;
                    case REQUEST_CODE_IMAGE_CAMERA:
                        showCamera();
                        break;
                    case REQUEST_CODE_VOICE:
                        showAudio();
                        break;
                    case REQUEST_CODE_LOCATION:
                        break;
                }
            } else {
                ActivityCompat.requestPermissions(activity, applyList.toArray(new String[applyList.size()]), requestCode);
            }
        }
    }


    String to ;

    private void sendImageMsg(String url, String messageId, String localPath){
        websocket.bean.Message message = new websocket.bean.Message();
        Map<String, Object> contentMap = new HashMap<>();
        contentMap.put("type", "image");
        contentMap.put("extras",new HashMap<String, String>());
        contentMap.put("imgUrl", url);
        contentMap.put("localPath", localPath);


        String content = gson.toJson(contentMap);
        more();
        mMessageAdapter.notifyDataSetChanged();
        mMessageLv.setSelection(mMessageLv.getCount() - 1);
        mTextMsgEt.setText("");

    }



    /**
     * Image paths from both the album and the camera end here and go to the presenter's
     * sendImgMessage.
     */
    private void preSendImageMsg(String imgPath){
        Factory.getFactory().getKefuMessagePresenter(getContext()).sendImgMessage(imgPath);
    }
    /**
     * Called from stopRecord with the recorded file's path.
     */
    private void sendAudioMessage(final String audioPath) {
        Factory.getFactory().getKefuMessagePresenter(getContext()).setVoiceMessage(audioPath);
    }
    /**
     * Opens a picker over external images; the choice arrives in luncherAlbm's callback.
     */
    private void showAlbum() {
        Intent albumIntent = new Intent(Intent.ACTION_PICK, null);
        albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        luncherAlbm.launch(albumIntent);
    }

    private String mImageName;
    /**
     * Each shot gets a fresh name, CommonUtil.generateId plus .png. The camera writes that file in
     * external storage through a FileProvider URI whose authority is the package name plus
     * .provider, and mImageName keeps the name for the result callback.
     */
    private void showCamera() {

        mImageName = CommonUtil.generateId() + ".png";
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File file = new File(Environment.getExternalStorageDirectory(), mImageName);

        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(), getContext().getApplicationContext().getPackageName() + ".provider", file));
        luncher.launch(cameraIntent);
    }


    /**
     * Toggles the panel with the album and camera entries. Opening it hides the keyboard and
     * forces the text-input row, which leaves voice mode; closing it only hides the panel.
     */
    public void more() {
        if (mMoreLl.getVisibility() == View.GONE) {
            hideKeyboard();
            mMoreLl.setVisibility(View.VISIBLE);
            mBtnContainerLl.setVisibility(View.VISIBLE);
            mPressToSpeakLl.setVisibility(View.GONE);
            mTextMsgRl.setVisibility(View.VISIBLE);
            mSetModeKeyboardBtn.setVisibility(View.GONE);
            mSetModeVoiceBtn.setVisibility(View.VISIBLE);
        } else {
            mMoreLl.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only when the system will no longer show a rationale for the permission, and then
     * offers to open this app's settings page so the permission can be granted there. A message
     * text is set only for the voice code; other codes show the alert with an empty message.
     */
    public void handleRejectPermission(final Activity context, String permission, int requestCode) {

        if (!ActivityCompat.shouldShowRequestPermissionRationale(context, permission)) {
            String message = "";
            switch (requestCode) {
                case REQUEST_CODE_VOICE:
                    message = getString(R.string.request_permission_record_audio);
                    break;
            }
            AlertUtils.showAlert(getActivity(), getString(R.string.request_permission), message, new AlertDialog.IAlertDialogListener() {
                @Override
                public void onLeftClicked(View v) {
                    // Builds a package: URI from the app's package name so that the details page
                    // opens for this app.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", context.getApplicationContext().getPackageName(), null);
                    intent.setData(uri);
                    context.startActivity(intent);
                }

                @Override
                public void onRightClicked(View v) {

                }
            }, getString(R.string.go_setting), getString(R.string.dialog_cancel));
        }
    }

    private ImageView mSingleChatSettingIv;
    private ListView mMessageLv;
    List<websocket.bean.Message> mMessageList;
    private MessageAdapter mMessageAdapter;
    private String targetType;
    private String contactId;
    private String contactNickName;
    private String contactAvatar;
    private LinearLayout mMoreLl;
    private LinearLayout mImageAlbumLl;
    private LinearLayout mImageCameraLl;
    private TextView mFromNickNameTv;
    private InputMethodManager mManager;
    /**
     * Does nothing when the window's soft-input mode is already SOFT_INPUT_STATE_VISIBLE or when
     * no view has focus; otherwise it shows the keyboard for the text field.
     */
    private void showKeyboard() {
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {

            if (getActivity().getCurrentFocus() != null) {
                mManager.showSoftInput(mTextMsgEt, 0);
            }
        }
    }

    private Button mSendBtn;
    private ImageView mVoiceRecordingAnimIv;
    private LinearLayout mPressToSpeakLl;
    private LinearLayout mBtnContainerLl;
    private Button mMoreBtn;
    private EditText mTextMsgEt;
    private TextView mVoiceRecordingHintTv;
    private Button mSetModeVoiceBtn;
    private RelativeLayout mTextMsgRl;
    private RelativeLayout mVoiceRecordingContainerRl;
    private Button mSetModeKeyboardBtn;
    private AnimationDrawable mVoiceReocrdingAd;
    /**
     * Reached only once RECORD_AUDIO is held; swaps the text row for the hold-to-talk strip and
     * the voice button for the keyboard button.
     */
    private void showAudio() {

        hideKeyboard();
        mPressToSpeakLl.setVisibility(View.VISIBLE);
        mTextMsgRl.setVisibility(View.GONE);
        mSetModeVoiceBtn.setVisibility(View.GONE);
        mSetModeKeyboardBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the keyboard through the focused view's window token; with no focused view there is no
     * token to use, so it does nothing.
     */
    private void hideKeyboard() {
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null) {
                mManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public void setCustomer(String customer_openid) {
        to = customer_openid;
    }

    /**
     * Drives one recording per press. Down starts the overlay and the recorder, moves above the
     * button turn mwillSend off and moves back on it turn it on again, and up or cancel stop the
     * recorder, which sends only if mwillSend is still true.
     */
    class PressToSpeakListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    try {
                        v.setPressed(true);
                        mwillSend = true;

                        // The overlay's image must hold an AnimationDrawable; otherwise the cast
                        // throws, and the catch below hides the overlay.
                        mVoiceReocrdingAd = (AnimationDrawable) mVoiceRecordingAnimIv.getDrawable();
                        mVoiceReocrdingAd.start();
                        mVoiceRecordingContainerRl.setVisibility(View.VISIBLE);
                        mVoiceRecordingHintTv.setText(getString(R.string.move_up_to_cancel));
                        mVoiceRecordingHintTv.setBackgroundColor(Color.TRANSPARENT);

                        // Recording starts last, once the overlay is showing.
                        startRecord();
                    } catch (Exception e) {
                        v.setPressed(false);
                        mVoiceRecordingContainerRl.setVisibility(View.INVISIBLE);

                        // Returning false from a down event means the view gets no later events of
                        // that gesture, so no up arrives to stop a recording that never started.
                        return false;
                    }
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // A negative y means the finger moved above the top of the button. The hint
                    // changes, and a release there cancels the clip.
                    if (event.getY() < 0) {
                        mwillSend = false;
                        mVoiceRecordingHintTv.setText(getString(R.string.release_to_cancel));

                        mVoiceRecordingHintTv.setBackgroundResource(R.drawable.recording_text_hint_bg);

                    } else {
                        mwillSend = true;
                        mVoiceRecordingHintTv.setText(getString(R.string.move_up_to_cancel));
                        mVoiceRecordingHintTv.setBackgroundColor(Color.TRANSPARENT);

                    }
                    return true;
                // Up hides the overlay and stops the recorder; whether the clip is sent depends on
                // mwillSend as the last move left it.
                case MotionEvent.ACTION_UP:
                    v.setPressed(false);
                    mVoiceRecordingContainerRl.setVisibility(View.INVISIBLE);
                    stopRecord();
                    return true;
                // A cancelled touch stops the recorder and drops the clip.
                case MotionEvent.ACTION_CANCEL:
                    mwillSend = false;
                    mVoiceRecordingContainerRl.setVisibility(View.INVISIBLE);
                    stopRecord();
                    return false;
                default:
                    // Other actions only hide the overlay.
                    mVoiceRecordingContainerRl.setVisibility(View.INVISIBLE);
                    return false;
            }
        }
    }

    /**
     * Path of the clip being recorded; startRecord sets it and stopRecord sends it.
     */
    String fileName;
    MediaRecorder mMediaRecorder ;
    /**
     * Does nothing while a recorder already exists. It records AAC in ADTS frames to a file in
     * Constant.AUDIO_DIR named from the current time as yyyyMMdd_HHmmss.aac. If prepare or start
     * throws IOException, the recorder is released and nulled and a toast is shown.
     */
    private void startRecord(){
        if(mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            fileName = Constant.AUDIO_DIR + "/" + DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".aac";
            LogUtils.d("chat", "voice file=" + fileName);
            mMediaRecorder.setOutputFile(fileName);
            try{
                mMediaRecorder.prepare();
                mMediaRecorder.start();
                // The start time is taken only after start succeeds, so stopRecord measures from
                // the real start.
                startRecordTime = System.currentTimeMillis();
            }catch (IOException e){
                e.printStackTrace();
                Toast.makeText(getContext(), "录音异常", Toast.LENGTH_LONG).show();
                mMediaRecorder.release();
                mMediaRecorder = null;
            }

        }
    }

    /**
     * Zero until a recording has started; stopRecord treats zero as too short.
     */
    long startRecordTime = 0L;
    /**
     * Releases and clears the recorder first, so the next press can build a new one. The clip is
     * sent only if it ran over one second: a start at 10000 ms and a stop at 10800 ms fails the
     * test and shows the too-short toast, while a stop at 11200 ms sends fileName.
     */
    private void stopRecord(){
        if(mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
            // A release after sliding above the button, or a cancelled touch, sends nothing.
            if(!mwillSend)
                return;
            long current = System.currentTimeMillis();
            if(startRecordTime > 0 && current > (startRecordTime + 1000L) ) {
                sendAudioMessage(fileName);
            }else{
                Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Shared by the touch listener and stopRecord. It is true on press and while the finger stays
     * on or below the button, and false after sliding above the button or on cancel.
     */
    boolean mwillSend = false;

    /**
     * Shows one row per ChatRoom with the driver name and plate, highlights the row for the
     * presenter's current chat, and opens a room on tap through handler2. setData swaps the list
     * reference without notifying, so callers call notifyDataSetChanged themselves.
     */
    class GalleryAdapter extends RecyclerView.Adapter {

        private List<ChatRoom> mDatas = new ArrayList<ChatRoom>();

        private LayoutInflater mInflater;

        /**
         * Keeps the list it is given as its own, so later changes to that list show after a
         * notify.
         */
        public GalleryAdapter(Context context, List datats) {
            mInflater = LayoutInflater.from(context);
            mDatas = datats;
        }

        public void setData(List datats) {
            mDatas = datats;
        }

        @Override
        public int getItemCount() {
            // Counts whatever list is current, so after setData the count follows the new list.
            return mDatas.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // The views are looked up once here and kept in the holder, so binding needs no
            // lookups.
            View view = mInflater.inflate(
                    R.layout.item_customer, viewGroup, false);
            MyViewHolder holder = new MyViewHolder(view);

            holder.driver_name = view.findViewById(R.id.driver_name);
            holder.driver_chepai = view.findViewById(R.id.driver_chepai);
            holder .item = view.findViewById(R.id.item);

            return holder;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            MyViewHolder holder = (MyViewHolder) viewHolder;

            holder.driver_name.setText(mDatas.get(position).driver_name);
            holder.driver_chepai.setText(mDatas.get(position).driver_chepai);
            // The current chat is fetched on every bind; with no chat, every plate gets the plain
            // white style.
            KefuMessagePresenter.Chat chat = Factory.getFactory().getKefuMessagePresenter(getContext()).getCurrentChat();
            if(chat != null) {

                // Room ids are compared ignoring case. The matching row gets the highlight colour
                // and writes its plate into the current chat's chepai. The other branches reset
                // the colours because a recycled holder may still carry an old highlight.
                if (chat.roomId.equalsIgnoreCase(mDatas.get(position).roomId)) {
                    holder.driver_chepai.setBackgroundColor(getResources().getColor(R.color.jiaozi_bg));
                    holder.driver_chepai.setTextColor(Color.WHITE);
                    chat.chepai = mDatas.get(position).driver_chepai;
                } else {
                    holder.driver_chepai.setBackgroundColor(Color.WHITE);
                    holder.driver_chepai.setTextColor(Color.BLACK);
                }
            }else{
                holder.driver_chepai.setBackgroundColor(Color.WHITE);
                holder.driver_chepai.setTextColor(Color.BLACK);
            }

            // The position is read again at click time with getLayoutPosition, since the bound
            // position can be stale after the list changes; the room's fields then go to handler2
            // as message 100.
            holder .item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = holder.getLayoutPosition();//RecyclerView为我们提高了getLayoutPosition方法
                    Message message = new Message();
                    message.what = 100;
                    Bundle bundle = new Bundle();
                    bundle.putString("roomId", mDatas.get(position).roomId);
                    bundle.putString("driverName", mDatas.get(position).driver_name);
                    bundle.putString("driverChepai", mDatas.get(position).driver_chepai);
                    bundle.putString("customerName", mDatas.get(position).customer_name);
                    bundle.putString("driver_openid", mDatas.get(position).driver_openid);
                    message.setData(bundle);

                    handler2.sendMessage(message);

                }
            });



        }

        /**
         * Holds the views found in onCreateViewHolder.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView driver_name;
            TextView driver_chepai;

            ImageView mImg;
            ConstraintLayout item;

            public MyViewHolder(View itemView) {
                super(itemView);
            }
        }


    }
}
