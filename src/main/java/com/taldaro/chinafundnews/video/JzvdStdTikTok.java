/*
 * Adapts the stock JzvdStd player for short videos. The top bar stays hidden, the bottom bar
 * always shows, an animated APNG image replaces the loading spinner, and tapping the video or
 * reaching the end simulates a start-button tap. Playback position is stored per URL through
 * JZProgressUtils: saved on pause and on reset while playing or paused, read back 100 ms after
 * preparing and applied as a seek, and set to 0 on completion. The chained document setters only
 * label the SystemLogErrorEvent sent from onError, and ShortVideoListener hears start-button
 * clicks.
 */
package com.taldaro.chinafundnews.video;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.zensanex.datacollect.DataAnalysisSdk;
import com.zensanex.datacollect.model.bean.SystemLogErrorEvent;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.loader.AssetStreamLoader;
import com.taldaro.chinafundnews.R;
import com.taldaro.chinafundnews.utils.JZProgressUtils;
import com.taldaro.common.utils.LogUtil;
import com.taldaro.common.utils.RxHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class JzvdStdTikTok extends JzvdStd {

    private ImageView ivLoading;
    private ShortVideoListener shortVideoListener;
    /**
     * Document details used only for error reports; any value never set is sent as null.
     */
    private String mDocId;
    private String mDocType;
    private String mChannelId;
    private String mVideoUrl;
    private String mDocTitle;

    /**
     * Each setter returns this so all fields can be set in one chain.
     */
    public JzvdStdTikTok setDocId(String docId){
        this.mDocId = docId;
        return this;
    }
    public JzvdStdTikTok setDocType(String docType){
        this.mDocType = docType;
        return this;
    }
    public JzvdStdTikTok setChannelId(String channelId){
        this.mChannelId = channelId;
        return this;
    }
    public JzvdStdTikTok setVideoUrl(String url){
        this.mVideoUrl = url;
        return this;
    }
    public JzvdStdTikTok setDocTitle(String title){
        this.mDocTitle = title;
        return this;
    }

    public JzvdStdTikTok(Context context) {
        super(context);
    }

    public JzvdStdTikTok(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init( context );
        ivLoading = (ImageView)findViewById( R.id.ivLoading );
        // The loading image is an animated PNG read from the assets file load_v.png, limited to
        // three loops.
        AssetStreamLoader loader = new AssetStreamLoader(jzvdContext, "load_v.png");
        APNGDrawable drawable = new APNGDrawable(loader);
        drawable.setLoopLimit(3);
        ivLoading.setImageDrawable(drawable);
        // The top bar starts hidden; changeUiToNormal and onClickUiToggle hide it again after the
        // parent shows it.
        topContainer.setVisibility( View.GONE );
        posterImageView.setScaleType( ImageView.ScaleType.FIT_CENTER );
    }

    @Override
    public int getLayoutId() {
        return R.layout.short_video_view;
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        topContainer.setVisibility( View.GONE );
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int posterImg, int bottomPro, int retryLayout) {
        topContainer.setVisibility(topCon);
        bottomContainer.setVisibility( View.VISIBLE );
        startButton.setVisibility(startBtn);
        posterImageView.setVisibility(posterImg);
        bottomProgressBar.setVisibility( View.GONE );
        mRetryLayout.setVisibility(retryLayout);
        loadingProgressBar.setVisibility( View.GONE );
        ivLoading.setVisibility( loadingPro );
    }


    @Override
    public void dissmissControlView() {
        if (state != STATE_NORMAL
                && state != STATE_ERROR
                && state != STATE_AUTO_COMPLETE) {
            post(new Runnable() {
                @Override
                public void run() {
                    topContainer.setVisibility( View.INVISIBLE );
                    startButton.setVisibility( View.INVISIBLE );
                    if (clarityPopWindow != null) {
                        clarityPopWindow.dismiss();
                    }
                    if (screen != SCREEN_TINY) {
                        bottomProgressBar.setVisibility( View.GONE );
                    }
                }
            });
        }
    }

    @Override
    public void onClickUiToggle() {
        // After the parent toggles the controls, a simulated start-button tap runs the start
        // button's click handling, so a tap on the video acts like pressing start. The top bar is
        // then hidden again.
        super.onClickUiToggle();
        Log.i( "JZVD", "click blank" );
        startButton.performClick();
        topContainer.setVisibility( View.GONE );
    }

    @Override
    public void updateStartImage() {
        if (state == STATE_PLAYING) {
            startButton.setVisibility(View.INVISIBLE);
            startButton.setImageResource(R.drawable.tiktok_play_tiktok);
            replayTextView.setVisibility(View.GONE);
        } else if (state == STATE_ERROR) {
            startButton.setVisibility(View.INVISIBLE);
            replayTextView.setVisibility(View.GONE);
        } else if (state == STATE_AUTO_COMPLETE) {
            startButton.setVisibility(View.VISIBLE);
            startButton.setImageResource(R.drawable.tiktok_play_tiktok);
            replayTextView.setVisibility(View.GONE);
            startButton.performClick();
        }else{
            startButton.setImageResource(R.drawable.tiktok_play_tiktok);
            replayTextView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void clickStart() {
        super.clickStart();
        if( null!=shortVideoListener ){
            shortVideoListener.clickStartBtn();
        }
    }

    public void setShortVideoListener( ShortVideoListener videoListener ){
        shortVideoListener = videoListener;
    }

    @Override
    public void onError(int what, int extra) {
        super.onError( what, extra );
        String exString = "errorCode=" + what + "extra=" + extra;
        DataAnalysisSdk.SystemLogEvent( new SystemLogErrorEvent( mDocId,mDocType, mChannelId, mDocTitle, mVideoUrl, exString,"") );
    }

    public interface ShortVideoListener{
        void clickStartBtn();
    }

    /**
     * Shows the stock spinner directly; the next setAllControlsVisiblity call hides it again.
     */
    public void showLoading(){
        try {
            loadingProgressBar.setVisibility( View.VISIBLE );
        }catch (Exception exception){

        }
    }

    public void hideLoading(){
        try {
            loadingProgressBar.setVisibility( View.GONE );
        }catch (Exception exception){
        }
    }

    @Override
    public void onStatePreparing() {
        // The saved-position lookup is delayed 100 ms and runs only if a current player with a
        // media interface exists by then. It reads Jzvd.CURRENT_JZVD, which need not be this view.
        super.onStatePreparing();
        try {
            postDelayed(() -> {
                if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.mediaInterface != null) {
                    seekProgress();
                }
            },100L);
        }catch (Exception ignored) {
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        super.onVideoSizeChanged(width, height);
    }

    private void seekProgress() {
        // Looks up the saved position for the current player's URL inside an Observable composed
        // with RxHelper.io_main(). A lookup failure goes to onError, which ignores it, so no seek
        // happens.
        Observable.create( (ObservableOnSubscribe<Object>) emitter -> {
            LogUtil.INSTANCE.d( "JZVD", "获取视频保存进度开始，key：$targetUrl" );
            try {
                emitter.onNext( JZProgressUtils.Companion.getInstance()
                        .getSavedVideoProgress( Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl().toString() ) );
            }catch (Exception e){
                emitter.onError( null );
            }
        } ).compose( RxHelper.io_main() ).subscribe( new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object s) {
                LogUtil.INSTANCE.d( "JZVD", "获取视频保存进度结束1，key：$targetUrl，进度：$targetUrlSeek" );
                try {
                    // Only a Long above zero seeks. A stored 42000 makes the current player seek
                    // to 42000, while 0 (written on completion) or a non-Long result leaves the
                    // position alone. The player is checked again because it may be gone by the
                    // time the lookup returns.
                    if (s instanceof Long) {
                        long seek = (long) s;
                        LogUtil.INSTANCE.d( "JZVD", "获取视频保存进度结束2,进度：" + seek );
                        if (seek > 0) {
                            if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.mediaInterface != null) {
                                LogUtil.INSTANCE.d( "JZVD", "开始加载视频缓存进度,进度："+seek );
                                Jzvd.CURRENT_JZVD.mediaInterface.seekTo(seek);
                            }
                        }
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onError(Throwable t) {
            }


            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Keys the saved position by this view's current URL, the same string seekProgress reads from
     * the current player. Failures are swallowed and nothing is saved.
     */
    private void saveVideoProgress() {
        try {
            long seek = getCurrentPositionWhenPlaying();
            JZProgressUtils.Companion.getInstance().saveVideoProgress( jzDataSource.getCurrentUrl().toString(), seek);
        }catch (Exception e){

        }
    }

    private void resetVideoProgress(){
        try {
            JZProgressUtils.Companion.getInstance().saveVideoProgress( jzDataSource.getCurrentUrl().toString(), 0);
        }catch (Exception e){

        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        LogUtil.INSTANCE.d( "JZVD","播放暂停，保存进度" );
        saveVideoProgress();
    }

    @Override
    public void reset() {
        Log.i("JZVD", "reset  [" + this.hashCode() + "] ");
        mTouchingProgressBar = false;
        // The position is saved before onStateNormal changes the state and before the media
        // interface is released, while it can still be read. Other states save nothing.
        if( state==STATE_PLAYING || state==STATE_PAUSE ){
            LogUtil.INSTANCE.d( "JZVD","reset方法回调，保存进度,当前状态：" + state );
            saveVideoProgress();
        }
        cancelProgressTimer();
        dismissBrightnessDialog();
        dismissProgressDialog();
        dismissVolumeDialog();
        onStateNormal();
        textureViewContainer.removeAllViews();

        AudioManager mAudioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        JZUtils.scanForActivity(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mediaInterface != null) {
            mediaInterface.release();
        }
        cancelDismissControlViewTimer();

        unregisterWifiListener( getApplicationContext() );
    }

    @Override
    public void onCompletion() {
        Runtime.getRuntime().gc();
        Log.i("JZVD", "onAutoCompletion  [" + this.hashCode() + "] ");
        cancelProgressTimer();
        dismissBrightnessDialog();
        dismissProgressDialog();
        dismissVolumeDialog();
        onStateAutoComplete();

        mediaInterface.release();
        JZUtils.scanForActivity(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (screen == SCREEN_FULLSCREEN) {
            if (CONTAINER_LIST.size() == 0) {
                clearFloatScreen();
            } else {
                gotoNormalCompletion();
            }
        }
        cancelDismissControlViewTimer();
        resetVideoProgress();
    }

}
