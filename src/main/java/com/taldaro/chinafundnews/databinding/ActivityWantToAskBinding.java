/*
 * Binds the nine views of the activity_want_to_ask layout, whose root is a LinearLayout, to final
 * public fields so callers reach them without repeated lookups. A caller either inflates the
 * layout with one of the two inflate methods or passes an existing root to bind. Both inflate
 * paths end in bind, and bind is the only place an instance is built. bind looks up each view in a
 * fixed order and throws on the first one it cannot find, so a returned binding holds every view.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;
import com.taldaro.common.widget.TitleBar;

public final class ActivityWantToAskBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addPicIv;

  @NonNull
  public final LinearLayout containerLl;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final FrameLayout myQuestionTitleFl;

  @NonNull
  public final Button publishBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView wordCountTv;

  /**
   * Private, so bind is the one path to an instance, and each argument has already been checked
   * non-null there.
   */
  private ActivityWantToAskBinding(@NonNull LinearLayout rootView, @NonNull ImageView addPicIv,
      @NonNull LinearLayout containerLl, @NonNull TextView hintTv, @NonNull EditText inputEt,
      @NonNull FrameLayout myQuestionTitleFl, @NonNull Button publishBtn,
      @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar,
      @NonNull TextView wordCountTv) {
    this.rootView = rootView;
    this.addPicIv = addPicIv;
    this.containerLl = containerLl;
    this.hintTv = hintTv;
    this.inputEt = inputEt;
    this.myQuestionTitleFl = myQuestionTitleFl;
    this.publishBtn = publishBtn;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.wordCountTv = wordCountTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWantToAskBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWantToAskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach here, even when attachToParent is true: with attach
    // set it would return the parent rather than the layout root, and bind needs the root. The
    // parent is still passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.activity_want_to_ask, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWantToAskBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are absent the exception names the
      // first one listed here.
      id = R.id.add_pic_iv;
      ImageView addPicIv = rootView.findViewById(id);
      if (addPicIv == null) {
        break missingId;
      }

      id = R.id.container_ll;
      LinearLayout containerLl = rootView.findViewById(id);
      if (containerLl == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = rootView.findViewById(id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.input_et;
      EditText inputEt = rootView.findViewById(id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.my_question_title_fl;
      FrameLayout myQuestionTitleFl = rootView.findViewById(id);
      if (myQuestionTitleFl == null) {
        break missingId;
      }

      id = R.id.publish_btn;
      Button publishBtn = rootView.findViewById(id);
      if (publishBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.word_count_tv;
      TextView wordCountTv = rootView.findViewById(id);
      if (wordCountTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new ActivityWantToAskBinding((LinearLayout) rootView, addPicIv, containerLl, hintTv,
          inputEt, myQuestionTitleFl, publishBtn, recyclerView, titleBar, wordCountTv);
    }
    // Reached only through a break, with id still holding the id of the lookup that failed. For
    // example, if input_et is absent, the first three lookups succeed, id is R.id.input_et, and
    // the message ends with a name of the form package:id/input_et.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
