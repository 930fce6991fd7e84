/*
 * Declares the feedback screen's views and the Feedback variable shown in them, and offers static
 * factories that inflate the fragment_feedback layout or attach to a view already inflated from
 * it. Every factory hands the layout id and a binding component to the data binding library and
 * returns the result typed as this class. A concrete subclass such as FragmentFeedbackBindingImpl
 * supplies setFeedback, and getFeedback returns whatever that setter last stored.
 */
package cn.pelbetro.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.pelbetro.car.R;

import weldevo.laosclient.model.Feedback;

/**
 * Views of fragment_feedback plus the bindable feedback, whose content is shown in content.
 */
public abstract class FragmentFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final Button cancel;

  @NonNull
  public final EditText content;

  @NonNull
  public final TitleLayoutBinding navigationBar;

  @NonNull
  public final Button ok;

  /**
   * Written only by the subclass's setFeedback and returned by getFeedback; it stays null until a
   * Feedback is set.
   */
  @Bindable
  protected Feedback mFeedback;

  /**
   * _localFieldCount is the number of child objects the binding observes; the Impl passes 1, for
   * the included title bar.
   */
  protected FragmentFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancel, EditText content, TitleLayoutBinding navigationBar, Button ok) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.content = content;
    this.navigationBar = navigationBar;
    this.ok = ok;
  }

  public abstract void setFeedback(@Nullable Feedback feedback);

  @Nullable
  public Feedback getFeedback() {
    return mFeedback;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil, which may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new layout is added to root; root still supplies layout
    // parameters when attachToRoot is false.
    return ViewDataBinding.<FragmentFeedbackBinding>inflateInternal(inflater, R.layout.fragment_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent means the layout parameters on the layout's root element are not applied
    // until the caller adds the view somewhere.
    return ViewDataBinding.<FragmentFeedbackBinding>inflateInternal(inflater, R.layout.fragment_feedback, null, false, component);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_feedback, otherwise the library has no
    // matching binding for it.
    return (FragmentFeedbackBinding)bind(component, view, R.layout.fragment_feedback);
  }
}
