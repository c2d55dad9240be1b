/*
 * Wraps the inflated fragment_mine layout, whose root is a ScrollView, and keeps a typed reference
 * to each of its sixteen required child views so callers never look them up again. Both inflate
 * overloads create the layout and pass its root to bind. bind finds every child by ID, casts it to
 * its expected widget type, and builds an instance only when all are present. A missing child
 * stops construction with an exception that names that ID, so once an instance exists every public
 * field is non-null.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;
import com.taldaro.common.widget.ScrollTextView;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is reachable only through getRoot, unlike the children, which
   * are public fields.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout flIsLogin;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final FrameLayout otherFl;

  @NonNull
  public final FrameLayout readFl;

  @NonNull
  public final TextView tvAskQuestion;

  @NonNull
  public final TextView tvFeedBack;

  @NonNull
  public final TextView tvInviteFriends;

  @NonNull
  public final TextView tvJoinUs;

  @NonNull
  public final TextView tvMyCollection;

  @NonNull
  public final TextView tvMyFocus;

  @NonNull
  public final TextView tvMyMessage;

  /**
   * Typed as the common ScrollTextView rather than a plain TextView, so bind's cast requires the
   * layout to declare that class for this ID.
   */
  @NonNull
  public final ScrollTextView tvName;

  @NonNull
  public final TextView tvNotLogin;

  @NonNull
  public final TextView tvRreadHistory;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final FrameLayout userFl;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument.
   */
  private FragmentMineBinding(@NonNull ScrollView rootView, @NonNull FrameLayout flIsLogin,
      @NonNull ImageView ivHead, @NonNull FrameLayout otherFl, @NonNull FrameLayout readFl,
      @NonNull TextView tvAskQuestion, @NonNull TextView tvFeedBack,
      @NonNull TextView tvInviteFriends, @NonNull TextView tvJoinUs, @NonNull TextView tvMyCollection,
      @NonNull TextView tvMyFocus, @NonNull TextView tvMyMessage, @NonNull ScrollTextView tvName,
      @NonNull TextView tvNotLogin, @NonNull TextView tvRreadHistory, @NonNull TextView tvSetting,
      @NonNull FrameLayout userFl) {
    this.rootView = rootView;
    this.flIsLogin = flIsLogin;
    this.ivHead = ivHead;
    this.otherFl = otherFl;
    this.readFl = readFl;
    this.tvAskQuestion = tvAskQuestion;
    this.tvFeedBack = tvFeedBack;
    this.tvInviteFriends = tvInviteFriends;
    this.tvJoinUs = tvJoinUs;
    this.tvMyCollection = tvMyCollection;
    this.tvMyFocus = tvMyFocus;
    this.tvMyMessage = tvMyMessage;
    this.tvName = tvName;
    this.tvNotLogin = tvNotLogin;
    this.tvRreadHistory = tvRreadHistory;
    this.tvSetting = tvSetting;
    this.userFl = userFl;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout attributes have no parent to build layout params from,
   * and the view is returned detached.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout
    // root rather than the parent, which is what bind needs; the parent still supplies layout
    // params. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated tree whose root is a ScrollView; otherwise the final cast throws
   * ClassCastException. Children are checked in field order, so if both ivHead and tvSetting are
   * absent, only ivHead is reported.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; `id` then names it.
    int id;
    missingId: {
      // Some IDs come from com.taldaro.fundnews.R and others, like the layout itself, from this
      // package's R; each must resolve to the ID the layout really uses.
      id = com.taldaro.fundnews.R.id.flIsLogin;
      FrameLayout flIsLogin = (FrameLayout) rootView.findViewById(id);
      if (flIsLogin == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.ivHead;
      ImageView ivHead = (ImageView) rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.other_fl;
      FrameLayout otherFl = (FrameLayout) rootView.findViewById(id);
      if (otherFl == null) {
        break missingId;
      }

      id = R.id.read_fl;
      FrameLayout readFl = (FrameLayout) rootView.findViewById(id);
      if (readFl == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.tvAskQuestion;
      TextView tvAskQuestion = (TextView) rootView.findViewById(id);
      if (tvAskQuestion == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.tvFeedBack;
      TextView tvFeedBack = (TextView) rootView.findViewById(id);
      if (tvFeedBack == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.tvInviteFriends;
      TextView tvInviteFriends = (TextView) rootView.findViewById(id);
      if (tvInviteFriends == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.tvJoinUs;
      TextView tvJoinUs = (TextView) rootView.findViewById(id);
      if (tvJoinUs == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.tvMyCollection;
      TextView tvMyCollection = (TextView) rootView.findViewById(id);
      if (tvMyCollection == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.tvMyFocus;
      TextView tvMyFocus = (TextView) rootView.findViewById(id);
      if (tvMyFocus == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.tvMyMessage;
      TextView tvMyMessage = (TextView) rootView.findViewById(id);
      if (tvMyMessage == null) {
        break missingId;
      }

      id = R.id.tvName;
      ScrollTextView tvName = (ScrollTextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.tvNotLogin;
      TextView tvNotLogin = (TextView) rootView.findViewById(id);
      if (tvNotLogin == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.tvRreadHistory;
      TextView tvRreadHistory = (TextView) rootView.findViewById(id);
      if (tvRreadHistory == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.tvSetting;
      TextView tvSetting = (TextView) rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.user_fl;
      FrameLayout userFl = (FrameLayout) rootView.findViewById(id);
      if (userFl == null) {
        break missingId;
      }

      return new FragmentMineBinding((ScrollView) rootView, flIsLogin, ivHead, otherFl, readFl,
          tvAskQuestion, tvFeedBack, tvInviteFriends, tvJoinUs, tvMyCollection, tvMyFocus,
          tvMyMessage, tvName, tvNotLogin, tvRreadHistory, tvSetting, userFl);
    }
    // Reached only through a break; getResourceName turns the numeric ID into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
