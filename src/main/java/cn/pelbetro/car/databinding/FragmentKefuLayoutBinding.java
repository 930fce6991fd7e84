/*
 * Exposes typed references to the views of fragment_kefu_layout, plus static factories that either
 * inflate that layout or attach to a view tree already inflated from it. Each factory without a
 * component argument passes DataBindingUtil.getDefaultComponent() to the deprecated overload, and
 * that overload calls into ViewDataBinding with R.layout.fragment_kefu_layout. The class is
 * abstract: FragmentKefuLayoutBindingImpl finds the views and hands them to the protected
 * constructor, which only stores them. No variables or binding expressions are declared here, and
 * navigationBar is the one nested binding, for the included title layout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.pelbetro.car.R;

import weldevo.laosclient.utils.ScaleView;

public abstract class FragmentKefuLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout barBottom;

  /**
   * Typed as ScaleView, so the big_img view in the layout must be that class or a subclass.
   * Otherwise the cast in FragmentKefuLayoutBindingImpl fails when the binding is built.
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
  public final LinearLayout customerListLayout;

  @NonNull
  public final RecyclerView driverList;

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

  /**
   * Holds an ImageView even though it shares the ll prefix of the LinearLayout fields. The same
   * goes for llCustomerLaosPhone, llDriverChinaPhone and llDriverLaosPhone, each of which has a
   * LinearLayout field of the same name ending in Layout.
   */
  @NonNull
  public final ImageView llCustomerChinaPhone;

  @NonNull
  public final LinearLayout llCustomerChinaPhoneLayout;

  @NonNull
  public final ImageView llCustomerLaosPhone;

  @NonNull
  public final LinearLayout llCustomerLaosPhoneLayout;

  @NonNull
  public final ImageView llDriverChinaPhone;

  @NonNull
  public final LinearLayout llDriverChinaPhoneLayout;

  @NonNull
  public final ImageView llDriverLaosPhone;

  @NonNull
  public final LinearLayout llDriverLaosPhoneLayout;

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
   * Is a binding rather than a View: it wraps the included title_layout, and the views inside that
   * include are reached through its own fields.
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
   * _localFieldCount sizes ViewDataBinding's table of observed fields;
   * FragmentKefuLayoutBindingImpl passes 1, which covers navigationBar as local field 0. The other
   * arguments are assigned to the fields of the same name and stored as given, with no null check.
   */
  protected FragmentKefuLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout barBottom, ScaleView bigImg, Button btnMore, Button btnSend,
      Button btnSetModeKeyboard, Button btnSetModeVoice, LinearLayout customerListLayout,
      RecyclerView driverList, EditText etTextMsg, ImageView imgBack, FrameLayout imgContainer,
      ImageView ivChatClear, ImageView ivChatPhotoAlbum, ImageView ivChatShoot,
      ImageView ivVoiceRecordingAnim, LinearLayout llBtnContainer,
      ImageView llCustomerChinaPhone, LinearLayout llCustomerChinaPhoneLayout,
      ImageView llCustomerLaosPhone, LinearLayout llCustomerLaosPhoneLayout,
      ImageView llDriverChinaPhone, LinearLayout llDriverChinaPhoneLayout,
      ImageView llDriverLaosPhone, LinearLayout llDriverLaosPhoneLayout,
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
    this.customerListLayout = customerListLayout;
    this.driverList = driverList;
    this.etTextMsg = etTextMsg;
    this.imgBack = imgBack;
    this.imgContainer = imgContainer;
    this.ivChatClear = ivChatClear;
    this.ivChatPhotoAlbum = ivChatPhotoAlbum;
    this.ivChatShoot = ivChatShoot;
    this.ivVoiceRecordingAnim = ivVoiceRecordingAnim;
    this.llBtnContainer = llBtnContainer;
    this.llCustomerChinaPhone = llCustomerChinaPhone;
    this.llCustomerChinaPhoneLayout = llCustomerChinaPhoneLayout;
    this.llCustomerLaosPhone = llCustomerLaosPhone;
    this.llCustomerLaosPhoneLayout = llCustomerLaosPhoneLayout;
    this.llDriverChinaPhone = llDriverChinaPhone;
    this.llDriverChinaPhoneLayout = llDriverChinaPhoneLayout;
    this.llDriverLaosPhone = llDriverLaosPhone;
    this.llDriverLaosPhoneLayout = llDriverLaosPhoneLayout;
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
   * Works as LayoutInflater.inflate does: root only supplies layout parameters unless attachToRoot
   * is true, in which case the inflated view is also added to it.
   */
  @NonNull
  public static FragmentKefuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKefuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and builds its binding, handing over the component,
    // which may be null.
    return ViewDataBinding.<FragmentKefuLayoutBinding>inflateInternal(inflater, R.layout.fragment_kefu_layout, root, attachToRoot, component);
  }

  /**
   * Inflates detached: the overload below passes a null root and attachToRoot false, so the view
   * gets no parent layout parameters and the caller must add it somewhere.
   */
  @NonNull
  public static FragmentKefuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKefuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentKefuLayoutBinding>inflateInternal(inflater, R.layout.fragment_kefu_layout, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from fragment_kefu_layout.
   */
  @NonNull
  public static FragmentKefuLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentKefuLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding built for this layout id is a FragmentKefuLayoutBinding.
    return (FragmentKefuLayoutBinding)bind(component, view, R.layout.fragment_kefu_layout);
  }
}
