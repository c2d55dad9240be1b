/*
 * Binds poster_person: a LinearLayout root holding an avatar image, a RecyclerView, and six pairs
 * of text views, each pair made of a value view and a matching Desc view. inflate creates the tree
 * and passes it to bind, which resolves all fourteen children by id. Only when every lookup
 * succeeds does bind call the private constructor, so every public field of a returned binding is
 * non-null. A missing child stops the scan at that point and raises a NullPointerException
 * carrying the id's resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class PosterPersonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  /**
   * Each Desc field pairs with the field of the same stem without Desc, such as fundGmDescTv with
   * fundGmTv; bind looks up the Desc view of each pair first.
   */
  @NonNull
  public final TextView fundGmDescTv;

  @NonNull
  public final TextView fundGmTv;

  @NonNull
  public final TextView fundHsDescTv;

  @NonNull
  public final TextView fundHsTv;

  @NonNull
  public final TextView fundHyDescTv;

  @NonNull
  public final TextView fundHyTv;

  @NonNull
  public final TextView fundLxDescTv;

  @NonNull
  public final TextView fundLxTv;

  @NonNull
  public final TextView fundNhDescTv;

  @NonNull
  public final TextView fundNhTv;

  @NonNull
  public final TextView fundNianDescTv;

  @NonNull
  public final TextView fundNianTv;

  /**
   * infoRv is only located here; this class sets neither its adapter nor its layout manager, so
   * the caller must do both.
   */
  @NonNull
  public final RecyclerView infoRv;

  /**
   * Parameters follow the same order as the lookups in bind, and the constructor only stores them.
   */
  private PosterPersonBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarIv,
      @NonNull TextView fundGmDescTv, @NonNull TextView fundGmTv, @NonNull TextView fundHsDescTv,
      @NonNull TextView fundHsTv, @NonNull TextView fundHyDescTv, @NonNull TextView fundHyTv,
      @NonNull TextView fundLxDescTv, @NonNull TextView fundLxTv, @NonNull TextView fundNhDescTv,
      @NonNull TextView fundNhTv, @NonNull TextView fundNianDescTv, @NonNull TextView fundNianTv,
      @NonNull RecyclerView infoRv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.fundGmDescTv = fundGmDescTv;
    this.fundGmTv = fundGmTv;
    this.fundHsDescTv = fundHsDescTv;
    this.fundHsTv = fundHsTv;
    this.fundHyDescTv = fundHyDescTv;
    this.fundHyTv = fundHyTv;
    this.fundLxDescTv = fundLxDescTv;
    this.fundLxTv = fundLxTv;
    this.fundNhDescTv = fundNhDescTv;
    this.fundNhTv = fundNhTv;
    this.fundNianDescTv = fundNianDescTv;
    this.fundNianTv = fundNianTv;
    this.infoRv = infoRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PosterPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PosterPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so parent only supplies layout
    // params; a null parent is fine unless attachToParent is true, because addView is then called
    // on it.
    View root = inflater.inflate(R.layout.poster_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosterPersonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Worked case: if fund_hs_tv and info_rv were both absent, the scan stops at fund_hs_tv, the
    // fifth lookup, and never searches for info_rv, so the message names only fund_hs_tv.
    missingId: {
      id = R.id.avatar_iv;
      ImageView avatarIv = rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.fund_gm_desc_tv;
      TextView fundGmDescTv = rootView.findViewById(id);
      if (fundGmDescTv == null) {
        break missingId;
      }

      id = R.id.fund_gm_tv;
      TextView fundGmTv = rootView.findViewById(id);
      if (fundGmTv == null) {
        break missingId;
      }

      id = R.id.fund_hs_desc_tv;
      TextView fundHsDescTv = rootView.findViewById(id);
      if (fundHsDescTv == null) {
        break missingId;
      }

      id = R.id.fund_hs_tv;
      TextView fundHsTv = rootView.findViewById(id);
      if (fundHsTv == null) {
        break missingId;
      }

      id = R.id.fund_hy_desc_tv;
      TextView fundHyDescTv = rootView.findViewById(id);
      if (fundHyDescTv == null) {
        break missingId;
      }

      id = R.id.fund_hy_tv;
      TextView fundHyTv = rootView.findViewById(id);
      if (fundHyTv == null) {
        break missingId;
      }

      id = R.id.fund_lx_desc_tv;
      TextView fundLxDescTv = rootView.findViewById(id);
      if (fundLxDescTv == null) {
        break missingId;
      }

      id = R.id.fund_lx_tv;
      TextView fundLxTv = rootView.findViewById(id);
      if (fundLxTv == null) {
        break missingId;
      }

      id = R.id.fund_nh_desc_tv;
      TextView fundNhDescTv = rootView.findViewById(id);
      if (fundNhDescTv == null) {
        break missingId;
      }

      id = R.id.fund_nh_tv;
      TextView fundNhTv = rootView.findViewById(id);
      if (fundNhTv == null) {
        break missingId;
      }

      id = R.id.fund_nian_desc_tv;
      TextView fundNianDescTv = rootView.findViewById(id);
      if (fundNianDescTv == null) {
        break missingId;
      }

      id = R.id.fund_nian_tv;
      TextView fundNianTv = rootView.findViewById(id);
      if (fundNianTv == null) {
        break missingId;
      }

      id = R.id.info_rv;
      RecyclerView infoRv = rootView.findViewById(id);
      if (infoRv == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException even though
      // all fourteen children were found.
      return new PosterPersonBinding((LinearLayout) rootView, avatarIv, fundGmDescTv, fundGmTv,
          fundHsDescTv, fundHsTv, fundHyDescTv, fundHyTv, fundLxDescTv, fundLxTv, fundNhDescTv,
          fundNhTv, fundNianDescTv, fundNianTv, infoRv);
    }
    // The message uses the last value written to id, which at this point is always the id whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
