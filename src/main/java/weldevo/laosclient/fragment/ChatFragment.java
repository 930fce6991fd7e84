/*
 * Runs the one-to-one chat screen. onCreateView wires the buttons, puts the presenter's message
 * LiveData into a MessageAdapter, and registers two result launchers: one for the album picker and
 * one for the camera. Every input path ends in one of the protected hooks: typing in sendText, a
 * picked or captured picture in sendImage, and a hold-to-talk recording in sendVoice. The album,
 * camera and voice buttons first pass through requestPermissions, which runs the action only when
 * every permission is already granted. The chat stops on back and on pause, and a partner set
 * through setCustomer starts it, either at once or when the view is created.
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
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import cn.pelbetro.car.R;
import cn.pelbetro.car.databinding.FragmentChatLayoutBinding;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import websocket.bean.RunningFeeOrder;

import weldevo.laosclient.Constant;
import weldevo.laosclient.MainActivity;
import weldevo.laosclient.adapter.MessageAdapter;
import weldevo.laosclient.dialog.AlertDialog;
import weldevo.laosclient.factory.impl.Factory;
import weldevo.laosclient.message.ChatMessage;
import weldevo.laosclient.message.IMessagePresenter;
import weldevo.laosclient.utils.AlertUtils;
import weldevo.laosclient.utils.CommonUtil;
import weldevo.laosclient.utils.FileUtil;
import weldevo.laosclient.utils.LogUtils;

/**
 * Chat with the driver of the current order: the message list, and text, voice, album and camera
 * input, as on the customer-service screen. Chat state lives in the message presenter from
 * Factory; this fragment drives it and renders what it publishes. GroupChatFragment reuses the
 * screen for the group rooms by overriding the presenter calls (startChat ... panel).
 */
public class ChatFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request codes for requestPermissions. Permissions are asked through the activity, so after a
     * grant the user taps again.
     */
    public static final int REQUEST_CODE_VOICE = 5;
    /**
     * requestPermissions chooses the action by code alone, so the three codes must stay distinct.
     */
    public static final int REQUEST_CODE_IMAGE_ALBUM = 6;
    public static final int REQUEST_CODE_IMAGE_CAMERA = 7;

    /**
     * Null until onCreateView runs. setCustomer checks it to decide whether startChat can run yet.
     */
    FragmentChatLayoutBinding binding;
    /**
     * Created empty in onCreateView. The chat observer replaces its data on every change.
     */
    MessageAdapter mMessageAdapter;
    /**
     * Camera launcher. It must be registered in onCreateView before showCamera can launch it.
     */
    ActivityResultLauncher<Intent> luncher;
    /**
     * Album launcher. showAlbum launches it, and its callback turns the picked Uri into a file
     * path.
     */
    ActivityResultLauncher<Intent> luncherAlbm;
    /**
     * The openid MainActivity passes (the room id in GroupChatFragment); null until it is set.
     */
    String to;
    /**
     * Set by showCamera and read back in the camera result callback. It must still hold the same
     * name when the result arrives.
     */
    private String mImageName;
    /**
     * Path of the current recording. startRecord sets it and stopRecord hands it to sendVoice.
     */
    private String fileName;
    /**
     * Non-null only between a successful startRecord and stopRecord. startRecord does nothing
     * while it is non-null.
     */
    private MediaRecorder mMediaRecorder;
    /**
     * Set only after the recorder has started. stopRecord measures the clip length from it.
     */
    private long startRecordTime = 0L;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up once here. showKeyboard and hideKeyboard both use it.
        mManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window opens with the keyboard hidden, even though the text field can take focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentChatLayoutBinding.inflate(inflater);
        binding.navigationBar.back.setOnClickListener(this);
        binding.btnSetModeVoice.setOnClickListener(this);
        binding.btnSetModeKeyboard.setOnClickListener(this);
        binding.btnMore.setOnClickListener(this);
        binding.btnSend.setOnClickListener(this);
        binding.llImageAlbum.setOnClickListener(this);
        binding.llImageCamera.setOnClickListener(this);
        binding.ivChatClear.setOnClickListener(this);
        binding.imgBack.setOnClickListener(this);
        // Hold-to-talk: touch events, not clicks, drive recording.
        binding.llPressToSpeak.setOnTouchListener(new PressToSpeakListener());
        // When typing starts, the list jumps to its last row. For example, with 5 messages it
        // selects row 4, the newest.
        binding.etTextMsg.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.lvMessage.setSelection(binding.lvMessage.getCount() - 1);
                }
            }
        });
        binding.etTextMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exactly one of "more" and "send" is visible: send only while there is text.
                binding.btnMore.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
                binding.btnSend.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Starts empty. The observer below supplies the real list.
        mMessageAdapter = new MessageAdapter(getActivity(), new ArrayList<>());
        // Tapping a picture opens it in the full-screen container.
        mMessageAdapter.onImageClick = new MessageAdapter.OnImageClick() {
            @Override
            public void showImage(String path) {
                binding.imgContainer.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(path).into(binding.bigImg);
            }
        };
        binding.lvMessage.setAdapter(mMessageAdapter);
        // chatMessages is a hook, so GroupChatFragment can supply a filtered list here. The view
        // lifecycle owner ties the observation to this view, and each update rebinds the whole
        // list and scrolls to its last row.
        chatMessages().observe(getViewLifecycleOwner(), new Observer<List<ChatMessage>>() {
            @Override
            public void onChanged(List<ChatMessage> messages) {
                mMessageAdapter.setData(messages);
                mMessageAdapter.notifyDataSetChanged();
                binding.lvMessage.setSelection(mMessageAdapter.getCount() - 1);
            }
        });

        // Launchers must be registered before the fragment reaches STARTED.
        luncherAlbm = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // A cancelled pick or a missing Intent sends nothing. Otherwise the content Uri is
                // turned into a file path before sending.
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    sendImage(FileUtil.getFilePathByUri(getContext(), result.getData().getData()));
                }
            }
        });
        luncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // The camera result carries no data: the photo is the file named in showCamera.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // The path is rebuilt from mImageName in the same directory showCamera used.
                    // That gives the file the camera wrote to.
                    sendImage(new File(Environment.getExternalStorageDirectory(), mImageName).getPath());
                }
            }
        });
        // MainActivity may have set the partner before the view existed.
        if (to != null) {
            // Covers a setCustomer call that arrived while binding was still null.
            startChat();
        }
        return binding.getRoot();
    }

    /**
     * Called by MainActivity each time the chat is shown, about 100 ms after the first commit, so
     * possibly before onCreateView; the chat then starts there.
     */
    public void setCustomer(String customer_openid) {
        // to is stored first, so the chat can start from here or later from onCreateView.
        to = customer_openid;
        if (binding != null) {
            startChat();
        }
    }

    IMessagePresenter presenter() {
        // Fetched from Factory on every call rather than kept in a field.
        return Factory.getFactory().getMessagePresenter(getContext());
    }

    /**
     * Titles the chat with the plate of the current order's car. The presenter already chats with
     * that car's driver (the order manager sets it); `to`, the order's customer_openid, is the
     * user's own id in this app.
     */
    protected void startChat() {
        // If the order, its command or its driver is missing, the title stays unchanged.
        RunningFeeOrder order = Factory.getFactory().getOrderManager(getContext()).getCurrentOrder();
        if (order != null && order.command != null && order.command.driver != null) {
            binding.navigationBar.setTitle(order.command.driver.chepai);
        }
    }

    protected LiveData<List<ChatMessage>> chatMessages() {
        return presenter().getChatMessages();
    }

    protected void sendText(String text) {
        presenter().sendTextMessage(text);
    }

    protected void sendImage(String path) {
        presenter().sendImgMessage(path);
    }

    protected void sendVoice(String path) {
        // Hands the recorded file path to the presenter, which sends it as a voice message.
        presenter().setVoiceMessage(path);
    }

    protected void clearChat() {
        presenter().clearChatMessage();
    }

    protected void endChat() {
        presenter().endChating();
    }

    /**
     * MainActivity's container of this screen.
     */
    protected View panel() {
        // A static view owned by MainActivity. The back button hides it.
        return MainActivity.chatFragmentView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Chatting ends whenever the fragment pauses; showing the chat again starts it.
        endChat();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id, because one listener serves every button set in onCreateView.
        switch (v.getId()) {
            case R.id.back:
                // Closing hides this panel and shows the bottom bar again.
                endChat();
                // Stops any voice message that is playing, so audio does not go on behind the
                // hidden panel.
                mMessageAdapter.stopPlayVoice();
                panel().setVisibility(View.GONE);
                MainActivity.mainBottomFragmentView.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_set_mode_voice:
                // Voice mode needs only RECORD_AUDIO. showAudio runs here only if it is already
                // granted.
                requestPermissions(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_CODE_VOICE);
                break;
            case R.id.btn_set_mode_keyboard:
                // The inverse of showAudio: it focuses the field, shows the keyboard, swaps the
                // press-to-speak bar for the text row, and swaps the two mode buttons.
                binding.etTextMsg.setFocusable(true);
                binding.etTextMsg.setFocusableInTouchMode(true);
                binding.etTextMsg.requestFocus();
                showKeyboard();
                binding.llPressToSpeak.setVisibility(View.GONE);
                binding.rlTextMsg.setVisibility(View.VISIBLE);
                binding.btnSetModeKeyboard.setVisibility(View.GONE);
                binding.btnSetModeVoice.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_more:
                more();
                break;
            case R.id.ll_image_album:
                // Album access is gated on WRITE_EXTERNAL_STORAGE alone.
                requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_IMAGE_ALBUM);
                break;
            case R.id.ll_image_camera:
                // Both permissions must be granted before showCamera runs.
                requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_IMAGE_CAMERA);
                break;
            case R.id.btn_send:
                // The field is cleared before sending; the text is already taken.
                String text = binding.etTextMsg.getText().toString();
                binding.etTextMsg.setText("");
                hideKeyboard();
                sendText(text);
                break;
            case R.id.iv_chat_clear:
                // The left button confirms and clears the chat. The right button closes the dialog
                // and changes nothing.
                AlertUtils.showAlert(getActivity(), getString(R.string.chat_clear_button), getString(R.string.chat_clear_information), new AlertDialog.IAlertDialogListener() {
                    @Override
                    public void onLeftClicked(View v) {
                        clearChat();
                    }

                    @Override
                    public void onRightClicked(View v) {
                    }
                }, getString(R.string.chat_clear_ok), getString(R.string.chat_clear_cancel));
                break;
            case R.id.img_back:
                // The drawable is cleared on close, so the large picture is not kept while hidden.
                binding.bigImg.setImageDrawable(null);
                binding.imgContainer.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Opens the action at once when every permission is granted; otherwise asks the system.
     */
    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Collects only the permissions still missing. For example, camera with CAMERA granted but
        // READ_EXTERNAL_STORAGE not gives [READ_EXTERNAL_STORAGE], so only that one is requested
        // and the camera does not open on this tap.
        List<String> applyList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                applyList.add(permission);
            }
        }
        if (!applyList.isEmpty()) {
            ActivityCompat.requestPermissions(activity, applyList.toArray(new String[0]), requestCode);
            return;
        }
        // Reached only when nothing is missing. A code outside the three does nothing.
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
        }
    }

    private void showAlbum() {
        // Picks from the external image store. luncherAlbm's callback receives the chosen Uri.
        Intent albumIntent = new Intent(Intent.ACTION_PICK, null);
        albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        luncherAlbm.launch(albumIntent);
    }

    private void showCamera() {
        // A new name for every capture; the result callback reads it back to find the photo.
        mImageName = CommonUtil.generateId() + ".png";
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The photo goes in the root of external storage, under the name just generated.
        File file = new File(Environment.getExternalStorageDirectory(), mImageName);
        // FileProvider throws unless a provider with this authority (package name plus
        // ".provider") is declared for the app.
        Uri uri = FileProvider.getUriForFile(getContext(), getContext().getApplicationContext().getPackageName() + ".provider", file);
        // With EXTRA_OUTPUT set, the camera writes into this file, which is why the result
        // callback rebuilds the path instead of reading the Intent.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        luncher.launch(cameraIntent);
    }

    private void showAudio() {
        // Switches to hold-to-talk: hides the keyboard, shows the press-to-speak bar in place of
        // the text row, and swaps the mode buttons.
        hideKeyboard();
        binding.llPressToSpeak.setVisibility(View.VISIBLE);
        binding.rlTextMsg.setVisibility(View.GONE);
        binding.btnSetModeVoice.setVisibility(View.GONE);
        binding.btnSetModeKeyboard.setVisibility(View.VISIBLE);
    }

    /**
     * Opening the panel also forces text mode and hides the keyboard. Closing only hides the panel.
     */
    public void more() {
        // Toggles the panel on its current visibility.
        if (binding.llMore.getVisibility() == View.GONE) {
            hideKeyboard();
            binding.llMore.setVisibility(View.VISIBLE);
            binding.llBtnContainer.setVisibility(View.VISIBLE);
            binding.llPressToSpeak.setVisibility(View.GONE);
            binding.rlTextMsg.setVisibility(View.VISIBLE);
            binding.btnSetModeKeyboard.setVisibility(View.GONE);
            binding.btnSetModeVoice.setVisibility(View.VISIBLE);
        } else {
            binding.llMore.setVisibility(View.GONE);
        }
    }

    private void showKeyboard() {
        // The keyboard is shown only when some view in the activity has focus. Otherwise nothing
        // happens.
        if (getActivity().getCurrentFocus() != null) {
            mManager.showSoftInput(binding.etTextMsg, 0);
        }
    }

    private void hideKeyboard() {
        if (getActivity().getCurrentFocus() != null) {
            // The keyboard is hidden through the window token of whichever view has focus, not
            // through the text field.
            mManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * A press starts recording, a drag above the button changes the hint, and a release ends the
     * recording through stopRecord.
     */
    class PressToSpeakListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    try {
                        v.setPressed(true);
                        ((AnimationDrawable) binding.ivVoiceRecordingAnim.getDrawable()).start();
                        binding.rlVoiceRecordingContainer.setVisibility(View.VISIBLE);
                        binding.tvVoiceRecordingHint.setText(getString(R.string.move_up_to_cancel));
                        binding.tvVoiceRecordingHint.setBackgroundColor(Color.TRANSPARENT);
                        startRecord();
                    } catch (Exception e) {
                        v.setPressed(false);
                        binding.rlVoiceRecordingContainer.setVisibility(View.INVISIBLE);
                        // Returning false drops the rest of this gesture, so no move or up events
                        // follow.
                        return false;
                    }
                    // Returning true keeps the move and up events of this gesture coming to this
                    // listener.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Above the top of the button the hint says release to cancel.
                    if (event.getY() < 0) {
                        binding.tvVoiceRecordingHint.setText(getString(R.string.release_to_cancel));
                        binding.tvVoiceRecordingHint.setBackgroundResource(R.drawable.recording_text_hint_bg);
                    } else {
                        binding.tvVoiceRecordingHint.setText(getString(R.string.move_up_to_cancel));
                        binding.tvVoiceRecordingHint.setBackgroundColor(Color.TRANSPARENT);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    // The overlay is hidden first. stopRecord then decides from the elapsed time
                    // whether to send.
                    v.setPressed(false);
                    binding.rlVoiceRecordingContainer.setVisibility(View.INVISIBLE);
                    stopRecord();
                    return true;
                default:
                    binding.rlVoiceRecordingContainer.setVisibility(View.INVISIBLE);
                    return false;
            }
        }
    }

    private void startRecord() {
        // Only one recorder at a time.
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
            // MediaRecorder requires this order: source, then output format, then encoder, then
            // output file, all before prepare.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // The name is AUDIO_DIR, a slash, a yyyyMMdd_HHmmss timestamp from a China-locale
            // calendar, and ".aac".
            fileName = Constant.AUDIO_DIR + "/" + DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".aac";
            LogUtils.d("chat", "voice file=" + fileName);
            mMediaRecorder.setOutputFile(fileName);
            try {
                // startRecordTime is set only after start succeeds, so a failed start leaves the
                // earlier value in place.
                mMediaRecorder.prepare();
                mMediaRecorder.start();
                startRecordTime = System.currentTimeMillis();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getContext(), "录音异常", Toast.LENGTH_LONG).show();
                // On failure the recorder is released and nulled. The next press then builds a new
                // one, and stopRecord finds null and does nothing.
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
        }
    }

    private void stopRecord() {
        if (mMediaRecorder != null) {
            // Nulling the recorder lets the next press create a new one.
            mMediaRecorder.release();
            mMediaRecorder = null;
            // A clip of one second or less is not sent.
            if (startRecordTime > 0 && System.currentTimeMillis() > startRecordTime + 1000L) {
                // Pressed at 10000 ms and released at 11500 ms: 11500 > 11000, so the clip is
                // sent. Released at 10900 ms instead, only the toast appears.
                sendVoice(fileName);
            } else {
                Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_LONG).show();
            }
        }
    }
}
