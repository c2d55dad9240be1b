/*
 * Binds a layout with a RelativeLayout root to typed fields for nine required children, among them
 * an AppBarLayout, a TitleBar and an included header. inflate creates the tree and passes the root
 * to bind, which checks the children one by one in the order they are listed. The header is found
 * as a plain View and wrapped in its own ItemTitleHeaderBinding, so headerFl exposes that nested
 * binding rather than a View.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.taldaro.chinafundnews.R;
import com.taldaro.common.widget.TitleBar;

public final class ActivityTopicDetailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ImageView blurTopBg;

    @NonNull
    public final ImageView commentBtn;

    @NonNull
    public final ImageView headIv;

    /**
     * Holds the nested binding that ItemTitleHeaderBinding.bind builds from the view with id
     * header_fl.
     */
    @NonNull
    public final ItemTitleHeaderBinding headerFl;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView titleBarTv;

    @NonNull
    public final LinearLayout webLl;

    private ActivityTopicDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull ImageView blurTopBg,
            @NonNull ImageView commentBtn, @NonNull ImageView headIv,
            @NonNull ItemTitleHeaderBinding headerFl, @NonNull TextView nameTv,
            @NonNull TitleBar titleBar, @NonNull TextView titleBarTv,
            @NonNull LinearLayout webLl) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.blurTopBg = blurTopBg;
        this.commentBtn = commentBtn;
        this.headIv = headIv;
        this.headerFl = headerFl;
        this.nameTv = nameTv;
        this.titleBar = titleBar;
        this.titleBarTv = titleBarTv;
        this.webLl = webLl;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_topic_detail, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, since it is dereferenced only
            // on this branch.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTopicDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // app_bar_layout and web_ll are read from com.taldaro.fundnews.R; the other seven ids
            // come from this package's R.
            id = com.taldaro.fundnews.R.id.app_bar_layout;
            AppBarLayout appBarLayout = rootView.findViewById(com.taldaro.fundnews.R.id.app_bar_layout);
            if (appBarLayout == null) {
                break missingId;
            }
            id = R.id.blur_top_bg;
            ImageView blurTopBg = rootView.findViewById(R.id.blur_top_bg);
            if (blurTopBg == null) {
                break missingId;
            }
            id = R.id.comment_btn;
            ImageView commentBtn = rootView.findViewById(R.id.comment_btn);
            if (commentBtn == null) {
                break missingId;
            }
            id = R.id.head_iv;
            ImageView headIv = rootView.findViewById(R.id.head_iv);
            if (headIv == null) {
                break missingId;
            }
            id = R.id.header_fl;
            View headerFl = rootView.findViewById(R.id.header_fl);
            if (headerFl == null) {
                break missingId;
            }
            // The nested bind runs only after the null check, and any exception it throws
            // propagates from here before name_tv and the later ids are looked up.
            ItemTitleHeaderBinding headerFlBinding = ItemTitleHeaderBinding.bind(headerFl);
            id = R.id.name_tv;
            TextView nameTv = rootView.findViewById(R.id.name_tv);
            if (nameTv == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = rootView.findViewById(R.id.title_bar);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.title_bar_tv;
            TextView titleBarTv = rootView.findViewById(R.id.title_bar_tv);
            if (titleBarTv == null) {
                break missingId;
            }
            id = com.taldaro.fundnews.R.id.web_ll;
            LinearLayout webLl = rootView.findViewById(com.taldaro.fundnews.R.id.web_ll);
            if (webLl == null) {
                break missingId;
            }
            // The arguments are positional and several share a type, so their order must match the
            // constructor's parameter list; the root cast requires a RelativeLayout.
            return new ActivityTopicDetailBinding((RelativeLayout) rootView, appBarLayout,
                    blurTopBg, commentBtn, headIv, headerFlBinding, nameTv, titleBar, titleBarTv,
                    webLl);
        }
        // Reached only through a break; id then holds the first child id not found, for example
        // title_bar's id if every earlier lookup succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
