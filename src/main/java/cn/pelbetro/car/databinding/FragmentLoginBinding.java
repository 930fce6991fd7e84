/*
 * Wraps the views of the fragment_login layout in typed final fields, so callers reach the five
 * child views without looking each one up again. Both inflate overloads build the view tree and
 * pass its root to bind. bind finds each child by id and throws a NullPointerException naming the
 * first id it cannot find. A binding holds the same view references for its whole life.
 */
package cn.pelbetro.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelbetro.car.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button login;

  @NonNull
  public final EditText registPass;

  @NonNull
  public final TextView registPassText;

  @NonNull
  public final EditText registUserName;

  @NonNull
  public final TextView registUserText;

  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull Button login,
      @NonNull EditText registPass, @NonNull TextView registPassText,
      @NonNull EditText registUserName, @NonNull TextView registUserText) {
    this.rootView = rootView;
    this.login = login;
    this.registPass = registPass;
    this.registPassText = registPassText;
    this.registUserName = registUserName;
    this.registUserText = registUserText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which bind needs; the root is added afterwards, so a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return and reaches the throw below with id still
    // holding the failed lookup; for example, if regist_pass is absent, the message carries the
    // resource name of R.id.regist_pass.
    missingId: {
      id = R.id.login;
      Button login = rootView.findViewById(R.id.login);
      if (login == null) {
        break missingId;
      }

      id = R.id.regist_pass;
      EditText registPass = rootView.findViewById(R.id.regist_pass);
      if (registPass == null) {
        break missingId;
      }

      id = R.id.regist_pass_text;
      TextView registPassText = rootView.findViewById(R.id.regist_pass_text);
      if (registPassText == null) {
        break missingId;
      }

      id = R.id.regist_user_name;
      EditText registUserName = rootView.findViewById(R.id.regist_user_name);
      if (registUserName == null) {
        break missingId;
      }

      id = R.id.regist_user_text;
      TextView registUserText = rootView.findViewById(R.id.regist_user_text);
      if (registUserText == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, otherwise this cast throws ClassCastException.
      return new FragmentLoginBinding((LinearLayout) rootView, login, registPass, registPassText,
          registUserName, registUserText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
