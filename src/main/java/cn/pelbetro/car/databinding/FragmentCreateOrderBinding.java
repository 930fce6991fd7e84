/*
 * Declares the views of fragment_create_order and the bindable order variable for the data-binding
 * runtime. The abstract setOrder is implemented by the concrete subclass: it stores mOrder and
 * schedules a rebind, while getOrder only returns the stored value. The inflate and bind overloads
 * go through ViewDataBinding with the fragment_create_order id, and the mapper supplies the
 * concrete instance. Where no component is given, DataBindingUtil's default one is used.
 */
package cn.pelbetro.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.pelbetro.car.R;

import weldevo.laosclient.model.Order;

/**
 * Views of fragment_create_order plus the bindable order. Name, phones and addresses are bound both
 * ways, so edits reach the order; the passenger count is read from its view by hand.
 */
public abstract class FragmentCreateOrderBinding extends ViewDataBinding {
  /**
   * A TextView, not an EditText, so the boarding time is shown but not typed in.
   */
  @NonNull
  public final TextView boardingTime;

  @NonNull
  public final TextView boardingTimeTxt;

  @NonNull
  public final Button cancel;

  @NonNull
  public final EditText destination;

  @NonNull
  public final TitleLayoutBinding navigationBar;

  @NonNull
  public final Button ok;

  @NonNull
  public final EditText passengerChinesePhone;

  @NonNull
  public final EditText passengerLaosPhone;

  @NonNull
  public final EditText passengerName;

  @NonNull
  public final EditText passengerNum;

  @NonNull
  public final EditText placeOfDeparture;

  @Bindable
  protected Order mOrder;

  /**
   * Parameters are in field-name order. The subclass must pass its mapped views in exactly this
   * order, and _localFieldCount reserves the observed slots (1, for the title bar).
   */
  protected FragmentCreateOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView boardingTime, TextView boardingTimeTxt, Button cancel, EditText destination,
      TitleLayoutBinding navigationBar, Button ok, EditText passengerChinesePhone,
      EditText passengerLaosPhone, EditText passengerName, EditText passengerNum,
      EditText placeOfDeparture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boardingTime = boardingTime;
    this.boardingTimeTxt = boardingTimeTxt;
    this.cancel = cancel;
    this.destination = destination;
    this.navigationBar = navigationBar;
    this.ok = ok;
    this.passengerChinesePhone = passengerChinesePhone;
    this.passengerLaosPhone = passengerLaosPhone;
    this.passengerName = passengerName;
    this.passengerNum = passengerNum;
    this.placeOfDeparture = placeOfDeparture;
  }

  /**
   * Implementations store the order and request a rebind. Null is allowed and empties the bound
   * fields on the next pass.
   */
  public abstract void setOrder(@Nullable Order order);

  @Nullable
  public Order getOrder() {
    return mOrder;
  }

  /**
   * Non-deprecated entry point that supplies the default component.
   */
  @NonNull
  public static FragmentCreateOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_create_order into root and gets the binding through the
    // mapper. The type argument fixes the return type.
    return ViewDataBinding.<FragmentCreateOrderBinding>inflateInternal(inflater, R.layout.fragment_create_order, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreateOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload, with no root and attachToRoot false.
    return ViewDataBinding.<FragmentCreateOrderBinding>inflateInternal(inflater, R.layout.fragment_create_order, null, false, component);
  }

  /**
   * For a view tree that is already inflated; passes the default component.
   */
  @NonNull
  public static FragmentCreateOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning this class's subtype for fragment_create_order.
    return (FragmentCreateOrderBinding)bind(component, view, R.layout.fragment_create_order);
  }
}
