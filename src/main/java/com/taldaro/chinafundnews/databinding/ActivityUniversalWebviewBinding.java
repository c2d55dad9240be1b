/*
 * Binds a layout with a LinearLayout root to one required LinearLayout child held in webLl.
 * inflate creates the tree without attaching it and passes the root to bind, which returns the
 * binding or throws a NullPointerException naming the missing id.
 */
package com.taldaro.chinafundnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaro.chinafundnews.R;

public final class ActivityUniversalWebviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout webLl;

    private ActivityUniversalWebviewBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout webLl) {
        this.rootView = rootView;
        this.webLl = webLl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUniversalWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is neither attached nor given layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUniversalWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_universal_webview, parent, false);
        if (attachToParent) {
            // parent is dereferenced here and must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUniversalWebviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The id is taken from com.taldaro.fundnews.R. The same constant is used for lookup and
            // error, so the message matches what was searched for.
            id = com.taldaro.fundnews.R.id.web_ll;
            LinearLayout webLl = rootView.findViewById(com.taldaro.fundnews.R.id.web_ll);
            if (webLl == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout with any other root type throws
            // ClassCastException here.
            return new ActivityUniversalWebviewBinding((LinearLayout) rootView, webLl);
        }
        // The message carries the resource name in package:type/entry form, which ends in
        // id/web_ll for the lookup above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
