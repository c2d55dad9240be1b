// Stand-in for Umeng ULink's MobclickLink (com.umeng.umlink): splits a link that opened the app into its
// path and query parameters and hands them to onLink; no link (null) means nothing to do.
package com.umeng.umlink;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;

public class MobclickLink {

    public static void handleUMLinkURI(Context context, Uri uri, UMLinkListener listener) {
        if (uri == null || listener == null) return;
        HashMap<String, String> params = new HashMap<>();
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) params.put(name, uri.getQueryParameter(name));
        }
        listener.onLink(uri.getPath(), params);
    }
}
