// Stand-in for iFlytek MSC's SpeechSynthesizer (com.iflytek.cloud): a speech engine is a device, so this one
// plays no audio. It walks through the text at a pace set by the "speed" parameter (speed/10 characters a
// second, at least 1) and drives the listener on the main looper: buffer progress, begin, progress,
// pause/resume, completed.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private static final long TICK_MS = 200;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> mParams = new HashMap<>();
    private final Runnable mTick = this::tick;
    private String mText = "";
    private SynthesizerListener mListener;
    private float mPosition;
    private boolean mPaused;
    private int mSession;

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        // Init always reports SUCCESS here, while the iFlytek engine can hand onInit an error code
        // instead.
        if (listener != null) synthesizer.mHandler.post(() -> listener.onInit(ErrorCode.SUCCESS));
        return synthesizer;
    }

    /** A null value removes the parameter; PARAMS with null clears them all. */
    public synchronized boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) mParams.clear();
        else if (value == null) mParams.remove(key);
        else mParams.put(key, value);
        return true;
    }

    public synchronized int startSpeaking(String text, final SynthesizerListener listener) {
        mHandler.removeCallbacks(mTick);
        mText = text == null ? "" : text;
        mListener = listener;
        mPosition = 0;
        mPaused = false;
        final int length = mText.length();
        post(++mSession, () -> {
            // Buffering is reported once, already at 100 percent, while the iFlytek engine reports
            // it in steps as it synthesizes audio.
            listener.onBufferProgress(100, 0, length, null);
            listener.onSpeakBegin();
        });
        mHandler.postDelayed(mTick, TICK_MS);
        return ErrorCode.SUCCESS;
    }

    public synchronized void pauseSpeaking() {
        if (mListener == null || mPaused) return;
        mPaused = true;
        mHandler.removeCallbacks(mTick);
        post(mSession, mListener::onSpeakPaused);
    }

    public synchronized void resumeSpeaking() {
        if (mListener == null || !mPaused) return;
        mPaused = false;
        post(mSession, mListener::onSpeakResumed);
        mHandler.postDelayed(mTick, TICK_MS);
    }

    public synchronized void stopSpeaking() {
        mSession++;
        mListener = null;
        mPaused = false;
        mHandler.removeCallbacks(mTick);
    }

    public boolean destroy() {
        stopSpeaking();
        return true;
    }

    private void post(final int session, final Runnable callback) {
        mHandler.post(() -> {
            synchronized (this) {
                if (session != mSession) return;
            }
            callback.run();
        });
    }

    private void tick() {
        SynthesizerListener listener;
        int begin, end, percent;
        boolean done;
        synchronized (this) {
            if (mListener == null || mPaused) return;
            listener = mListener;
            String speed = mParams.get(SpeechConstant.SPEED);
            float charsPerSecond = Math.max(1f, (speed == null ? 50 : Integer.parseInt(speed)) / 10f);
            begin = (int) mPosition;
            mPosition = Math.min(mText.length(), mPosition + charsPerSecond * TICK_MS / 1000f);
            end = (int) mPosition;
            done = end >= mText.length();
            percent = done ? 100 : end * 100 / mText.length();
            if (done) mListener = null;
            else mHandler.postDelayed(mTick, TICK_MS);
        }
        listener.onSpeakProgress(percent, begin, end);
        if (done) listener.onCompleted(null);
    }
}
