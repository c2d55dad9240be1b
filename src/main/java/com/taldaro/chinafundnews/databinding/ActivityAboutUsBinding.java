/*
 * Holds typed references to the about page's root LinearLayout and its seven child views. Both
 * inflate overloads inflate R.layout.activity_about_us and hand the root to bind. bind looks each
 * view up by id and builds the instance through the private constructor only when all seven are
 * found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;
import com.taldaro.common.widget.TitleBar;

/**
 * Binds R.layout.activity_about_us, a LinearLayout root with the title bar, version, score,
 * WeChat account and filing number rows.
 */
public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * The root view that getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlAppFilingNumber;

  @NonNull
  public final RelativeLayout rlScore;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAppFilingNumber;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvWXAccount;

  /**
   * Private, so every instance comes from bind with all of its fields non-null.
   */
  private ActivityAboutUsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlAppFilingNumber, @NonNull RelativeLayout rlScore,
      @NonNull TitleBar titleBar, @NonNull TextView tvAppFilingNumber, @NonNull TextView tvCopy,
      @NonNull TextView tvVersion, @NonNull TextView tvWXAccount) {
    this.rootView = rootView;
    this.rlAppFilingNumber = rlAppFilingNumber;
    this.rlScore = rlScore;
    this.titleBar = titleBar;
    this.tvAppFilingNumber = tvAppFilingNumber;
    this.tvCopy = tvCopy;
    this.tvVersion = tvVersion;
    this.tvWXAccount = tvWXAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container.
   */
  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater would then return the
    // parent instead of the inflated root. The root is added by hand below, and attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which id is reported when several are missing. If both tvCopy and
   * tvVersion are absent, id still holds R.id.tvCopy at the break.
   */
  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rl_app_filing_number;
      RelativeLayout rlAppFilingNumber = rootView.findViewById(id);
      if (rlAppFilingNumber == null) {
        break missingId;
      }

      id = R.id.rlScore;
      RelativeLayout rlScore = rootView.findViewById(id);
      if (rlScore == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_app_filing_number;
      TextView tvAppFilingNumber = rootView.findViewById(id);
      if (tvAppFilingNumber == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tvWXAccount;
      TextView tvWXAccount = rootView.findViewById(id);
      if (tvWXAccount == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAboutUsBinding((LinearLayout) rootView, rlAppFilingNumber, rlScore,
          titleBar, tvAppFilingNumber, tvCopy, tvVersion, tvWXAccount);
    }
    // getResourceName turns the id into its package:type/entry name for the message, for example
    // one ending in id/tvCopy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
