/*
 * Holds direct references to the child views of the audio_recent_update_item layout. Both inflate
 * overloads inflate that layout and pass its root to bind. bind looks up each child by id in a
 * fixed order and constructs the binding only when every lookup succeeds; otherwise it throws,
 * naming the first id not found.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.taldaro.chinafundnews.R;
import com.taldaro.chinafundnews.speech.widget.PlayStateView;
import com.taldaro.chinafundnews.speech.widget.SpeechTextView;

public final class AudioRecentUpdateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView contentIv;

  @NonNull
  public final FlexboxLayout labelFbl;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final PlayStateView speechPsv;

  @NonNull
  public final SpeechTextView titleTv;

  private AudioRecentUpdateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contentIv, @NonNull FlexboxLayout labelFbl,
      @NonNull LinearLayout llContent, @NonNull PlayStateView speechPsv,
      @NonNull SpeechTextView titleTv) {
    this.rootView = rootView;
    this.contentIv = contentIv;
    this.labelFbl = labelFbl;
    this.llContent = llContent;
    this.speechPsv = speechPsv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioRecentUpdateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioRecentUpdateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below through addView.
    // Passing attachToParent true with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.audio_recent_update_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioRecentUpdateItemBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes its id before the lookup, so a break leaves id on the first missing view.
    // For example, with content_iv and label_fbl present but ll_content absent, the message names
    // ll_content and speech_psv is never looked up.
    missingId: {
      id = R.id.content_iv;
      ImageView contentIv = rootView.findViewById(id);
      if (contentIv == null) {
        break missingId;
      }

      id = R.id.label_fbl;
      FlexboxLayout labelFbl = rootView.findViewById(id);
      if (labelFbl == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.speech_psv;
      com.taldaro.chinafundnews.speech.widget.PlayStateView speechPsv = rootView.findViewById(id);
      if (speechPsv == null) {
        break missingId;
      }

      // This id is read from com.taldaro.fundnews.R, not the imported R. The lookup matches only if
      // the layout's view carries that same integer.
      id = com.taldaro.fundnews.R.id.title_tv;
      com.taldaro.chinafundnews.speech.widget.SpeechTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new AudioRecentUpdateItemBinding((ConstraintLayout) rootView, contentIv, labelFbl,
          llContent, speechPsv, titleTv);
    }
    // getResourceName converts the integer id into its qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
