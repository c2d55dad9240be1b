/*
 * Gives typed access to the dialog_share layout: a cancel text view and seven LinearLayout rows.
 * Either inflate overload creates the tree and defers to bind, which looks each view up by ID in a
 * fixed order. The binding exists only if all eight are found; otherwise bind throws with the
 * first missing ID's name. Callers use getRoot() and the public fields and need no further
 * lookups.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  /**
   * All seven LinearLayout fields are checked the same way in bind; each must exist and be a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout copyLl;

  @NonNull
  public final LinearLayout friendLl;

  @NonNull
  public final LinearLayout posterLl;

  @NonNull
  public final LinearLayout qqLl;

  @NonNull
  public final LinearLayout secondLl;

  @NonNull
  public final LinearLayout weboLl;

  @NonNull
  public final LinearLayout wechatLl;

  private DialogShareBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull LinearLayout copyLl, @NonNull LinearLayout friendLl, @NonNull LinearLayout posterLl,
      @NonNull LinearLayout qqLl, @NonNull LinearLayout secondLl, @NonNull LinearLayout weboLl,
      @NonNull LinearLayout wechatLl) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.copyLl = copyLl;
    this.friendLl = friendLl;
    this.posterLl = posterLl;
    this.qqLl = qqLl;
    this.secondLl = secondLl;
    this.weboLl = weboLl;
    this.wechatLl = wechatLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout params from the root's layout_ attributes are not applied, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater here; the addView below attaches it only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in field order; the first null breaks out with id holding that view's ID.
    // For example, if qq_ll is absent, id is R.id.qq_ll and second_ll, webo_ll and wechat_ll are
    // skipped.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = (TextView) rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.copy_ll;
      // The cast fails with ClassCastException if a view with this ID exists but is not a
      // LinearLayout; the same holds for the six row lookups after it.
      LinearLayout copyLl = (LinearLayout) rootView.findViewById(id);
      if (copyLl == null) {
        break missingId;
      }

      id = R.id.friend_ll;
      LinearLayout friendLl = (LinearLayout) rootView.findViewById(id);
      if (friendLl == null) {
        break missingId;
      }

      id = R.id.poster_ll;
      LinearLayout posterLl = (LinearLayout) rootView.findViewById(id);
      if (posterLl == null) {
        break missingId;
      }

      id = R.id.qq_ll;
      LinearLayout qqLl = (LinearLayout) rootView.findViewById(id);
      if (qqLl == null) {
        break missingId;
      }

      id = R.id.second_ll;
      LinearLayout secondLl = (LinearLayout) rootView.findViewById(id);
      if (secondLl == null) {
        break missingId;
      }

      id = R.id.webo_ll;
      LinearLayout weboLl = (LinearLayout) rootView.findViewById(id);
      if (weboLl == null) {
        break missingId;
      }

      id = R.id.wechat_ll;
      LinearLayout wechatLl = (LinearLayout) rootView.findViewById(id);
      if (wechatLl == null) {
        break missingId;
      }

      // The root must also be a LinearLayout, or this cast throws.
      return new DialogShareBinding((LinearLayout) rootView, cancelTv, copyLl, friendLl, posterLl,
          qqLl, secondLl, weboLl, wechatLl);
    }
    // Only reached by a break, so id is always the ID of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
