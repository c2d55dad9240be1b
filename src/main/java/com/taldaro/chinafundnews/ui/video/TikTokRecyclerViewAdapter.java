/*
 * Shows video news items as RecyclerView pages, each with a looping player, a logo and title for
 * the source, and the item's digest text. The constructor keeps the given list. If that list has
 * 20 or more items, it also asks ApiHelper for a channel list and swaps in any non-empty result.
 * Binding reads each item's metadata on every bind, so recycled pages always show the current
 * item. getItem gives callers the item behind a page position.
 */
package com.taldaro.chinafundnews.ui.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZDataSource;

import com.bumptech.glide.Glide;
import com.taldaro.chinafundnews.R;
import com.taldaro.chinafundnews.entity.InfoBean;
import com.taldaro.chinafundnews.server.ApiHelper;
import com.taldaro.chinafundnews.video.JZMediaExo;
import com.taldaro.chinafundnews.video.JzvdStdTikTok;
import com.taldaro.common.utils.GlideUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class TikTokRecyclerViewAdapter extends RecyclerView.Adapter<TikTokRecyclerViewAdapter.MyViewHolder> {
    private Context context;
    private List<InfoBean> list;

    public TikTokRecyclerViewAdapter(Context context, List<InfoBean> list) {
        this.context = context;
        this.list = list;

        // A null list, or one with fewer than 20 items, is kept as given and no request is made.
        if (list != null && list.size() >= 20) {
            ApiHelper.getDocListByChannel(0,100,"dsp").subscribe(new Observer<List<InfoBean>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(List<InfoBean> infoBeans) {
                    // A null or empty response leaves the current list in place, and errors and
                    // completion are ignored.
                    if (infoBeans != null && infoBeans.size()>0){
                        // The reference is replaced rather than merged, so after the refresh every
                        // position points into the new list.
                        TikTokRecyclerViewAdapter.this.list = infoBeans;
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_tiktok, viewGroup, false);
        return new MyViewHolder(root);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        // Each item must carry metadata with a video doc, because the URL and the digest both come
        // from it.
        InfoBean.MetaInfo doc = list.get(i).getMetaInfo();
        JZDataSource jzDataSource = new JZDataSource(doc.getVideoDoc().getUrl(), "");
        // Looping makes a page's video restart when it ends instead of stopping.
        jzDataSource.looping = true;
        holder.jzvdStd.setUp(jzDataSource, 0, JZMediaExo.class);
        final String defaultTitle = "示例新闻";
        List<InfoBean.MetaInfo.Label> label_list = doc.getClassify();
        String logo = "";
        String title = defaultTitle;
        // Only the first label counts: its head becomes the logo and its name the title, falling
        // back to the default. Example: a label with head "a.png" and an empty name gives logo
        // "a.png" and the default title. With no labels the source is used for the title, and the
        // logo stays empty.
        if(label_list != null && label_list.size() > 0){
            InfoBean.MetaInfo.Label label = label_list.get(0);
            if(label != null) {
                logo = TextUtils.isEmpty(label.getLabelHead()) ? "" : label.getLabelHead();
                title = TextUtils.isEmpty(label.getLabelName()) ? defaultTitle : label.getLabelName();
            }
        } else {
            title = TextUtils.isEmpty(doc.getSource()) ? defaultTitle : doc.getSource();
        }

        if (logo != null && !TextUtils.isEmpty(logo)) {
            // The circle logo is used both while the image loads and if the load fails.
            GlideUtil.INSTANCE.loadCircleImage(holder.iv, logo, R.drawable.ic_logo_circle, R.drawable.ic_logo_circle);
        } else {
            // A recycled page drops the logo, and any load still running for it, of the item it showed before.
            Glide.with(context).clear(holder.iv);
            holder.iv.setImageDrawable(null);
        }
        holder.tvSource.setText(title);
        holder.tvDigest.setText(doc.getVideoDoc().getContent());
    }

    @Override
    public int getItemCount() {
        // The count follows whichever list is current, including one swapped in by the request.
        return list.size();
    }

    public InfoBean getItem(int position){
        return list.get(position);
    }

    /**
     * Looks up the views once when a page is inflated, so binding does not have to search for them
     * again.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tvSource;
        TextView tvDigest;
        JzvdStdTikTok jzvdStd;

        public MyViewHolder(View view) {
            super(view);
            jzvdStd = view.findViewById(R.id.videoplayer);
            tvDigest = view.findViewById(R.id.tvDigest);
            tvSource = view.findViewById(R.id.tvSource);
            iv = view.findViewById(R.id.iv);
        }
    }
}
