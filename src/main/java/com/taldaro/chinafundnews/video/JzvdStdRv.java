/*
 * A video player view built on JzvdStd that adds a playback-speed picker, a mute toggle, per-URL
 * saving and restoring of the play position, a confirmation dialog before playing off Wi-Fi, and
 * error reporting. init wires the extra controls, and the state callbacks keep the speed label,
 * volume icon and saved position in step with playback. Pause and reset store the current position
 * under the data source URL, completion stores zero, and preparing schedules a seek to the stored
 * value. Speed, volume and seek calls act on the static Jzvd.CURRENT_JZVD. Fullscreen moves this
 * view into the activity's decor view and back, using the static CONTAINER_LIST and the saved
 * block fields to find the original slot.
 */
package com.taldaro.chinafundnews.video;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.zensanex.datacollect.DataAnalysisSdk;
import com.zensanex.datacollect.model.bean.SystemLogErrorEvent;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.taldaro.chinafundnews.R;
import com.taldaro.chinafundnews.speech.bridge.SpeechHelper;
import com.taldaro.chinafundnews.utils.JZProgressUtils;
import com.taldaro.common.utils.LogUtil;
import com.taldaro.common.utils.RxHelper;
import com.taldaro.common.utils.ThrottleUtil;
import com.taldaro.video.IFullScreen;
import com.taldaro.video.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Timer;

/**
 * The chained setters fill the mDoc fields, mVideoUrl and mChannelId, and onError is the only
 * method here that reads them.
 */
public class JzvdStdRv extends JzvdStd {
    protected ImageView ivVolume;
    /**
     * Mute state, starting unmuted. It flips on each tap of ivVolume that is not rejected as a
     * fast double click, and no state callback resets it.
     */
    private boolean hasVoice = true;
    /**
     * Label text of the chosen speed entry, such as "1.25x". Each list entry's text is compared
     * with it to pick the one to highlight.
     */
    protected String curSpeed = "1x";
    protected TextView tvSpeed;
    /**
     * A no-argument Handler binds to the looper of the constructing thread. It runs the
     * speed-panel auto-dismiss and the start-play notification.
     */
    private Handler mHandler = new Handler();
    protected View speedFullScreenBg;
    protected LinearLayout llVideoSpeeds;
    protected LinearLayout llVideoSpeeds2;
    protected View vSpeedSpace;
    protected String mDocId;
    protected String mDocType;
    protected String mDocTitle;
    protected String mVideoUrl;
    protected String mChannelId;
    private boolean isAtList;
    private ClickUi clickUi;
    private OnVideoStartPlayListener onVideoStartPlayListener;

    public JzvdStdRv(Context context) {
        super(context);
        // SAVE_PROGRESS is a static library flag, so setting it here changes it for every Jzvd
        // instance in the process.
        Jzvd.SAVE_PROGRESS = true;
    }

    public JzvdStdRv(Context context, AttributeSet attrs) {
        super(context, attrs);
        Jzvd.SAVE_PROGRESS = true;
    }

    /**
     * Each setter returns this, so calls can be chained, for example
     * setDocId(id).setDocType(type).setDocTitle(title).
     */
    public JzvdStdRv setDocId(String docId){
        mDocId = docId;
        return this;
    }

    public JzvdStdRv setDocType(String docType){ mDocType = docType;   return this;}
    public JzvdStdRv setChannelId(String channelId){ mChannelId = channelId;  return this;}

    public JzvdStdRv setVideoUrl(String videoUrl){
        mVideoUrl = videoUrl;
        return this;
    }

    public JzvdStdRv setDocTitle(String docTitle){
        mDocTitle = docTitle;
        return this;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        vSpeedSpace = findViewById(R.id.vSpeedSpace);
        tvSpeed = findViewById(R.id.tvSpeed);
        ivVolume = findViewById(R.id.ivVolume);
        llVideoSpeeds = findViewById(R.id.llVideoSpeeds);
        llVideoSpeeds2 = findViewById(R.id.llVideoSpeeds2);
        speedFullScreenBg = (View) findViewById(R.id.speedFullScreenBg);

        // The mute toggle changes the volume of CURRENT_JZVD's media interface, not a reference
        // held by this view. It passes 0 to mute and 100 to unmute.
        ivVolume.setOnClickListener(v -> {
            // A fast double tap does nothing, so the icon and hasVoice stay as they were.
            if (ThrottleUtil.isFastDoubleClick()) {
            } else {
                if (hasVoice) {
                    ivVolume.setImageResource(R.drawable.volume_off);
                    Jzvd.CURRENT_JZVD.mediaInterface.setVolume(0.0f, 0.0f);
                } else {
                    ivVolume.setImageResource(R.drawable.volume_on);
                    Jzvd.CURRENT_JZVD.mediaInterface.setVolume(100.0f, 100.0f);
                }
                // The flag flips only after the icon and volume are set, so the next tap takes the
                // opposite branch.
                hasVoice = !hasVoice;
            }
        });
        // The list that opens depends on the screen mode: llVideoSpeeds2 in fullscreen and
        // llVideoSpeeds otherwise. The backdrop shown here catches taps outside the list.
        tvSpeed.setOnClickListener(v -> {
            tvSpeed.setTextColor(Color.parseColor("#E7C397"));
            speedFullScreenBg.setVisibility(View.VISIBLE);

            if (screen == JzvdStd.SCREEN_FULLSCREEN) {
                showSpeedChoices(llVideoSpeeds2);
            } else {
                showSpeedChoices(llVideoSpeeds);
            }
        });
        speedFullScreenBg.setOnClickListener(v -> dismissSpeedChoices());
        setSpeedClickEvent(llVideoSpeeds);
        setSpeedClickEvent(llVideoSpeeds2);
    }

    /**
     * Only TextView children get a handler, and other children are skipped. Six labels map to a
     * speed. Tapping "1.5x" calls setSpeed(1.5f), sets tvSpeed to "1.5x", shows a "1.5x" toast,
     * stores "1.5x" in curSpeed and closes the panel. An unrecognised label leaves the speed and
     * tvSpeed unchanged but is still stored in curSpeed.
     */
    private void setSpeedClickEvent(LinearLayout llVideoSpeeds) {
        for (int i = 0; i < llVideoSpeeds.getChildCount(); i++) {
            View appCompatTextView = llVideoSpeeds.getChildAt(i);
            if (appCompatTextView instanceof TextView) {
                appCompatTextView.setOnClickListener(v -> {
                    llVideoSpeeds.setVisibility(View.GONE);
                    // This local shadows the field. The field is assigned separately through
                    // this.curSpeed further down, where this is the enclosing view because the
                    // handler is a lambda.
                    String curSpeed;
                    curSpeed = ((TextView) appCompatTextView).getText().toString();
                    if ("1x".equals(curSpeed)) {
                        Jzvd.CURRENT_JZVD.mediaInterface.setSpeed(1);
                        // At normal speed the button shows its generic label instead of "1x". The
                        // toast code maps that label back to "1x".
                        tvSpeed.setText("倍速");
                    } else if ("1.25x".equals(curSpeed)) {
                        Jzvd.CURRENT_JZVD.mediaInterface.setSpeed(1.25f);
                        tvSpeed.setText("1.25x");
                    } else if ("1.5x".equals(curSpeed)) {
                        Jzvd.CURRENT_JZVD.mediaInterface.setSpeed(1.5f);
                        tvSpeed.setText("1.5x");
                    }else if ("0.75x".equals(curSpeed)){
                        Jzvd.CURRENT_JZVD.mediaInterface.setSpeed(0.75f);
                        tvSpeed.setText("0.75x");
                    }else if ("2x".equals(curSpeed)){
                        Jzvd.CURRENT_JZVD.mediaInterface.setSpeed(2.0f);
                        tvSpeed.setText("2x");
                    }else if ("1.75x".equals(curSpeed)){
                        Jzvd.CURRENT_JZVD.mediaInterface.setSpeed(1.75f);
                        tvSpeed.setText("1.75x");
                    }

                    // The toast text set at creation is replaced before show. It is taken from
                    // tvSpeed, so an unmatched label toasts whatever tvSpeed already held.
                    Toast toast = Toast.makeText(getContext(), "1x", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);//可改变其屏幕上的位置
                    String tvSpeedText = tvSpeed.getText().toString();
                    tvSpeedText = "倍速".equals(tvSpeedText) ? "1x" : tvSpeedText;
                    toast.setText(tvSpeedText);
                    toast.show();
                    this.curSpeed = curSpeed;
                    dismissSpeedChoices();
                });
            }
        }
    }

    /**
     * Every entry is reset to white, and then the one equal to curSpeed gets the highlight colour.
     * The pending dismiss is removed before a new one is posted, so reopening the panel restarts
     * the 2800 ms countdown rather than adding a second one.
     */
    protected void showSpeedChoices(LinearLayout layout) {
        layout.setVisibility(View.VISIBLE);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View view = layout.getChildAt(i);

            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setTextColor(Color.parseColor("#ffffff"));
                if (textView.getText().toString().equals(curSpeed)) {
                    textView.setTextColor(Color.parseColor("#E7C397"));
                }
            }
        }

        mHandler.removeCallbacks(dismissSpeedChoiceRunnable);
        mHandler.postDelayed(dismissSpeedChoiceRunnable, 2800);
    }

    /**
     * Applies the same colouring as showSpeedChoices to the normal-screen list without showing it
     * or starting the dismiss timer.
     */
    private void setSpeedNormalInit() {
        try {
            for (int i = 0; i < llVideoSpeeds.getChildCount(); i++) {
                View view = llVideoSpeeds.getChildAt(i);
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    textView.setTextColor(Color.parseColor("#ffffff"));
                    if (textView.getText().toString().equals(curSpeed)) {
                        textView.setTextColor(Color.parseColor("#E7C397"));
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The fullscreen-list counterpart of setSpeedNormalInit, also without changing visibility.
     */
    private void setSpeedFullInit() {
        try {
            for (int i = 0; i < llVideoSpeeds2.getChildCount(); i++) {
                View view = llVideoSpeeds2.getChildAt(i);
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    textView.setTextColor(Color.parseColor("#ffffff"));
                    if (textView.getText().toString().equals(curSpeed)) {
                        textView.setTextColor(Color.parseColor("#E7C397"));
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Kept in a field so that removeCallbacks can match the exact instance posted earlier.
     */
    private final Runnable dismissSpeedChoiceRunnable = () -> dismissSpeedChoices();

    /**
     * Hides both lists whichever one was open, and returns the speed label to white after the
     * highlight set when it was tapped.
     */
    private void dismissSpeedChoices() {
        speedFullScreenBg.setVisibility(View.GONE);
        llVideoSpeeds.setVisibility(View.GONE);
        llVideoSpeeds2.setVisibility(View.GONE);
        tvSpeed.setTextColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * Does not call super. It repeats the state change, progress timer and clear UI itself. Each
     * time this state is entered other than from pause, the label and curSpeed go back to 1x, and
     * both lists are recoloured to match.
     */
    @Override
    public void onStatePlaying() {
        // This check has to come before the state is set to STATE_PLAYING, because it reads the
        // previous state. Resuming from pause keeps "1.5x", but starting from preparing goes back
        // to "1x".
        if (state != STATE_PAUSE) {
            tvSpeed.setText("倍速");
            curSpeed = "1x";
        }
        // Recolouring both lists here means whichever list opens next already marks the current
        // speed.
        setSpeedNormalInit();
        setSpeedFullInit();
        Log.i(TAG, "onStatePlaying  [" + this.hashCode() + "] ");
        state = STATE_PLAYING;
        startProgressTimer();
        changeUiToPlayingClear();
        // The volume icon is shown only in fullscreen. In normal screen it keeps whatever
        // visibility it had, and setScreenNormal hides it.
        if (screen == JzvdStd.SCREEN_FULLSCREEN) {
            ivVolume.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        // The mute button is hidden in the normal, completed and error states, and only
        // onStatePlaying or setScreenFullscreen shows it again.
        ivVolume.setVisibility(View.GONE);
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        ivVolume.setVisibility(View.GONE);
    }

    @Override
    public void onStateError() {
        super.onStateError();
        ivVolume.setVisibility(View.GONE);
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
       LogUtil.INSTANCE.d(TAG,"播放暂停，保存进度");
        // The position is stored on each pause, keyed by the current URL, so a later prepare of
        // the same URL can seek back to it.
        saveVideoProgress();
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int posterImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, posterImg, bottomPro, retryLayout);
        try {
            // Visibility values are logged only when a data source and URL exist, and retryLayout
            // is not logged.
            if (jzDataSource != null && jzDataSource.getCurrentUrl()!=null) {
                String url= jzDataSource.getCurrentUrl().toString();
                LogUtil.INSTANCE.d(TAG+"2","链接："+url+"top可见:"+ topCon+" [" + this.hashCode() + "] ");
                LogUtil.INSTANCE.d(TAG+"2","链接："+url+"bottomCon可见:"+ bottomCon+" [" + this.hashCode() + "] ");
                LogUtil.INSTANCE.d(TAG+"2","链接："+url+"startBtn可见:"+ startBtn+" [" + this.hashCode() + "] ");
                LogUtil.INSTANCE.d(TAG+"2","链接："+url+"loadingPro可见:"+ loadingPro+" [" + this.hashCode() + "] ");
                LogUtil.INSTANCE.d(TAG+"2","链接："+url+"posterImg可见:"+ posterImg+" [" + this.hashCode() + "] ");
                LogUtil.INSTANCE.d(TAG+"2","链接："+url+"tbottomPro可见:"+ bottomPro+" [" + this.hashCode() + "] ");
            }
        }catch (Exception e){
        }
    }
 /**
  * Reads the current play position and stores it under the current URL's string form. A missing
  * data source or URL raises an exception here that the catch absorbs, and nothing is saved.
  */
 private   void saveVideoProgress(){
        try{
            long progress = getCurrentPositionWhenPlaying();
            JZProgressUtils.Companion.getInstance().saveVideoProgress(jzDataSource.getCurrentUrl().toString(), progress);

        }catch (Exception e){

        }
 }

    /**
     * Stores 0 for the current URL. seekProgress seeks only when the stored value is above 0, so a
     * finished video next starts from the beginning.
     */
    private   void resetVideoProgress(){
        try{
            JZProgressUtils.Companion.getInstance().saveVideoProgress(jzDataSource.getCurrentUrl().toString(), 0);
        }catch (Exception e){

        }
    }


    /**
     * Runs the completion steps directly in this order: stop timers and dialogs, enter the
     * completed state, then release the player. Fullscreen is left afterwards. With an empty
     * CONTAINER_LIST there is no saved parent to return to, so the float screen is cleared
     * instead. The stored position is zeroed last.
     */
    @Override
    public void onCompletion() {
        Runtime.getRuntime().gc();
        Log.i(TAG, "onAutoCompletion  [" + this.hashCode() + "] ");
        cancelProgressTimer();
        dismissBrightnessDialog();
        dismissProgressDialog();
        dismissVolumeDialog();
        onStateAutoComplete();
        mediaInterface.release();
        // Clearing FLAG_KEEP_SCREEN_ON lets the screen turn off again once playback has ended.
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

    /**
     * Restores the inline look: narrower title padding, no speed spacer or volume button, and a
     * 30dp bottom bar. The cast requires bottomContainer to sit in a RelativeLayout.
     */
    public void setScreenNormal() {
        super.setScreenNormal();
        titleTextView.setPadding((int) Utils.dp2px(10f), (int) Utils.dp2px(2f),
                (int) Utils.dp2px(10f), 0);
        vSpeedSpace.setVisibility(View.GONE);
        ivVolume.setVisibility(View.GONE);
        fullscreenButton.setImageResource(R.drawable.full_screen);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomContainer.getLayoutParams();
        lp.height = (int) Utils.dp2px(30f);
        bottomContainer.setLayoutParams(lp);
    }

    /**
     * Fullscreen uses a 40dp bottom bar and wider title padding, shows the speed spacer and volume
     * button, and hides the battery and time row.
     */
    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        titleTextView.setPadding((int) Utils.dp2px(46f), (int) Utils.dp2px(10f),
                (int) Utils.dp2px(80f), 0);
        batteryTimeLayout.setVisibility(View.GONE);

        vSpeedSpace.setVisibility(View.VISIBLE);
        ivVolume.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomContainer.getLayoutParams();
        lp.height = (int) Utils.dp2px(40f);
        bottomContainer.setLayoutParams(lp);
    }

    /**
     * In error the button is INVISIBLE, so it keeps its layout space. The last branch sets only
     * the image and leaves the button's visibility as it was.
     */
    @Override
    public void updateStartImage() {
        if (state == STATE_PLAYING) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.icon_video_pause);
            replayTextView.setVisibility(GONE);
        } else if (state == STATE_ERROR) {
            startButton.setVisibility(INVISIBLE);
            replayTextView.setVisibility(GONE);
        } else if (state == STATE_AUTO_COMPLETE) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.jz_click_replay_selector);
            replayTextView.setVisibility(VISIBLE);
        } else {
            startButton.setImageResource(R.drawable.icon_video_start);
            replayTextView.setVisibility(GONE);
        }
    }

    public void setClickUi(ClickUi clickUi) {
        this.clickUi = clickUi;
    }

    public boolean isAtList() {
        return isAtList;
    }

    /**
     * Passing true hides the bottom bar, but passing false does not show it again.
     */
    public void setAtList(boolean atList) {
        isAtList = atList;
        if (isAtList) {
            bottomContainer.setVisibility(GONE);
        }
    }

    /**
     * After the library starts playback, the ClickUi callback runs if one is set, and then
     * SpeechHelper is paused.
     */
    @Override
    public void startVideo() {
        super.startVideo();

        if (this.clickUi != null) {
            this.clickUi.onClickStart();
        }

        SpeechHelper.INSTANCE.pause();
    }

    public void showLoading() {
        loadingProgressBar.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingProgressBar.setVisibility(View.GONE);
    }


    /**
     * If playing off Wi-Fi was already allowed, playback proceeds without a dialog. From pause
     * this goes through a click on the start button, otherwise through startVideo. If it was not
     * allowed, a dialog asks first.
     */
    public void showWifiDialog() {
        SharedPreferences sp = getContext().getSharedPreferences("qscn.pref", Context.MODE_PRIVATE);
        // The choice is stored as a string. Boolean.parseBoolean gives true only for "true" in any
        // letter case, so a missing or other value means not allowed.
        boolean allow = Boolean.parseBoolean(sp.getString("allow_play_without_wifi", "false"));
        if (allow){
            if (this.state == Jzvd.STATE_PAUSE) {
                startButton.performClick();
            } else {
                startVideo();
            }
            return;
        }
        try{
            View localView = LayoutInflater.from(jzvdContext).inflate(R.layout.dialog_confirm_network, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(jzvdContext);
            builder.setView(localView);
            // Dismissing with back or outside touch does the same as the cancel button: it closes
            // the dialog and releases all videos.
            builder.setOnCancelListener(dialog -> {
                dialog.dismiss();
                releaseAllVideos();
            });
            final AlertDialog dialog = builder.create();

            TextView tvMessage = localView.findViewById(R.id.content_tv);
            tvMessage.setText(getResources().getString(R.string.tips_not_wifi));
            TextView tvCancel = localView.findViewById(R.id.cancel_tv);
            tvCancel.setText(getResources().getString(R.string.tips_not_wifi_cancel));
            tvCancel.setOnClickListener(v -> {
                dialog.dismiss();

                releaseAllVideos();
            });

            TextView tvConfirm = localView.findViewById(R.id.confirm_tv);
            tvConfirm.setText(getResources().getString(R.string.tips_not_wifi_confirm));
            // Confirming stores "true" so later calls skip the dialog, sets the static
            // WIFI_TIP_DIALOG_SHOWED, and then starts or resumes exactly as the already-allowed
            // path does.
            tvConfirm.setOnClickListener(v -> {
                dialog.dismiss();
                WIFI_TIP_DIALOG_SHOWED = true;
                sp.edit().putString("allow_play_without_wifi", "true").apply();
                if (state == Jzvd.STATE_PAUSE) {
                    startButton.performClick();
                } else {
                    startVideo();
                }
            });
            dialog.show();
            // Dim and background are set after show, once the dialog window exists. A null
            // background leaves only the inflated layout's own background.
            if (dialog.getWindow() != null) {
                dialog.getWindow().setDimAmount(0.3f);
                dialog.getWindow().setBackgroundDrawable(null);
            }
        }catch (Exception e){
            LogUtil.INSTANCE.d(TAG,"showWifiDialog exception:"+e.getMessage());
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_std;
    }

    /**
     * 进入准备状态后稍作延迟，恢复已保存的播放进度
     */
    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        try{
            // When the 100 ms delay ends, the check confirms a current player and media interface
            // still exist, since either may have changed in the meantime.
            postDelayed(() -> {
                if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.mediaInterface!=null) {
                   seekProgress();
                }
            },100);
        }catch (Exception e){}
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        super.onVideoSizeChanged(width, height);
    }

    //这里改变控制栏消失的时间：2500ms
    public void startDismissControlViewTimer() {
        // The previous timer is cancelled first, so only one dismiss task is pending at a time.
        cancelDismissControlViewTimer();
        DISMISS_CONTROL_VIEW_TIMER = new Timer();
        mDismissControlViewTimerTask = new DismissControlViewTimerTask();
        DISMISS_CONTROL_VIEW_TIMER.schedule(mDismissControlViewTimerTask, 2500);
    }

    /**
     * Looks up the stored position for CURRENT_JZVD's URL, the same key that saveVideoProgress
     * writes. RxHelper.io_main() sets the threads for the lookup and the callbacks. If the lookup
     * throws, no value is emitted and onError does nothing, so there is no seek.
     */
    private void seekProgress(){
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            LogUtil.INSTANCE.d(TAG,"获取视频保存进度开始，key：$targetUrl");
            try{
                emitter.onNext(JZProgressUtils.Companion.getInstance().getSavedVideoProgress(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl().toString()));
            }catch (Exception e){
                emitter.onError(null);
            }
        }).compose(RxHelper.io_main())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object result) {
                        LogUtil.INSTANCE.d(TAG, "获取视频保存进度结束1，key：$targetUrl，进度："+"$targetUrlSeek"+"");
                        try{
                            // Only a Long result is used. A stored 0, such as after completion, or
                            // a player gone by then, skips the seek.
                            if (result instanceof Long){
                                long progress= (long)result;
                                LogUtil.INSTANCE.d(TAG, "获取视频保存进度结束2,进度："+progress+"");
                                if (progress>0 && Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.mediaInterface != null) {
                                    LogUtil.INSTANCE.d(TAG, "开始加载视频缓存进度,进度："+progress+"");
                                    Jzvd.CURRENT_JZVD.mediaInterface.seekTo(progress);
                                }
                            }
                        }catch (Exception e){
                        }
                    }
                    @Override
                    public void onComplete() {}
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    //进度计时开始2秒后通知开始播放监听
    @Override
    public void startProgressTimer() {
        super.startProgressTimer();

        // Removing the pending runnable first means each timer start restarts the 2000 ms wait, so
        // the listener fires once, 2 s after the latest start.
        mHandler.removeCallbacks(startPlayRunnable);
        mHandler.postDelayed(startPlayRunnable, 2000);

    }
    @Override
    protected void clickStart() {
        super.clickStart();
        // After the library's start handling, a string event is posted on the
        // "CLOSE_VIDEO_HAS_PIP_ACTIVITY" LiveEventBus channel for any observers elsewhere.
        LiveEventBus.get("CLOSE_VIDEO_HAS_PIP_ACTIVITY").post("CLOSE_VIDEO_HAS_PIP_ACTIVITY");

    }

    /**
     * Called from startVideo after the library has started playback.
     */
    public interface ClickUi {
        void onClickStart();
    }


    /**
     * Fired from startPlayRunnable 2 s after the progress timer last started.
     */
    public interface OnVideoStartPlayListener{
        void onVideoStartPlay();
    }

    /**
     * Kept in a field so that startProgressTimer can remove the exact instance it posted.
     */
    private final Runnable startPlayRunnable=new Runnable() {
        public void run() {
            if (onVideoStartPlayListener!=null){
                onVideoStartPlayListener.onVideoStartPlay();
            }
        }
    };

    public void setOnVideoStartPlayListener(OnVideoStartPlayListener onVideoStartPlayListener) {
        this.onVideoStartPlayListener = onVideoStartPlayListener;
    }


    /**
     * Records the parent's context, the layout params, the child index and the size, so
     * gotoNormalScreen can put the view back. The view is then removed, a clone is placed in its
     * parent through cloneAJzvd, and the parent is pushed onto CONTAINER_LIST. Finally the view is
     * added full-size to the activity's decor view. Each later step has its own try, so one
     * failing step does not stop the rest.
     */
    @Override
    public void gotoFullscreen() {
        gotoFullscreenTime = System.currentTimeMillis();
        ViewGroup vg = (ViewGroup) getParent();
        jzvdContext = vg.getContext();
        blockLayoutParams = this.getLayoutParams();
        blockIndex = vg.indexOfChild(this);
        blockWidth = this.getWidth();
        blockHeight = this.getHeight();

        vg.removeView(this);
        cloneAJzvd(vg);
        CONTAINER_LIST.add(vg);
        if (jzvdContext != null ) {
            if (JZUtils.scanForActivity(jzvdContext) != null) {
                try {
                    ViewGroup decor= (ViewGroup) JZUtils.scanForActivity(jzvdContext).getWindow().getDecorView();
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    decor.addView(this, lp);
                }catch (Exception e){
                    LogUtil.INSTANCE.i(TAG,"JzvdStdRv gotoFullscreen exception 433");
                }

            }
            try{
                setScreenFullscreen();
            }catch (Exception e){
                LogUtil.INSTANCE.i(TAG,"JzvdStdRv setScreenFullscreen exception 441");
            }
            try{
                JZUtils.setRequestedOrientation(jzvdContext, FULLSCREEN_ORIENTATION);
            }catch (Exception e){
                LogUtil.INSTANCE.i(TAG,"JzvdStdRv setRequestedOrientation exception 447");
            }

            // The status bar and system UI are hidden only when the context implements
            // IFullScreen. gotoNormalScreen restores them under the same check.
            if (jzvdContext instanceof IFullScreen) {
                try{
                    JZUtils.hideStatusBar(jzvdContext);
                }catch (Exception e){
                    LogUtil.INSTANCE.i(TAG,"JzvdStdRv hideStatusBar exception 454");
                }
                try{
                    JZUtils.hideSystemUI(jzvdContext);
                }catch (Exception e){
                    LogUtil.INSTANCE.i(TAG,"JzvdStdRv hideSystemUI exception 459");
                }

            }
        }
    }

    @Override
    public void gotoNormalScreen(){
        // Reverses gotoFullscreen in the same sequence: leave the decor view, return to the saved
        // slot, apply the normal layout, and restore orientation and system bars.
        gobakFullscreenTime = System.currentTimeMillis();
        if(jzvdContext != null){
            if (JZUtils.scanForActivity(jzvdContext) != null) {
                try {
                    ViewGroup viewGroup = (ViewGroup) JZUtils.scanForActivity(jzvdContext).getWindow().getDecorView();
                    viewGroup.removeView(this);
                } catch (Exception e) {
                    LogUtil.INSTANCE.i(TAG,"JzvdStdRv gotoFullscreen exception 456");
                }

            }
        }

        try {
            // The child at blockIndex in the most recently pushed container must still be the
            // clone from gotoFullscreen. It is replaced by this view with the saved params, and
            // only then is that container popped off CONTAINER_LIST.
            CONTAINER_LIST.getLast().removeViewAt(blockIndex);
            CONTAINER_LIST.getLast().addView(this, blockIndex, blockLayoutParams);
            CONTAINER_LIST.removeLast();
        }catch (Exception e){
            LogUtil.INSTANCE.i(TAG,"JzvdStdRv gotoFullscreen exception 465");
        }

        try{
            setScreenNormal();
        }catch (Exception e){
            LogUtil.INSTANCE.i(TAG,"JzvdStdRv setScreenNormal exception 483");
        }
        if(jzvdContext != null){
            try{
                JZUtils.setRequestedOrientation(jzvdContext, NORMAL_ORIENTATION);
            }catch (Exception e){
                LogUtil.INSTANCE.i(TAG,"JzvdStdRv setRequestedOrientation exception 474");
            }

            if (jzvdContext instanceof IFullScreen)  {
                try{
                    JZUtils.showStatusBar(jzvdContext);
                }catch (Exception e){
                    LogUtil.INSTANCE.i(TAG,"JzvdStdRv showStatusBar exception 477");
                }

                try{
                    JZUtils.showSystemUI(jzvdContext);
                }catch (Exception e){
                    LogUtil.INSTANCE.i(TAG,"JzvdStdRv showSystemUI exception 482");
                }

            }
        }
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what,extra);
        // There is no separator between the parts, so what=1 and extra=-1004 give
        // "errorCode=1extra=-1004".
        String errorInfo="errorCode="+what+"extra="+extra;
        // The document fields set through the chained setters go into the error event, and any
        // field never set is passed as null.
        SystemLogErrorEvent errorEvent=new SystemLogErrorEvent(mDocId, mDocType, mChannelId, mDocTitle,mVideoUrl, errorInfo, "");
        DataAnalysisSdk.SystemLogEvent(errorEvent);
    }

    @Override
    public void reset() {
        Log.i(TAG, "reset  [" + this.hashCode() + "] ");
        // The position is saved only while playing or paused, and before mediaInterface.release,
        // because it is read from the live player. A reset from any other state leaves the stored
        // value as it was.
        if (state ==STATE_PLAYING||state ==STATE_PAUSE) {
            LogUtil.INSTANCE.d(TAG, "reset方法回调，保存进度,当前状态："+state);
            saveVideoProgress();
        }
        cancelProgressTimer();
        dismissBrightnessDialog();
        dismissProgressDialog();
        dismissVolumeDialog();
        onStateNormal();
        textureViewContainer.removeAllViews();

        // Gives up audio focus with the same listener the library registers, then lets the screen
        // sleep, releases the player if there is one, stops the control-dismiss timer and
        // unregisters the Wi-Fi listener.
        AudioManager am = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        am.abandonAudioFocus(onAudioFocusChangeListener);


        JZUtils.scanForActivity(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mediaInterface != null) {
            mediaInterface.release();
        }
        cancelDismissControlViewTimer();
        unregisterWifiListener(getApplicationContext());
    }
}
