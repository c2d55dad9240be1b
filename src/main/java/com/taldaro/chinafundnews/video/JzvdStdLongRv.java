/*
 * Extends JzvdStdRv with two extra overlay buttons, picture-and-picture and right share. Their
 * clicks, the speed button and load failures are forwarded to an optional ReviewVideoListener.
 * Start clicks and the playing, pause and completion states go to an optional
 * ReviewPlayVideoListener. The two buttons follow the bottom bar through setAllControlsVisiblity
 * and are hidden with the other controls in dissmissControlView. gotoFullscreenTinyWindow moves
 * this view from its parent into the activity's decor view and pushes that parent onto
 * CONTAINER_LIST, and gotoNormalScreen and gotoNormalScreenTinyWindow pop the most recently pushed
 * container and put the view back at the saved blockIndex.
 */
package com.taldaro.chinafundnews.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.jzvd.JZUtils;

import com.zensanex.datacollect.DataAnalysisSdk;
import com.zensanex.datacollect.model.bean.SystemLogErrorEvent;
import com.taldaro.chinafundnews.R;
import com.taldaro.common.utils.LogUtil;
import com.taldaro.video.IFullScreen;

public class JzvdStdLongRv extends JzvdStdRv {
    /**
     * Picture-and-picture and share buttons from the custom layout; they are null until init runs,
     * so methods that touch them before then either throw or, in setAllControlsVisiblity, silently
     * do nothing.
     */
    private ImageView videoPicAndPicImv,videoRightShareImv;
    /**
     * Both listeners are optional: every callback site checks for null, and each setter replaces
     * any earlier listener.
     */
    private ReviewVideoListener reviewVideoListener;
    private ReviewPlayVideoListener reviewVideoPlayListener;


    public JzvdStdLongRv(Context context) {
        super(context);
    }

    public JzvdStdLongRv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Valid only after init; takes a View visibility constant, and the value is overwritten the
     * next time setAllControlsVisiblity or dissmissControlView runs.
     */
    public void setVideoPicAndPicImvVisiblity(int visiblity ){
        videoPicAndPicImv.setVisibility( visiblity );
    }

    @Override
    public void init(Context context) {
        // The parent init runs first so the layout and inherited views such as tvSpeed exist
        // before the lookups and click handlers below.
        super.init(context);
        videoPicAndPicImv = (ImageView)findViewById( R.id.std_video_picture_and_picture );
        videoRightShareImv = (ImageView)findViewById( R.id.std_video_right_share );
        videoPicAndPicImv.setOnClickListener( view -> {
            if( null!=reviewVideoListener ){
                reviewVideoListener.clickPicAndPicBtn();
            }
        } );
        videoRightShareImv.setOnClickListener( view -> {
            if( null!=reviewVideoListener ){
                reviewVideoListener.clickRightShareBtn();
            }
        } );
        // Replaces the inherited speed-button handler. It tints the label, shows the backdrop and
        // opens the speed list for the current mode: llVideoSpeeds2 in fullscreen, llVideoSpeeds
        // otherwise. Only then does it notify the listener.
        tvSpeed.setOnClickListener(view -> {
            tvSpeed.setTextColor(Color.parseColor("#E7C397"));
            speedFullScreenBg.setVisibility(VISIBLE);
            if (screen == SCREEN_FULLSCREEN) {
                showSpeedChoices(llVideoSpeeds2);
            } else {
                showSpeedChoices(llVideoSpeeds);
            }
            if( null!=reviewVideoListener ){
                reviewVideoListener.clickSpeedBtn();
            }
        });
    }

    @Override
    public void changeUiToError() {
        switch (screen) {
            case SCREEN_NORMAL:
                setAllControlsVisiblity(INVISIBLE, INVISIBLE, VISIBLE,
                        INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
            case SCREEN_FULLSCREEN:
                setAllControlsVisiblity(VISIBLE, INVISIBLE, VISIBLE,
                        INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
            case SCREEN_TINY:
                break;
        }
        if( null!=reviewVideoListener ){
            reviewVideoListener.onReviewLoadingFailed();
        }
    }

    @Override
    public void updateStartImage() {
        if (state == STATE_PLAYING) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.icon_video_pause);
            replayTextView.setVisibility(GONE);
        } else if (state == STATE_ERROR) {
            startButton.setVisibility(VISIBLE);
            replayTextView.setVisibility(GONE);
        } else if (state == STATE_AUTO_COMPLETE) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.jz_click_replay_selector);
            replayTextView.setVisibility(VISIBLE);
        }else{
            startButton.setImageResource(R.drawable.icon_video_start);
            replayTextView.setVisibility(GONE);
        }
    }

    public void setReviewVideoListener( ReviewVideoListener videoListener ){
        reviewVideoListener = videoListener;
    }

    public void setReviewPlayVideoListener( ReviewPlayVideoListener videoListener ){
        reviewVideoPlayListener = videoListener;
    }

    @Override
    protected void clickStart() {
        super.clickStart();
        if( null!=reviewVideoPlayListener ){
            reviewVideoPlayListener.clickStartBtn();
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if( null!=reviewVideoPlayListener ){
            reviewVideoPlayListener.playing();
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if( null!=reviewVideoPlayListener ){
            reviewVideoPlayListener.pause();
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if( null!=reviewVideoPlayListener ){
            reviewVideoPlayListener.playFinish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_long_rv_std;
    }

    @Override
    public void gotoNormalScreen() {
        gobakFullscreenTime = System.currentTimeMillis();
        if (jzvdContext != null && JZUtils.scanForActivity(jzvdContext) != null) {
            try {
                ViewGroup vg = (ViewGroup) (JZUtils.scanForActivity(jzvdContext).getWindow().getDecorView());
                vg.removeView(this);
            }catch (Exception e){
                LogUtil.INSTANCE.i("JZVD", "JzvdStdLongRv gotoFullscreen exception 433");
            }
        }
        try {
            // The child at blockIndex is removed and this view is inserted at the same index with
            // its saved layout params, keeping sibling order. The container is popped only if both
            // calls succeed.
            CONTAINER_LIST.getLast().removeViewAt(blockIndex);
            CONTAINER_LIST.getLast().addView(this, blockIndex, blockLayoutParams);
            CONTAINER_LIST.removeLast();
        } catch (Exception e){
            LogUtil.INSTANCE.d("JZVD", "JzvdStdLongRv gotoNormalScreen addView exception:"+e.getMessage());
        }
        try {
            setScreenNormal();
        } catch (Exception e){
            LogUtil.INSTANCE.d("JZVD", "JzvdStdLongRv gotoNormalScreen setScreenNormal exception:"+e.getMessage());
        }
        try {
            JZUtils.setRequestedOrientation(jzvdContext, NORMAL_ORIENTATION);
        } catch (Exception e){
            LogUtil.INSTANCE.d("JZVD", "JzvdStdLongRv gotoNormalScreen setRequestedOrientation exception:"+e.getMessage());
        }
        // Status bar and system UI are restored only when the host context implements IFullScreen.
        if (jzvdContext != null && jzvdContext instanceof IFullScreen) {
            try{
                JZUtils.showStatusBar(jzvdContext);
            } catch (Exception e){
                LogUtil.INSTANCE.d("JZVD", "JzvdStdLongRv gotoNormalScreen showStatusBar exception:"+e.getMessage());
            }
            try {
                JZUtils.showSystemUI(jzvdContext);
            } catch (Exception e){
                LogUtil.INSTANCE.d("JZVD", "JzvdStdLongRv gotoNormalScreen showSystemUI exception:"+e.getMessage());
            }
        }
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int posterImg, int bottomPro, int retryLayout) {
        // After the parent applies the visibilities, the two extra buttons mirror the bottom bar:
        // VISIBLE there makes them VISIBLE, while INVISIBLE or GONE makes them GONE. Any
        // exception, such as the buttons not yet being found, is ignored.
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, posterImg, bottomPro, retryLayout);
        try {
            if (bottomContainer.getVisibility()==VISIBLE) {
                videoPicAndPicImv.setVisibility( View.VISIBLE );
                videoRightShareImv.setVisibility( View.VISIBLE );
            } else {
                videoPicAndPicImv.setVisibility( View.GONE );
                videoRightShareImv.setVisibility( View.GONE );
            }
        }catch (Exception ignored){
        }
    }

    public void setTinyWindowViewGone(){
        bottomContainer.setVisibility( View.GONE );
        backButton.setVisibility(View.GONE);
        videoPicAndPicImv.setVisibility( View.GONE );
        videoRightShareImv.setVisibility( View.GONE );
        ivVolume.setVisibility( View.GONE );
        startButton.setVisibility( View.GONE );
        bottomProgressBar.setVisibility( View.GONE );
        fullscreenButton.setVisibility( View.GONE );
    }
    /**
     * Restores only the bottom bar, the two extra buttons, the bottom progress bar and the
     * fullscreen button. The back, volume and start buttons hidden by setTinyWindowViewGone stay
     * as they are.
     */
    public void setTinyWindowViewVisibility(){
        bottomContainer.setVisibility( View.VISIBLE );
        videoPicAndPicImv.setVisibility( View.VISIBLE );
        videoRightShareImv.setVisibility( View.VISIBLE );
        bottomProgressBar.setVisibility( View.VISIBLE );
        fullscreenButton.setVisibility( View.VISIBLE );
    }


    /**
     * Detaches this view from its parent and lays it over the whole activity decor view. It first
     * saves the parent's context plus this view's layout params, child index and size for the way
     * back. A failure in the first block skips pushing the parent onto CONTAINER_LIST, yet the
     * second block may still add the view to the decor view. Screen mode and orientation are not
     * changed here.
     */
    public void gotoFullscreenTinyWindow() {
        try {
            gotoFullscreenTime = System.currentTimeMillis();
            ViewGroup vg = (ViewGroup) getParent();
            jzvdContext = vg.getContext();
            blockLayoutParams = this.getLayoutParams();
            blockIndex = vg.indexOfChild(this);
            blockWidth = getWidth();
            blockHeight = getHeight();
            vg.removeView(this);
            cloneAJzvd(vg);
            CONTAINER_LIST.add(vg);
        }catch (Exception e){
            LogUtil.INSTANCE.i("JZVD", "JzvdStdRv gotoFullscreen exception 239");
        }
        if (jzvdContext != null && JZUtils.scanForActivity(jzvdContext) != null) {
            try {
                ViewGroup vg = (ViewGroup) (JZUtils.scanForActivity(jzvdContext).getWindow().getDecorView());
                vg.addView(this, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }catch (Exception e){
                LogUtil.INSTANCE.i("JZVD", "JzvdStdRv gotoFullscreen exception 433");
            }
        }
    }


    /**
     * Undoes gotoFullscreenTinyWindow with the same steps as gotoNormalScreen, except that the
     * status bar and system UI are not restored.
     */
    public void gotoNormalScreenTinyWindow() {
        gobakFullscreenTime = System.currentTimeMillis();
        if (jzvdContext != null && JZUtils.scanForActivity(jzvdContext) != null) {
            try {
                ViewGroup vg = (ViewGroup) (JZUtils.scanForActivity(jzvdContext).getWindow().getDecorView());
                vg.removeView(this);
            }catch (Exception e){
                LogUtil.INSTANCE.i("JZVD", "JzvdStdLongRv gotoFullscreen exception 433");
            }
        }
        try {
            CONTAINER_LIST.getLast().removeViewAt(blockIndex);
            CONTAINER_LIST.getLast().addView(this, blockIndex, blockLayoutParams);
            CONTAINER_LIST.removeLast();
        } catch (Exception e){
            LogUtil.INSTANCE.d("JZVD", "JzvdStdLongRv gotoNormalScreen addView exception:"+e.getMessage());
        }
        try {
            setScreenNormal();
        } catch (Exception e){
            LogUtil.INSTANCE.d("JZVD", "JzvdStdLongRv gotoNormalScreen setScreenNormal exception:"+e.getMessage());
        }
        try {
            JZUtils.setRequestedOrientation(jzvdContext, NORMAL_ORIENTATION);
        } catch (Exception e){
            LogUtil.INSTANCE.d("JZVD", "JzvdStdLongRv gotoNormalScreen setRequestedOrientation exception:"+e.getMessage());
        }
    }


    @Override
    public void dissmissControlView() {
        // Controls are hidden only while playback is active; in normal, error and auto-complete
        // states they stay shown. The work is posted to the view's message queue. Besides the base
        // controls it hides both extra buttons and any open speed list, and shows the thin bottom
        // progress bar except in the tiny screen.
        if (state != STATE_NORMAL
                && state != STATE_ERROR
                && state != STATE_AUTO_COMPLETE) {
            post(new Runnable() {
                @Override
                public void run() {
                    bottomContainer.setVisibility(INVISIBLE);
                    topContainer.setVisibility(INVISIBLE);
                    startButton.setVisibility(INVISIBLE);
                    videoPicAndPicImv.setVisibility( INVISIBLE );
                    videoRightShareImv.setVisibility( INVISIBLE );
                    if (screen != SCREEN_TINY) {
                        bottomProgressBar.setVisibility(VISIBLE);
                    }
                    try {
                        if (llVideoSpeeds.getVisibility() == VISIBLE) {
                            llVideoSpeeds.setVisibility(INVISIBLE);
                        }
                    } catch (Exception ignored) {
                    }
                    try {
                        if (llVideoSpeeds2.getVisibility() == VISIBLE) {
                            llVideoSpeeds2.setVisibility(INVISIBLE);
                        }
                    } catch (Exception ignored) {
                    }
                }
            });
        }
    }

    @Override
    public void onError(int what, int extra) {
        super.onError( what, extra );
        // Reports the error with the inherited document fields. For what=1 and extra=-1004 the
        // detail reads "errorCode=1extra=-1004", with no separator.
        String exString = "errorCode=" + what + "extra=" + extra;
        DataAnalysisSdk.SystemLogEvent( new SystemLogErrorEvent( mDocId,mDocType, mChannelId, mDocTitle, mVideoUrl, exString,"") );
    }

    public interface ReviewVideoListener{
        void clickSpeedBtn();
        void onReviewLoadingFailed();
        void clickPicAndPicBtn();
        void clickRightShareBtn();
    }
    public interface ReviewPlayVideoListener{
        void clickStartBtn();
        void playing();
        void pause();
        void playFinish();
    }
}
