/*
 * Inflates, or attaches to, the list_lift_order_item row layout through the data binding library.
 * With no fields or variables, the binding exposes only what ViewDataBinding itself provides, such
 * as the root view. Every factory resolves to inflateInternal or bind with that one layout id, and
 * the overloads without a component use DataBindingUtil's default component.
 */
package cn.pelbetro.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.pelbetro.car.R;

/**
 * Binding for list_lift_order_item, a row with no ids and no variables.
 */
public abstract class ListLiftOrderItemBinding extends ViewDataBinding {
  /**
   * Subclasses pass the number of observed child objects; this layout declares none of its own.
   */
  protected ListLiftOrderItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ListLiftOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none has been set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListLiftOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters even when attachToRoot is false; with true the row is also
    // added to root.
    return ViewDataBinding.<ListLiftOrderItemBinding>inflateInternal(inflater, R.layout.list_lift_order_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListLiftOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListLiftOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the row's XML layout parameters take effect only once the caller adds it to a
    // container.
    return ViewDataBinding.<ListLiftOrderItemBinding>inflateInternal(inflater, R.layout.list_lift_order_item, null, false, component);
  }

  @NonNull
  public static ListLiftOrderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListLiftOrderItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated list_lift_order_item, or the library finds no
    // binding for it.
    return (ListLiftOrderItemBinding)bind(component, view, R.layout.list_lift_order_item);
  }
}
