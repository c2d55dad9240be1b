/*
 * Binds the activity_feedback layout: inflate creates the view tree, and bind looks up fourteen
 * required child views by id, in field order, before building one holder. The lookups share a
 * single labeled block. The first null result breaks out with id still set to the failing lookup,
 * so the thrown NullPointerException names exactly that resource. The root must be a LinearLayout
 * and is returned by getRoot, while the children are public final fields the caller reads
 * directly.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

/**
 * Holds view references only and keeps no other state; each instance is tied to the one root view
 * passed to bind.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etFeedback;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivAddPic;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final FrameLayout myFeedbackTitleFl;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final RadioButton rb4;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView wordCountTv;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etFeedback, @NonNull EditText etPhone, @NonNull ImageView ivAddPic,
      @NonNull LinearLayout llContainer, @NonNull FrameLayout myFeedbackTitleFl,
      @NonNull RadioButton rb1, @NonNull RadioButton rb2, @NonNull RadioButton rb3,
      @NonNull RadioButton rb4, @NonNull RecyclerView recyclerView, @NonNull RadioGroup rg,
      @NonNull TextView tvHint, @NonNull TextView wordCountTv) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etFeedback = etFeedback;
    this.etPhone = etPhone;
    this.ivAddPic = ivAddPic;
    this.llContainer = llContainer;
    this.myFeedbackTitleFl = myFeedbackTitleFl;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rb4 = rb4;
    this.recyclerView = recyclerView;
    this.rg = rg;
    this.tvHint = tvHint;
    this.wordCountTv = wordCountTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // When attachToParent is true, parent must be non-null. addView runs before bind, so if a
    // child id is missing the exception is thrown after the root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is read after the block only when a lookup has
    // returned null.
    int id;
    missingId: {
      // Each step assigns id before calling findViewById, so a failure leaves id on the view that
      // was not found. Reordering these steps changes which id is reported when several views are
      // missing, but not the result when all are present.
      id = com.taldaro.fundnews.R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.etFeedback;
      EditText etFeedback = rootView.findViewById(id);
      if (etFeedback == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.etPhone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.ivAddPic;
      ImageView ivAddPic = rootView.findViewById(id);
      if (ivAddPic == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.llContainer;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      // This id and the next four, plus word_count_tv, come from com.taldaro.chinafundnews.R. The
      // others come from com.taldaro.fundnews.R. The layout's views must carry the id values of
      // whichever class is referenced.
      id = R.id.my_feedback_title_fl;
      FrameLayout myFeedbackTitleFl = rootView.findViewById(id);
      if (myFeedbackTitleFl == null) {
        break missingId;
      }

      id = R.id.rb1;
      RadioButton rb1 = rootView.findViewById(id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb2;
      RadioButton rb2 = rootView.findViewById(id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rb3;
      RadioButton rb3 = rootView.findViewById(id);
      if (rb3 == null) {
        break missingId;
      }

      id = R.id.rb4;
      RadioButton rb4 = rootView.findViewById(id);
      if (rb4 == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.rg;
      RadioGroup rg = rootView.findViewById(id);
      if (rg == null) {
        break missingId;
      }

      id = com.taldaro.fundnews.R.id.tvHint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.word_count_tv;
      TextView wordCountTv = rootView.findViewById(id);
      if (wordCountTv == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast requires the root view itself
      // to be a LinearLayout.
      return new ActivityFeedbackBinding((LinearLayout) rootView, btnSubmit, etFeedback, etPhone,
          ivAddPic, llContainer, myFeedbackTitleFl, rb1, rb2, rb3, rb4, recyclerView, rg, tvHint,
          wordCountTv);
    }
    // getResourceName turns the numeric id into a package:type/name string. If the submit button
    // is absent, for example, the string ends in id/btnSubmit and is appended to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
