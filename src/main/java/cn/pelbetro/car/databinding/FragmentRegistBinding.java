/*
 * Declares the data-binding class for the fragment_regist layout. It exposes the registration
 * form's views, the included title bar as a nested TitleLayoutBinding, and a bindable User. The
 * class is abstract, and setUser has no body here. The static inflate and bind methods return a
 * concrete instance through ViewDataBinding, looked up by R.layout.fragment_regist. The
 * non-deprecated overloads pass DataBindingUtil's default component.
 */
package cn.pelbetro.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.pelbetro.car.R;

import weldevo.laosclient.model.User;

public abstract class FragmentRegistBinding extends ViewDataBinding {
  @NonNull
  public final EditText age;

  @NonNull
  public final Button btnOk;

  /**
   * Typed only as View, so callers must cast it before using anything beyond the View API.
   */
  @NonNull
  public final View driverCode;

  @NonNull
  public final RadioButton fale;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView locationButton;

  @NonNull
  public final RadioButton male;

  @NonNull
  public final EditText name;

  /**
   * A nested binding rather than a view; the title bar's own views are reached through its fields.
   */
  @NonNull
  public final TitleLayoutBinding navigationBar;

  @NonNull
  public final AppCompatCheckBox servicesLicense;

  @NonNull
  public final RadioGroup sex;

  @NonNull
  public final EditText yourCarId;

  @NonNull
  public final EditText yourCarLicense;

  @NonNull
  public final EditText yourCarType;

  @NonNull
  public final EditText yourChinesePhone;

  @NonNull
  public final EditText yourDriveYears;

  @NonNull
  public final TextView yourDriveYearsTxt;

  @NonNull
  public final EditText yourDriverLicense;

  @NonNull
  public final EditText yourId;

  @NonNull
  public final EditText yourLaosPhone;

  /**
   * The value getUser returns; it stays null until something assigns it.
   */
  @Bindable
  protected User mUser;

  /**
   * super receives the binding component, the root and _localFieldCount, which sizes
   * ViewDataBinding's tracking of observed fields.
   */
  protected FragmentRegistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText age, Button btnOk, View driverCode, RadioButton fale, TextView location,
      TextView locationButton, RadioButton male, EditText name, TitleLayoutBinding navigationBar,
      AppCompatCheckBox servicesLicense, RadioGroup sex, EditText yourCarId,
      EditText yourCarLicense, EditText yourCarType, EditText yourChinesePhone,
      EditText yourDriveYears, TextView yourDriveYearsTxt, EditText yourDriverLicense,
      EditText yourId, EditText yourLaosPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.age = age;
    this.btnOk = btnOk;
    this.driverCode = driverCode;
    this.fale = fale;
    this.location = location;
    this.locationButton = locationButton;
    this.male = male;
    this.name = name;
    this.navigationBar = navigationBar;
    this.servicesLicense = servicesLicense;
    this.sex = sex;
    this.yourCarId = yourCarId;
    this.yourCarLicense = yourCarLicense;
    this.yourCarType = yourCarType;
    this.yourChinesePhone = yourChinesePhone;
    this.yourDriveYears = yourDriveYears;
    this.yourDriveYearsTxt = yourDriveYearsTxt;
    this.yourDriverLicense = yourDriverLicense;
    this.yourId = yourId;
    this.yourLaosPhone = yourLaosPhone;
  }

  /**
   * The concrete subclass supplies the body, so what setting a user does to the views is decided
   * there.
   */
  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  @NonNull
  public static FragmentRegistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated four-argument overload, with DataBindingUtil's default component
    // filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike a manual inflate and addView, attachToRoot is passed straight through to
    // inflateInternal, which resolves the concrete binding for R.layout.fragment_regist.
    return ViewDataBinding.<FragmentRegistBinding>inflateInternal(inflater, R.layout.fragment_regist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<FragmentRegistBinding>inflateInternal(inflater, R.layout.fragment_regist, null, false, component);
  }

  @NonNull
  public static FragmentRegistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRegistBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's bind with the layout id. The cast succeeds only if that id
    // resolves to a subclass of this type.
    return (FragmentRegistBinding)bind(component, view, R.layout.fragment_regist);
  }
}
