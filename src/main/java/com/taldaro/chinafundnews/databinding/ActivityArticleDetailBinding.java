/*
 * Gives typed references to the views of the article detail layout, so callers reach each widget
 * without looking it up again. Either inflate overload creates the layout and ends in bind, and
 * bind can also wrap a view that was inflated elsewhere. bind finds all thirty-one child views by
 * id under the root, in a fixed order. It builds the binding only when every one is found;
 * otherwise it throws, naming the first id that is missing. Once built, the fields never change,
 * and getRoot returns the RelativeLayout that every view was found under.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.taldaro.chinafundnews.R;
import com.taldaro.chinafundnews.widget.CollectStateView;
import com.taldaro.common.widget.LoadingLayout;
import com.taldaro.common.widget.ScrollControlTextView;
import com.taldaro.common.widget.TitleBar;

/**
 * Implements ViewBinding, so generic code can get the root view of any binding through getRoot.
 */
public final class ActivityArticleDetailBinding implements ViewBinding {
  /**
   * Private and typed as RelativeLayout. bind casts the root to this type only after every child
   * lookup has succeeded, so a layout whose top view is some other class fails there with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and set once by the constructor from bind's lookups. It keeps
   * pointing at the same view instance for the binding's lifetime, so a layout inflated again
   * needs a new binding.
   */
  @NonNull
  public final LoadingLayout acticleDetailLoadingLayout;

  @NonNull
  public final WebView acticleDetailWebview;

  @NonNull
  public final FrameLayout barFl;

  @NonNull
  public final CollectStateView collectCsv;

  @NonNull
  public final LinearLayout commentLl;

  @NonNull
  public final RecyclerView commentRv;

  @NonNull
  public final TextView commentTv;

  @NonNull
  public final NestedScrollView contentNsv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final ImageView docDetailMoreIv;

  @NonNull
  public final TextView docTitleTv;

  @NonNull
  public final TextView editorTv;

  @NonNull
  public final TextView fontTv;

  @NonNull
  public final ImageView ivSlogan;

  @NonNull
  public final ImageView ivWavyLine;

  @NonNull
  public final FlexboxLayout labelFbl;

  @NonNull
  public final TextView morePeopleTv;

  @NonNull
  public final TextView moreTv;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final LinearLayout relatedNewsLl;

  @NonNull
  public final RecyclerView relatedNewsRv;

  @NonNull
  public final LinearLayout relatedPeopleLl;

  @NonNull
  public final RecyclerView relatedPeopleRv;

  @NonNull
  public final ImageView shareCircleIv;

  @NonNull
  public final ImageView shareQqIv;

  @NonNull
  public final ImageView shareWbIv;

  @NonNull
  public final ImageView shareWxIv;

  @NonNull
  public final TextView statementTv;

  /**
   * Declared as ScrollControlTextView, so the view with id sub_title_tv must be that class or a
   * subclass. findViewById's generic result is cast on assignment in bind, and any other class
   * throws a ClassCastException there.
   */
  @NonNull
  public final ScrollControlTextView subTitleTv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final LinearLayout titleLl;

  /**
   * Private, so bind is the only way to build a binding, and bind has already checked every
   * argument for null.
   */
  private ActivityArticleDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingLayout acticleDetailLoadingLayout, @NonNull WebView acticleDetailWebview,
      @NonNull FrameLayout barFl, @NonNull CollectStateView collectCsv,
      @NonNull LinearLayout commentLl, @NonNull RecyclerView commentRv,
      @NonNull TextView commentTv, @NonNull NestedScrollView contentNsv, @NonNull TextView dateTv,
      @NonNull ImageView docDetailMoreIv, @NonNull TextView docTitleTv,
      @NonNull TextView editorTv, @NonNull TextView fontTv, @NonNull ImageView ivSlogan,
      @NonNull ImageView ivWavyLine, @NonNull FlexboxLayout labelFbl,
      @NonNull TextView morePeopleTv, @NonNull TextView moreTv, @NonNull ImageView playIv,
      @NonNull LinearLayout relatedNewsLl, @NonNull RecyclerView relatedNewsRv,
      @NonNull LinearLayout relatedPeopleLl, @NonNull RecyclerView relatedPeopleRv,
      @NonNull ImageView shareCircleIv, @NonNull ImageView shareQqIv, @NonNull ImageView shareWbIv,
      @NonNull ImageView shareWxIv, @NonNull TextView statementTv,
      @NonNull ScrollControlTextView subTitleTv, @NonNull TitleBar titleBar,
      @NonNull LinearLayout titleLl) {
    this.rootView = rootView;
    this.acticleDetailLoadingLayout = acticleDetailLoadingLayout;
    this.acticleDetailWebview = acticleDetailWebview;
    this.barFl = barFl;
    this.collectCsv = collectCsv;
    this.commentLl = commentLl;
    this.commentRv = commentRv;
    this.commentTv = commentTv;
    this.contentNsv = contentNsv;
    this.dateTv = dateTv;
    this.docDetailMoreIv = docDetailMoreIv;
    this.docTitleTv = docTitleTv;
    this.editorTv = editorTv;
    this.fontTv = fontTv;
    this.ivSlogan = ivSlogan;
    this.ivWavyLine = ivWavyLine;
    this.labelFbl = labelFbl;
    this.morePeopleTv = morePeopleTv;
    this.moreTv = moreTv;
    this.playIv = playIv;
    this.relatedNewsLl = relatedNewsLl;
    this.relatedNewsRv = relatedNewsRv;
    this.relatedPeopleLl = relatedPeopleLl;
    this.relatedPeopleRv = relatedPeopleRv;
    this.shareCircleIv = shareCircleIv;
    this.shareQqIv = shareQqIv;
    this.shareWbIv = shareWbIv;
    this.shareWxIv = shareWxIv;
    this.statementTv = statementTv;
    this.subTitleTv = subTitleTv;
    this.titleBar = titleBar;
    this.titleLl = titleLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_article_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticleDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that failed. For
      // example, if bar_fl is absent, the first two lookups succeed and id is R.id.bar_fl at the
      // throw.
      id = R.id.acticle_detail_loading_layout;
      LoadingLayout acticleDetailLoadingLayout = rootView.findViewById(id);
      if (acticleDetailLoadingLayout == null) {
        break missingId;
      }

      id = R.id.acticle_detail_webview;
      WebView acticleDetailWebview = rootView.findViewById(id);
      if (acticleDetailWebview == null) {
        break missingId;
      }

      id = R.id.bar_fl;
      FrameLayout barFl = rootView.findViewById(id);
      if (barFl == null) {
        break missingId;
      }

      id = R.id.collect_csv;
      CollectStateView collectCsv = rootView.findViewById(id);
      if (collectCsv == null) {
        break missingId;
      }

      id = R.id.comment_ll;
      LinearLayout commentLl = rootView.findViewById(id);
      if (commentLl == null) {
        break missingId;
      }

      id = R.id.comment_rv;
      RecyclerView commentRv = rootView.findViewById(id);
      if (commentRv == null) {
        break missingId;
      }

      id = R.id.comment_tv;
      TextView commentTv = rootView.findViewById(id);
      if (commentTv == null) {
        break missingId;
      }

      id = R.id.content_nsv;
      NestedScrollView contentNsv = rootView.findViewById(id);
      if (contentNsv == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = rootView.findViewById(id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.doc_detail_more_iv;
      ImageView docDetailMoreIv = rootView.findViewById(id);
      if (docDetailMoreIv == null) {
        break missingId;
      }

      id = R.id.doc_title_tv;
      TextView docTitleTv = rootView.findViewById(id);
      if (docTitleTv == null) {
        break missingId;
      }

      id = R.id.editor_tv;
      TextView editorTv = rootView.findViewById(id);
      if (editorTv == null) {
        break missingId;
      }

      id = R.id.font_tv;
      TextView fontTv = rootView.findViewById(id);
      if (fontTv == null) {
        break missingId;
      }

      id = R.id.iv_slogan;
      ImageView ivSlogan = rootView.findViewById(id);
      if (ivSlogan == null) {
        break missingId;
      }

      id = R.id.iv_wavy_line;
      ImageView ivWavyLine = rootView.findViewById(id);
      if (ivWavyLine == null) {
        break missingId;
      }

      id = R.id.label_fbl;
      FlexboxLayout labelFbl = rootView.findViewById(id);
      if (labelFbl == null) {
        break missingId;
      }

      id = R.id.more_people_tv;
      TextView morePeopleTv = rootView.findViewById(id);
      if (morePeopleTv == null) {
        break missingId;
      }

      id = R.id.more_tv;
      TextView moreTv = rootView.findViewById(id);
      if (moreTv == null) {
        break missingId;
      }

      id = R.id.play_iv;
      ImageView playIv = rootView.findViewById(id);
      if (playIv == null) {
        break missingId;
      }

      id = R.id.related_news_ll;
      LinearLayout relatedNewsLl = rootView.findViewById(id);
      if (relatedNewsLl == null) {
        break missingId;
      }

      id = R.id.related_news_rv;
      RecyclerView relatedNewsRv = rootView.findViewById(id);
      if (relatedNewsRv == null) {
        break missingId;
      }

      id = R.id.related_people_ll;
      LinearLayout relatedPeopleLl = rootView.findViewById(id);
      if (relatedPeopleLl == null) {
        break missingId;
      }

      id = R.id.related_people_rv;
      RecyclerView relatedPeopleRv = rootView.findViewById(id);
      if (relatedPeopleRv == null) {
        break missingId;
      }

      id = R.id.share_circle_iv;
      ImageView shareCircleIv = rootView.findViewById(id);
      if (shareCircleIv == null) {
        break missingId;
      }

      id = R.id.share_qq_iv;
      ImageView shareQqIv = rootView.findViewById(id);
      if (shareQqIv == null) {
        break missingId;
      }

      id = R.id.share_wb_iv;
      ImageView shareWbIv = rootView.findViewById(id);
      if (shareWbIv == null) {
        break missingId;
      }

      id = R.id.share_wx_iv;
      ImageView shareWxIv = rootView.findViewById(id);
      if (shareWxIv == null) {
        break missingId;
      }

      id = R.id.statement_tv;
      TextView statementTv = rootView.findViewById(id);
      if (statementTv == null) {
        break missingId;
      }

      id = R.id.sub_title_tv;
      ScrollControlTextView subTitleTv = rootView.findViewById(id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_ll;
      LinearLayout titleLl = rootView.findViewById(id);
      if (titleLl == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups returned non-null. The root cast comes last, so a
      // missing child is reported before a wrong root type.
      return new ActivityArticleDetailBinding((RelativeLayout) rootView,
          acticleDetailLoadingLayout, acticleDetailWebview, barFl, collectCsv, commentLl,
          commentRv, commentTv, contentNsv, dateTv, docDetailMoreIv, docTitleTv, editorTv, fontTv,
          ivSlogan, ivWavyLine, labelFbl, morePeopleTv, moreTv, playIv, relatedNewsLl,
          relatedNewsRv, relatedPeopleLl, relatedPeopleRv, shareCircleIv, shareQqIv, shareWbIv,
          shareWxIv, statementTv, subTitleTv, titleBar, titleLl);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a caller never holds a partly bound screen; the
    // message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
