/*
 * Declares the typed view fields of fragment_chat_layout for the data-binding runtime. They cover
 * the message ListView, the input bar with voice and keyboard toggles, text field, send and more
 * buttons, the emoji pager, the clear, album and camera actions, the voice-recording overlay and a
 * full-screen image viewer. The class is abstract: the inflate and bind overloads go through
 * ViewDataBinding with the fragment_chat_layout id, and the mapper registered for that id supplies
 * the concrete instance. Overloads without a component argument pass DataBindingUtil's default
 * component. The included title bar is held as a whole TitleLayoutBinding, not as a view.
 */
package cn.pelbetro.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.pelbetro.car.R;

import weldevo.laosclient.utils.ScaleView;

/**
 * Views of fragment_chat_layout, the chat screen shared by the order chat and the group chats.
 * It has no variables; the included title bar is tracked as local field 0.
 */
public abstract class FragmentChatLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout barBottom;

  /**
   * ScaleView is the app's own view class from weldevo.laosclient.utils; the field is typed to it,
   * so the layout must use that class for big_img.
   */
  @NonNull
  public final ScaleView bigImg;

  @NonNull
  public final Button btnMore;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final Button btnSetModeKeyboard;

  @NonNull
  public final Button btnSetModeVoice;

  @NonNull
  public final EditText etTextMsg;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final FrameLayout imgContainer;

  @NonNull
  public final ImageView ivChatClear;

  @NonNull
  public final ImageView ivChatPhotoAlbum;

  @NonNull
  public final ImageView ivChatShoot;

  @NonNull
  public final ImageView ivVoiceRecordingAnim;

  @NonNull
  public final LinearLayout llBtnContainer;

  @NonNull
  public final LinearLayout llEmojiContainer;

  @NonNull
  public final LinearLayout llImageAlbum;

  @NonNull
  public final LinearLayout llImageCamera;

  @NonNull
  public final LinearLayout llIvChatClear;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llPressToSpeak;

  @NonNull
  public final ListView lvMessage;

  /**
   * Is a binding of the included title_layout, not a view. Its views are reached through its own
   * fields, and its root through getRoot.
   */
  @NonNull
  public final TitleLayoutBinding navigationBar;

  @NonNull
  public final ConstraintLayout rlBottom;

  @NonNull
  public final RelativeLayout rlTextMsg;

  @NonNull
  public final RelativeLayout rlVoiceRecordingContainer;

  @NonNull
  public final TextView tvVoiceRecordingHint;

  @NonNull
  public final ViewPager vpEmoji;

  /**
   * Protected: only a subclass calls it, passing views it has already mapped. _localFieldCount
   * tells ViewDataBinding how many observed slots to reserve, and the subclass passes 1 for the
   * title bar. The parameters are in field-name order, so a subclass must match this order
   * exactly, not the order of the layout.
   */
  protected FragmentChatLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout barBottom, ScaleView bigImg, Button btnMore, Button btnSend,
      Button btnSetModeKeyboard, Button btnSetModeVoice, EditText etTextMsg, ImageView imgBack,
      FrameLayout imgContainer, ImageView ivChatClear, ImageView ivChatPhotoAlbum,
      ImageView ivChatShoot, ImageView ivVoiceRecordingAnim, LinearLayout llBtnContainer,
      LinearLayout llEmojiContainer, LinearLayout llImageAlbum, LinearLayout llImageCamera,
      LinearLayout llIvChatClear, LinearLayout llMore, LinearLayout llPressToSpeak,
      ListView lvMessage, TitleLayoutBinding navigationBar, ConstraintLayout rlBottom,
      RelativeLayout rlTextMsg, RelativeLayout rlVoiceRecordingContainer,
      TextView tvVoiceRecordingHint, ViewPager vpEmoji) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barBottom = barBottom;
    this.bigImg = bigImg;
    this.btnMore = btnMore;
    this.btnSend = btnSend;
    this.btnSetModeKeyboard = btnSetModeKeyboard;
    this.btnSetModeVoice = btnSetModeVoice;
    this.etTextMsg = etTextMsg;
    this.imgBack = imgBack;
    this.imgContainer = imgContainer;
    this.ivChatClear = ivChatClear;
    this.ivChatPhotoAlbum = ivChatPhotoAlbum;
    this.ivChatShoot = ivChatShoot;
    this.ivVoiceRecordingAnim = ivVoiceRecordingAnim;
    this.llBtnContainer = llBtnContainer;
    this.llEmojiContainer = llEmojiContainer;
    this.llImageAlbum = llImageAlbum;
    this.llImageCamera = llImageCamera;
    this.llIvChatClear = llIvChatClear;
    this.llMore = llMore;
    this.llPressToSpeak = llPressToSpeak;
    this.lvMessage = lvMessage;
    this.navigationBar = navigationBar;
    this.rlBottom = rlBottom;
    this.rlTextMsg = rlTextMsg;
    this.rlVoiceRecordingContainer = rlVoiceRecordingContainer;
    this.tvVoiceRecordingHint = tvVoiceRecordingHint;
    this.vpEmoji = vpEmoji;
  }

  /**
   * Non-deprecated entry point. It fills in DataBindingUtil's default component and delegates to
   * the four-argument overload.
   */
  @NonNull
  public static FragmentChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_chat_layout into root and obtains the binding for it
    // through the mapper. The explicit type argument fixes the returned type.
    return ViewDataBinding.<FragmentChatLayoutBinding>inflateInternal(inflater, R.layout.fragment_chat_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static FragmentChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with no root and attachToRoot false.
    return ViewDataBinding.<FragmentChatLayoutBinding>inflateInternal(inflater, R.layout.fragment_chat_layout, null, false, component);
  }

  /**
   * Binds a view that is already inflated. The default component is supplied, as in the inflate
   * overloads.
   */
  @NonNull
  public static FragmentChatLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind, which looks up the binding for the given layout id. The
    // cast relies on that lookup returning this class's subtype for fragment_chat_layout.
    return (FragmentChatLayoutBinding)bind(component, view, R.layout.fragment_chat_layout);
  }
}
