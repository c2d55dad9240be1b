/*
 * Binds the unlogin_focus_head_view layout: a LinearLayout root with image views, a LinearLayout,
 * a RecyclerView, a TextView, a plain divider View and a ConstraintLayout. inflate produces the
 * tree and passes the root to bind. bind looks up seven children by ID, stops at the first missing
 * one, and throws with its resource name. The root itself is stored twice, as rootView and as
 * unLoginView, so both fields refer to the same view object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class UnloginFocusHeadViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogin;

  @NonNull
  public final LinearLayout loginLl;

  @NonNull
  public final RecyclerView rvYhh;

  @NonNull
  public final ImageView tvMore;

  @NonNull
  public final TextView tvYhh;

  @NonNull
  public final View unLoginDivider;

  @NonNull
  public final ConstraintLayout unLoginRecommend;

  @NonNull
  public final LinearLayout unLoginView;

  private UnloginFocusHeadViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogin,
      @NonNull LinearLayout loginLl, @NonNull RecyclerView rvYhh, @NonNull ImageView tvMore,
      @NonNull TextView tvYhh, @NonNull View unLoginDivider,
      @NonNull ConstraintLayout unLoginRecommend, @NonNull LinearLayout unLoginView) {
    this.rootView = rootView;
    this.ivLogin = ivLogin;
    this.loginLl = loginLl;
    this.rvYhh = rvYhh;
    this.tvMore = tvMore;
    this.tvYhh = tvYhh;
    this.unLoginDivider = unLoginDivider;
    this.unLoginRecommend = unLoginRecommend;
    this.unLoginView = unLoginView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnloginFocusHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnloginFocusHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still applies the parent's layout params to the root. addView
    // below runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.unlogin_focus_head_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnloginFocusHeadViewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by resource name.
    int id;
    missingId: {
      // IDs from com.taldaro.fundnews.R and from this package's R are mixed here. Each one matches
      // only if the inflated layout carries that exact integer.
      id = com.taldaro.fundnews.R.id.iv_login;
      ImageView ivLogin = rootView.findViewById(id);
      if (ivLogin == null) {
        break missingId;
      }

      id = R.id.login_ll;
      LinearLayout loginLl = rootView.findViewById(id);
      if (loginLl == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.rv_yhh;
      RecyclerView rvYhh = rootView.findViewById(id);
      if (rvYhh == null) {
        break missingId;
      }

      // tv_more is bound as an ImageView, matching the field type, so the layout element under
      // that ID must be an ImageView or a subclass.
      id = R.id.tv_more;
      ImageView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_yhh;
      TextView tvYhh = rootView.findViewById(id);
      if (tvYhh == null) {
        break missingId;
      }

      // The divider is typed as a plain View, so any widget under unLogin_divider satisfies it;
      // only its absence triggers the missing-view error.
      id = com.taldaro.fundnews.R.id.unLogin_divider;
      View unLoginDivider = rootView.findViewById(id);
      if (unLoginDivider == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.unLogin_recommend;
      ConstraintLayout unLoginRecommend = rootView.findViewById(id);
      if (unLoginRecommend == null) {
        break missingId;
      }

      // unLoginView is not looked up: it is the root cast to LinearLayout, so it can never be the
      // missing view. The same cast is repeated for rootView in the constructor call below.
      LinearLayout unLoginView = (LinearLayout) rootView;

      return new UnloginFocusHeadViewBinding((LinearLayout) rootView, ivLogin, loginLl, rvYhh,
          tvMore, tvYhh, unLoginDivider, unLoginRecommend, unLoginView);
    }
    // For example, if iv_login and login_ll resolve but rv_yhh does not, id holds the
    // com.taldaro.fundnews.R value for rv_yhh and that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
