/*
 * Binds the dialog_player_list layout under a LinearLayout root, exposing a close text, a
 * MaxHeightRecyclerView list, mode and order icons and a ScrollTextView title. Both inflate
 * overloads end in bind, which finds the five children in order and constructs the binding only
 * when none is missing.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;
import com.taldaro.common.widget.ScrollTextView;
import com.taldaro.common.widget.recyclerView.MaxHeightRecyclerView;

public final class DialogPlayerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeTv;

  /**
   * Typed as MaxHeightRecyclerView, so the view with list_rv must be that class; findViewById's
   * generic result is cast on assignment and throws ClassCastException otherwise.
   */
  @NonNull
  public final MaxHeightRecyclerView listRv;

  @NonNull
  public final ImageView modeIv;

  @NonNull
  public final ImageView orderIv;

  @NonNull
  public final ScrollTextView titleStv;

  private DialogPlayerListBinding(@NonNull LinearLayout rootView, @NonNull TextView closeTv,
      @NonNull MaxHeightRecyclerView listRv, @NonNull ImageView modeIv, @NonNull ImageView orderIv,
      @NonNull ScrollTextView titleStv) {
    this.rootView = rootView;
    this.closeTv = closeTv;
    this.listRv = listRv;
    this.modeIv = modeIv;
    this.orderIv = orderIv;
    this.titleStv = titleStv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent layout params; the caller attaches the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_player_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; the inflation above never attaches
      // on its own.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayerListBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If mode_iv is absent after close_tv and list_rv are found,
    // the exception names mode_iv, and order_iv and title_stv are skipped.
    missingId: {
      id = R.id.close_tv;
      TextView closeTv = rootView.findViewById(id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.list_rv;
      MaxHeightRecyclerView listRv = rootView.findViewById(id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.mode_iv;
      ImageView modeIv = rootView.findViewById(id);
      if (modeIv == null) {
        break missingId;
      }

      id = R.id.order_iv;
      ImageView orderIv = rootView.findViewById(id);
      if (orderIv == null) {
        break missingId;
      }

      id = R.id.title_stv;
      ScrollTextView titleStv = rootView.findViewById(id);
      if (titleStv == null) {
        break missingId;
      }

      // The cast restricts bind to LinearLayout roots.
      return new DialogPlayerListBinding((LinearLayout) rootView, closeTv, listRv, modeIv, orderIv,
          titleStv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
