/*
 * Gives typed access to the views of fragment_license and to one bindable String, content, which
 * FragmentLicenseBindingImpl writes into the content TextView. As in FragmentKefuLayoutBinding,
 * the factories without a component pass DataBindingUtil.getDefaultComponent() to deprecated
 * overloads, which call into ViewDataBinding with R.layout.fragment_license.
 */
package cn.pelbetro.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.pelbetro.car.R;

public abstract class FragmentLicenseBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final TitleLayoutBinding navigationBar;

  @Bindable
  protected String mContent;

  protected FragmentLicenseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content, TitleLayoutBinding navigationBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.navigationBar = navigationBar;
  }

  public abstract void setContent(@Nullable String Content);

  /**
   * Returns the last value passed to setContent, or null if it has never been called; it does not
   * read the text back from the TextView.
   */
  @Nullable
  public String getContent() {
    return mContent;
  }

  /**
   * Unlike the overloads in FragmentKefuLayoutBinding, these have no nullness annotations, but the
   * same rule applies: root may be null only when attachToRoot is false.
   */
  public static FragmentLicenseBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLicenseBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentLicenseBinding>inflateInternal(inflater, R.layout.fragment_license, root, attachToRoot, component);
  }

  public static FragmentLicenseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLicenseBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentLicenseBinding>inflateInternal(inflater, R.layout.fragment_license, null, false, component);
  }

  public static FragmentLicenseBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLicenseBinding bind(View view, Object component) {
    return (FragmentLicenseBinding)bind(component, view, R.layout.fragment_license);
  }
}
