/*
 * Live-stream player view built on the JzvdStd player. It uses its own layout with a bottom
 * play/pause button, a refresh icon and a share icon, and it passes taps and player state changes
 * to one LiveVideoListener set by the host. The clickPlayOrPause flag is set by a manual
 * play/pause tap and cleared before a restart is handed to the listener; onStatePlaying reads it
 * to choose between keeping the controls up for a while or hiding them at once. For fullscreen the
 * view moves itself into the activity's decor view and later returns to the slot it left. Playback
 * errors are reported to the analytics SDK with the document fields set through the chained
 * setters.
 */
package com.taldaro.chinafundnews.video;

import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.jzvd.JZUtils;
import cn.jzvd.JzvdStd;

import com.zensanex.datacollect.DataAnalysisSdk;
import com.zensanex.datacollect.model.bean.SystemLogErrorEvent;
import com.taldaro.chinafundnews.R;
import com.taldaro.common.utils.LogUtil;
import com.taldaro.common.utils.SizeUtil;

public class LiveVideoView extends JzvdStd {


    public LiveVideoView(Context context) {
        super(context);
    }

    public LiveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every callback is invoked only after a null check on liveVideoListener, so with no listener
     * set these events are dropped.
     */
    public interface LiveVideoListener {
        void onStartClicked();

        void onRefresh();

        /**
         * Fired from onStateAutoComplete, after the base class has handled completion.
         */
        void onLiveComplete();

        //流失败
        void onLiveLoadingFailed();

        void clickShareBtn();

        /**
         * Fired after every start/pause tap that passes the URL check, and after the base start
         * button's clickStart.
         */
        void clickPlayOrPause();
    }

    /**
     * These fields are only read by onError for the error report; any setter that was never called
     * leaves its field null in that report.
     */
    private String mDocId;
    private String mDocType;
    private String mDocTitle;
    private String mChannelId;
    private String mVideoUrl;

    /**
     * Each setter returns this so calls can be chained.
     */
    public LiveVideoView setDocId(String mDocId) {
        this.mDocId = mDocId;
        return this;
    }

    public LiveVideoView setDocType(String docType) {
        this.mDocType = docType;
        return this;
    }

    public LiveVideoView setChannelId(String channelId) {
        this.mChannelId = channelId;
        return this;
    }

    public LiveVideoView setVideoUrl(String videoUrl) {
        this.mVideoUrl = videoUrl;
        return this;
    }

    public LiveVideoView setDocTitle(String docTitle) {
        this.mDocTitle = docTitle;
        return this;
    }

    /**
     * Views from layout_live_video_view, looked up in init; every handler below assumes these
     * lookups succeeded.
     */
    private LinearLayout layout_bottom;
    private ImageView start_bottom;


    private ProgressBar loading;
    private ImageView iv_refresh;


    private ImageView shareIv;

    /**
     * Left empty on purpose, so the base class's resize requests never change the start button.
     */
    @Override
    public void changeStartButtonSize(int size) {
        //保持开始按钮原有大小
    }

    @Override
    public void init(Context context) {
        // The lookups come after super.init so the base setup has run before these views are
        // fetched.
        super.init(context);
        layout_bottom = findViewById(R.id.layout_bottom);
        start_bottom = findViewById(R.id.start_bottom);
        loading = findViewById(R.id.loading);
        iv_refresh = findViewById(R.id.iv_refresh);
        shareIv = findViewById(R.id.std_video_right_share);


        // The bottom button shares the same path as a tap handled by onClickStartOrPause.
        start_bottom.setOnClickListener(view -> onClickStartOrPause());

        iv_refresh.setOnClickListener(view -> {
            if (liveVideoListener != null) {
                // Clearing the flag means the next playing state hides the controls at once.
                // Without a listener the refresh tap does nothing.
                clickPlayOrPause = false;
                liveVideoListener.onRefresh();
            }
        });

        shareIv.setOnClickListener(v -> {
            if (liveVideoListener != null) {
                liveVideoListener.clickShareBtn();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_live_video_view;
    }

    /**
     * True after a manual play/pause tap; false after a refresh or a pause-state tap handed to the
     * listener. onStatePlaying reads it.
     */
    private boolean clickPlayOrPause;

    /**
     * The flag is set before the URL check, so it stays true even when the toast path returns
     * early.
     */
    public void onClickStartOrPause() {
        clickPlayOrPause = true;
        if (jzDataSource == null || jzDataSource.urlsMap.isEmpty() || jzDataSource.getCurrentUrl() == null) {
            Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
            return;
        }
        // NORMAL and AUTO_COMPLETE start playback here, and PLAYING pauses it. PAUSE does not
        // resume locally: it hands the restart to onStartClicked. Any other state, such as
        // preparing or error, only reaches the clickPlayOrPause notification below.
        if (state == STATE_NORMAL) {
            startVideo();
        } else if (state == STATE_PLAYING) {
            mediaInterface.pause();
            onStatePause();
        } else if (state == STATE_PAUSE) {
            if (liveVideoListener != null) {
                clickPlayOrPause = false;
                liveVideoListener.onStartClicked();
            }
        } else if (state == STATE_AUTO_COMPLETE) {
            startVideo();
        }

        if (liveVideoListener != null) {
            liveVideoListener.clickPlayOrPause();
        }
    }

    /**
     * The base start button runs its normal handling first, then reports the tap like the bottom
     * button does.
     */
    @Override
    protected void clickStart() {
        super.clickStart();
        if (liveVideoListener != null) {
            liveVideoListener.clickPlayOrPause();
        }
    }

    /**
     * super is not called: the state is set here and the control UI is chosen by the flag. A
     * manual tap keeps the controls up until the dismiss timer runs out; a refresh or
     * listener-driven start clears them right away.
     */
    @Override
    public void onStatePlaying() {
        state = STATE_PLAYING;
        if (clickPlayOrPause)
            startDismissControlViewTimer();
        else
            changeUiToPlayingClear();

        // Selected marks the bottom button as playing; onStatePause clears it.
        start_bottom.setSelected(true);

        loading.setVisibility(View.GONE);
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        start_bottom.setSelected(false);
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (liveVideoListener != null) {
            liveVideoListener.onLiveComplete();
        }
    }

    /**
     * Undoes the fullscreen side padding and puts the normal-size icon back on the fullscreen
     * button.
     */
    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        layout_bottom.setPadding(0, 0, 0, 0);
        fullscreenButton.setImageResource(R.drawable.full_screen);
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        // In fullscreen the bottom bar gets 34dp of padding on the left and 30dp on the right.
        layout_bottom.setPadding((int) SizeUtil.INSTANCE.dp2px(34, getContext()), 0, (int) SizeUtil.INSTANCE.dp2px(30, getContext()), 0);
    }

    /**
     * A new brightness, volume or seek gesture is only picked here in fullscreen. The volume and
     * brightness blocks below run whenever their flag is already set.
     */
    @Override
    protected void touchActionMove(float mDownX, float mDownY) {
        // The parameters shadow the fields. The parameters hold the current touch point, and
        // this.mDownX/this.mDownY hold the point where the finger went down.
        float x = mDownX - this.mDownX;
        float y = mDownY - this.mDownY;
        float absX = Math.abs(x);
        float absY = Math.abs(y);

        if (screen == SCREEN_FULLSCREEN) {
            // Drags that began past the screen width or inside the status bar height are ignored.
            if (this.mDownX > JZUtils.getScreenWidth(getContext()) || this.mDownY < JZUtils.getStatusBarHeight(getContext())) {
                return;
            }
            // The gesture type is picked once per drag; once a flag is set, these checks are
            // skipped.
            if (!mChangePosition && !mChangeVolume && !mChangeBrightness) {
                if (absX > THRESHOLD || absY > THRESHOLD) {
                    cancelProgressTimer();
                    // A horizontal move of at least THRESHOLD means seeking, even when the
                    // vertical move is larger too.
                    if (absX >= THRESHOLD) {
                        // 全屏模式下的CURRENT_STATE_ERROR状态下,不响应进度拖动事件.
                        if (state != STATE_ERROR) {
                            mChangePosition = true;
                            mGestureDownPosition = getCurrentPositionWhenPlaying();
                        }
                    } else {
                        //如果y轴滑动距离超过设置的处理范围，那么进行滑动事件处理
                        if (this.mDownX < mScreenHeight * 0.5f) {//左侧改变亮度
                            mChangeBrightness = true;
                            WindowManager.LayoutParams lp = JZUtils.getWindow(getContext()).getAttributes();
                            // A negative screenBrightness means the window follows the system
                            // value, which is read on a 0–255 scale. Otherwise the window's 0–1
                            // fraction is scaled to 0–255. If the setting is missing,
                            // mGestureDownBrightness keeps its previous value.
                            if (lp.screenBrightness < 0) {
                                try {
                                    mGestureDownBrightness = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                                    Log.i("JZVD", "current system brightness: " + mGestureDownBrightness);
                                } catch (Settings.SettingNotFoundException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                mGestureDownBrightness = lp.screenBrightness * 255;
                                Log.i("JZVD", "current activity brightness: " + mGestureDownBrightness);
                            }
                        } else {//右侧改变声音
                            mChangeVolume = true;
                            mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        }
                    }
                }
            }
        }
        if (mChangeVolume) {
            // Negated so that dragging up, which lowers y, raises the volume.
            y = -y;
            int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // A drag a third of mScreenHeight long covers the full range. For example, max 15, a
            // 200px drag up on 1080: 15*200*3/1080 = 8.33, truncated to 8 steps.
            int deltaV = (int) (max * y * 3 / mScreenHeight);
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mGestureDownVolume + deltaV, 0);
            //dialog中显示百分比
            int volumePercent = (int) (mGestureDownVolume * 100 / max + y * 3 * 100 / mScreenHeight);
            // Passing -y gives the dialog the original drag sign.
            showVolumeDialog(-y, volumePercent);
        }

        if (mChangeBrightness) {
            y = -y;
            // Same third-of-height scale on 0–255. For example, start 128 with a 360px drag up on
            // 1080: delta 255, and 383/255 ≥ 1 sets full brightness.
            int deltaV = (int) (255 * y * 3 / mScreenHeight);
            WindowManager.LayoutParams params = JZUtils.getWindow(getContext()).getAttributes();
            // The result is clamped to the range 0.01 to 1, so even a drag far down leaves
            // brightness at 0.01.
            if (((mGestureDownBrightness + deltaV) / 255) >= 1) {//这和声音有区别，必须自己过滤一下负值
                params.screenBrightness = 1;
            } else if (((mGestureDownBrightness + deltaV) / 255) <= 0) {
                params.screenBrightness = 0.01f;
            } else {
                params.screenBrightness = (mGestureDownBrightness + deltaV) / 255;
            }
            JZUtils.getWindow(getContext()).setAttributes(params);
            //dialog中显示百分比
            int brightnessPercent = (int) (mGestureDownBrightness * 100 / 255 + y * 3 * 100 / mScreenHeight);
            showBrightnessDialog(brightnessPercent);
        }
    }

    @Override
    public void changeUiToError() {
        // The two layouts differ only in the first visibility argument, which stays visible in
        // fullscreen.
        switch (screen) {
            case SCREEN_NORMAL:
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.VISIBLE,
                        View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStartImage();
                break;
            case SCREEN_FULLSCREEN:
                setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.VISIBLE,
                        View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStartImage();
                break;
            default:
                break;
        }
        // The listener hears about the failure whatever the screen mode, including the default
        // branch.
        if (liveVideoListener != null) {
            liveVideoListener.onLiveLoadingFailed();
        }
    }

    @Override
    public void updateStartImage() {
        // In the error state the start button is made visible, but its current image is kept. The
        // final branch sets the play image without touching the button's visibility.
        if (state == STATE_PLAYING) {
            startButton.setVisibility(View.VISIBLE);
            startButton.setImageResource(R.drawable.jz_click_pause_selector);
            replayTextView.setVisibility(View.GONE);
        } else if (state == STATE_ERROR) {
            startButton.setVisibility(View.VISIBLE);
            replayTextView.setVisibility(View.GONE);
        } else if (state == STATE_AUTO_COMPLETE) {
            startButton.setVisibility(View.VISIBLE);
            startButton.setImageResource(R.drawable.jz_click_replay_selector);
            replayTextView.setVisibility(View.VISIBLE);
        } else {
            startButton.setImageResource(R.drawable.jz_click_play_selector);
            replayTextView.setVisibility(View.GONE);
        }
    }


    /**
     * One listener at a time; setting a new one replaces the old, and null turns off every
     * callback.
     */
    private LiveVideoListener liveVideoListener;

    public void setLiveVideoListener(LiveVideoListener liveVideoListener) {
        this.liveVideoListener = liveVideoListener;
    }


    @Override
    public void gotoFullscreen() {
        gotoFullscreenTime = System.currentTimeMillis();

        // Assumes the view is attached to a ViewGroup; with no parent, vg.getContext() throws.
        ViewGroup vg = (ViewGroup) getParent();
        jzvdContext = vg.getContext();
        // The layout params, index and size are stored so gotoNormalScreen can put the view back
        // in the same slot.
        blockLayoutParams = this.getLayoutParams();

        blockIndex = vg.indexOfChild(this);
        blockWidth = this.getWidth();
        blockHeight = this.getHeight();

        vg.removeView(this);
        try {
            // gotoNormalScreen removes whatever child sits at blockIndex, which is what cloneAJzvd
            // places there. If cloning fails, that removal targets a different child or throws.
            cloneAJzvd(vg);
        } catch (Exception e) {
            LogUtil.INSTANCE.i("JZVD", "LiveVideoView cloneAJzvd exception" + " 342");
        }

        // CONTAINER_LIST works as a stack: pushed here and popped in gotoNormalScreen.
        CONTAINER_LIST.add(vg);

        // Each fullscreen step has its own try, so one failure only gets logged and does not stop
        // the steps after it.
        if (jzvdContext != null) {
            if (JZUtils.scanForActivity(jzvdContext) != null) {
                try {
                    ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    ((ViewGroup) (JZUtils.scanForActivity(jzvdContext)).getWindow().getDecorView()).addView(this, params);
                } catch (Exception e) {
                    LogUtil.INSTANCE.i("JZVD", "LiveVideoView gotoFullscreen exception" + " 294");
                }
            }
            try {
                setScreenFullscreen();
            } catch (Exception e) {
                LogUtil.INSTANCE.i("JZVD", "LiveVideoView setScreenFullscreen exception" + " 301");
            }
            try {
                JZUtils.hideStatusBar(jzvdContext);
            } catch (Exception e) {
                LogUtil.INSTANCE.i("JZVD", "LiveVideoView hideStatusBar exception" + " 302");
            }
            try {
                JZUtils.setRequestedOrientation(jzvdContext, FULLSCREEN_ORIENTATION);
            } catch (Exception e) {
                LogUtil.INSTANCE.i("JZVD", "LiveVideoView setRequestedOrientation exception" + " 308");
            }
            try {
                JZUtils.hideSystemUI(jzvdContext);
            } catch (Exception e) {
                LogUtil.INSTANCE.i("JZVD", "LiveVideoView hideSystemUI exception" + " 314");
            }
        }
    }

    @Override
    public void gotoNormalScreen() {
        // The order is the reverse of gotoFullscreen: leave the decor view, go back to the parent
        // slot, then restore the screen state and system UI.
        gobakFullscreenTime = System.currentTimeMillis();
        if (jzvdContext != null && JZUtils.scanForActivity(jzvdContext) != null) {
            try {
                ((ViewGroup) (JZUtils.scanForActivity(jzvdContext)).getWindow().getDecorView()).removeView(this);
            } catch (Exception e) {
                LogUtil.INSTANCE.i("JZVD", "LiveVideoView gotoNormalScreen exception" + " 313");
            }
        }

        try {
            // On an empty list getLast throws, the exception is caught and logged, and the pop is
            // skipped.
            CONTAINER_LIST.getLast().removeViewAt(blockIndex);
            CONTAINER_LIST.getLast().addView(this, blockIndex, blockLayoutParams);
            CONTAINER_LIST.removeLast();
        } catch (Exception e) {
            LogUtil.INSTANCE.d("JZVD", "LiveVideoView gotoNormalScreen addView exception:" + e.getMessage());
        }

        try {
            setScreenNormal();
        } catch (Exception e) {
            LogUtil.INSTANCE.d("JZVD", "LiveVideoView gotoNormalScreen setScreenNormal exception:"+e.getMessage());
        }
        try {
            // jzvdContext is not null-checked here; any exception this causes is caught and
            // logged.
            JZUtils.setRequestedOrientation(jzvdContext, NORMAL_ORIENTATION);
        } catch (Exception e) {
            LogUtil.INSTANCE.d("JZVD", "LiveVideoView gotoNormalScreen setRequestedOrientation exception:"+e.getMessage());
        }
        if (jzvdContext != null) {
            try {
                JZUtils.showStatusBar(jzvdContext);
            } catch (Exception e) {
                LogUtil.INSTANCE.d("JZVD", "LiveVideoView gotoNormalScreen showStatusBar exception:"+e.getMessage());
            }
            try {
                JZUtils.showSystemUI(jzvdContext);
            } catch (Exception e) {
                LogUtil.INSTANCE.d("JZVD", "LiveVideoView gotoNormalScreen showSystemUI exception:"+e.getMessage());
            }
        }
    }

    /**
     * The base error handling runs first, then the report is sent. For example, what=1 and
     * extra=-1004 give "errorCode=1extra=-1004", with no separator between the two parts.
     */
    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        String errorCode = "errorCode=" + what + "extra=" + extra;
        DataAnalysisSdk.SystemLogEvent(new SystemLogErrorEvent(mDocId, mDocType, mChannelId, mDocTitle, mVideoUrl, errorCode, ""));
    }


}
