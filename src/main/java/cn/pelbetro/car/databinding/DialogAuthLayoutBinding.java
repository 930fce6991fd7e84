/*
 * Binds the dialog_auth_layout layout to a holder for its ConstraintLayout root, two TextViews and
 * two Buttons. inflate builds the tree and passes it to bind. bind resolves the four children in
 * the order auth_message, auth_title, left_btn, right_btn and constructs the binding only if all
 * exist. The first missing one ends the lookup with a NullPointerException that names it.
 */
package cn.pelbetro.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.pelbetro.car.R;

public final class DialogAuthLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authMessage;

  @NonNull
  public final TextView authTitle;

  @NonNull
  public final Button leftBtn;

  @NonNull
  public final Button rightBtn;

  private DialogAuthLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authMessage, @NonNull TextView authTitle, @NonNull Button leftBtn,
      @NonNull Button rightBtn) {
    this.rootView = rootView;
    this.authMessage = authMessage;
    this.authTitle = authTitle;
    this.leftBtn = leftBtn;
    this.rightBtn = rightBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuthLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root itself when asked; passing true with a
    // null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_auth_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuthLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block while id still holds the missing view's id; for
    // example, if left_btn and right_btn are both absent, left_btn is the one reported.
    missingId: {
      id = R.id.auth_message;
      TextView authMessage = rootView.findViewById(id);
      if (authMessage == null) {
        break missingId;
      }

      id = R.id.auth_title;
      TextView authTitle = rootView.findViewById(id);
      if (authTitle == null) {
        break missingId;
      }

      id = R.id.left_btn;
      Button leftBtn = rootView.findViewById(id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.right_btn;
      Button rightBtn = rootView.findViewById(id);
      if (rightBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root class throws
      // ClassCastException.
      return new DialogAuthLayoutBinding((ConstraintLayout) rootView, authMessage, authTitle,
          leftBtn, rightBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
