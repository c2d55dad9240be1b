/*
 * Binds poster_yinghua: a ConstraintLayout root with name and description texts, a head image, a
 * share QR image, two LinearLayout containers and three related-news text views. inflate builds
 * the tree and hands it to bind. bind looks up the nine children by id in field order and
 * constructs the binding only after all are found; otherwise it throws a NullPointerException that
 * names the first id it could not find.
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
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class PosterYinghuaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView headIv;

  @NonNull
  public final ImageView ivYhhShareQrCode;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final LinearLayout posterLl;

  /**
   * relatedNewsLl and the three relatedNewsTv views are each searched for from the root rather
   * than from inside relatedNewsLl, so the text views bind wherever they sit in the tree.
   */
  @NonNull
  public final LinearLayout relatedNewsLl;

  @NonNull
  public final TextView relatedNewsTv1;

  @NonNull
  public final TextView relatedNewsTv2;

  @NonNull
  public final TextView relatedNewsTv3;

  /**
   * The constructor only stores the views; its arguments are in the same order as the lookups in
   * bind.
   */
  private PosterYinghuaBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descTv,
      @NonNull ImageView headIv, @NonNull ImageView ivYhhShareQrCode, @NonNull TextView nameTv,
      @NonNull LinearLayout posterLl, @NonNull LinearLayout relatedNewsLl,
      @NonNull TextView relatedNewsTv1, @NonNull TextView relatedNewsTv2,
      @NonNull TextView relatedNewsTv3) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.headIv = headIv;
    this.ivYhhShareQrCode = ivYhhShareQrCode;
    this.nameTv = nameTv;
    this.posterLl = posterLl;
    this.relatedNewsLl = relatedNewsLl;
    this.relatedNewsTv1 = relatedNewsTv1;
    this.relatedNewsTv2 = relatedNewsTv2;
    this.relatedNewsTv3 = relatedNewsTv3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PosterYinghuaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosterYinghuaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached; parent must be non-null when attachToParent is
    // true, because addView is then called on it.
    View root = inflater.inflate(R.layout.poster_yinghua, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosterYinghuaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup overwrites id before searching, so at a break id names exactly the view that was
    // not found; a missing name_tv, for instance, stops the scan at the fourth lookup, right after
    // the QR image.
    missingId: {
      id = R.id.desc_tv;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.head_iv;
      ImageView headIv = rootView.findViewById(id);
      if (headIv == null) {
        break missingId;
      }

      // This id comes from com.taldaro.fundnews.R, not this package's R. The QR image in the layout
      // has to carry that id or bind throws.
      id = com.taldaro.fundnews.R.id.iv_yhh_share_qr_code;
      ImageView ivYhhShareQrCode = rootView.findViewById(id);
      if (ivYhhShareQrCode == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.poster_ll;
      LinearLayout posterLl = rootView.findViewById(id);
      if (posterLl == null) {
        break missingId;
      }

      id = R.id.related_news_ll;
      LinearLayout relatedNewsLl = rootView.findViewById(id);
      if (relatedNewsLl == null) {
        break missingId;
      }

      id = R.id.related_news_tv1;
      TextView relatedNewsTv1 = rootView.findViewById(id);
      if (relatedNewsTv1 == null) {
        break missingId;
      }

      id = R.id.related_news_tv2;
      TextView relatedNewsTv2 = rootView.findViewById(id);
      if (relatedNewsTv2 == null) {
        break missingId;
      }

      id = R.id.related_news_tv3;
      TextView relatedNewsTv3 = rootView.findViewById(id);
      if (relatedNewsTv3 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here.
      return new PosterYinghuaBinding((ConstraintLayout) rootView, descTv, headIv, ivYhhShareQrCode,
          nameTv, posterLl, relatedNewsLl, relatedNewsTv1, relatedNewsTv2, relatedNewsTv3);
    }
    // The thrown message joins the fixed prefix with the package:type/entry name, ending in
    // id/related_news_tv2, for example, when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
