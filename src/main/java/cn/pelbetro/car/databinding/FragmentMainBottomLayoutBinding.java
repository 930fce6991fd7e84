/*
 * Declares the data-binding type for fragment_main_bottom_layout, which exposes fourteen views:
 * four TextView buttons, each with an ImageView point beside it, four LinearLayout groups, and two
 * more point images. The static inflate and bind overloads do not build an instance themselves.
 * They hand the layout id to ViewDataBinding, and the data-binding library creates the concrete
 * subclass. The overloads without a component pass DataBindingUtil's default component. Those that
 * take a component are deprecated. The constructor only stores the views it is given, so a
 * subclass must supply them already resolved.
 */
package cn.pelbetro.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.pelbetro.car.R;

public abstract class FragmentMainBottomLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView bottomButtonCar;

  @NonNull
  public final ImageView bottomButtonCarPoint;

  @NonNull
  public final TextView bottomButtonMain;

  @NonNull
  public final ImageView bottomButtonMainPoint;

  @NonNull
  public final TextView bottomButtonMe;

  @NonNull
  public final ImageView bottomButtonMePoint;

  @NonNull
  public final TextView bottomButtonTall;

  @NonNull
  public final ImageView bottomButtonTallPoint;

  @NonNull
  public final LinearLayout bottomCarGroup;

  @NonNull
  public final LinearLayout bottomCustomerGroup;

  @NonNull
  public final LinearLayout bottomHome;

  @NonNull
  public final LinearLayout bottomMe;

  @NonNull
  public final ImageView customerGroupPoint;

  @NonNull
  public final ImageView driverGroupPoint;

  /**
   * _localFieldCount is passed to ViewDataBinding as the number of observable fields this binding
   * tracks; the arguments after it must arrive in the order declared here.
   */
  protected FragmentMainBottomLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bottomButtonCar, ImageView bottomButtonCarPoint,
      TextView bottomButtonMain, ImageView bottomButtonMainPoint, TextView bottomButtonMe,
      ImageView bottomButtonMePoint, TextView bottomButtonTall, ImageView bottomButtonTallPoint,
      LinearLayout bottomCarGroup, LinearLayout bottomCustomerGroup, LinearLayout bottomHome,
      LinearLayout bottomMe, ImageView customerGroupPoint, ImageView driverGroupPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomButtonCar = bottomButtonCar;
    this.bottomButtonCarPoint = bottomButtonCarPoint;
    this.bottomButtonMain = bottomButtonMain;
    this.bottomButtonMainPoint = bottomButtonMainPoint;
    this.bottomButtonMe = bottomButtonMe;
    this.bottomButtonMePoint = bottomButtonMePoint;
    this.bottomButtonTall = bottomButtonTall;
    this.bottomButtonTallPoint = bottomButtonTallPoint;
    this.bottomCarGroup = bottomCarGroup;
    this.bottomCustomerGroup = bottomCustomerGroup;
    this.bottomHome = bottomHome;
    this.bottomMe = bottomMe;
    this.customerGroupPoint = customerGroupPoint;
    this.driverGroupPoint = driverGroupPoint;
  }

  @NonNull
  public static FragmentMainBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Picks up the default component and defers to the four-argument overload, so both share a
    // single inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout, attaches it to root only when attachToRoot is true, and
    // returns the binding created for this layout id, typed as this class.
    return ViewDataBinding.<FragmentMainBottomLayoutBinding>inflateInternal(inflater, R.layout.fragment_main_bottom_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Like the overload with a parent, this defers so only one inflateInternal call runs without a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place the returned root view
    // itself.
    return ViewDataBinding.<FragmentMainBottomLayoutBinding>inflateInternal(inflater, R.layout.fragment_main_bottom_layout, null, false, component);
  }

  public static FragmentMainBottomLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainBottomLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited static bind returns a general ViewDataBinding for this layout id, so the cast
    // narrows it to this type.
    return (FragmentMainBottomLayoutBinding)bind(component, view, R.layout.fragment_main_bottom_layout);
  }
}
