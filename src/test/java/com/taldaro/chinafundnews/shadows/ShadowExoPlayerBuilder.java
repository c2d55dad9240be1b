package com.taldaro.chinafundnews.shadows;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for ExoPlayer's decoding and rendering, which can't run under Robolectric (no codecs, no GPU surface):
 * {@code ExoPlayer.Builder.build()} gives a player that, once prepared, reports ready and a first rendered frame on the
 * main looper, and whose position runs with the clock while it plays. Answers only what the app's JZMediaExo calls.
 */
@Implements(ExoPlayer.Builder.class)
public class ShadowExoPlayerBuilder {
    /** The players built, latest last. */
    public static final List<FakePlayer> BUILT = new ArrayList<>();

    @Implementation
    protected ExoPlayer build() {
        FakePlayer fake = new FakePlayer();
        BUILT.add(fake);
        return (ExoPlayer) Proxy.newProxyInstance(ExoPlayer.class.getClassLoader(), new Class<?>[]{ExoPlayer.class}, fake);
    }

    public static class FakePlayer implements InvocationHandler {
        /** The positions the player was asked to seek to. */
        public final List<Long> seeks = new ArrayList<>();
        private final List<Player.Listener> listeners = new ArrayList<>();
        private boolean ready, playWhenReady;
        private long position, since;

        public long position() {
            return position + (ready && playWhenReady ? SystemClock.uptimeMillis() - since : 0);
        }

        private void mark() {
            position = position();
            since = SystemClock.uptimeMillis();
        }

        @Override
        public Object invoke(Object proxy, Method m, Object[] a) {
            switch (m.getName()) {
                case "addListener": listeners.add((Player.Listener) a[0]); return null;
                case "removeListener": listeners.remove(a[0]); return null;
                case "prepare":
                    new Handler(Looper.getMainLooper()).post(() -> {
                        mark();
                        ready = true;
                        for (Player.Listener l : new ArrayList<>(listeners)) {
                            l.onPlaybackStateChanged(Player.STATE_READY);
                            l.onRenderedFirstFrame();
                        }
                    });
                    return null;
                case "setPlayWhenReady": mark(); playWhenReady = (Boolean) a[0]; return null;
                case "getPlayWhenReady": return playWhenReady;
                case "seekTo":
                    if (a != null && a.length == 1) { mark(); position = (Long) a[0]; seeks.add(position); }
                    return null;
                case "getCurrentPosition": return position();
                case "getDuration": return 600_000L;
                case "getBufferedPercentage": return 100;
                case "equals": return proxy == a[0];
                case "hashCode": return System.identityHashCode(proxy);
                case "toString": return "FakePlayer@" + System.identityHashCode(proxy);
                default: break;
            }
            Class<?> t = m.getReturnType();
            if (t == boolean.class) return false;
            if (t == int.class) return 0;
            if (t == long.class) return 0L;
            if (t == float.class) return 0f;
            return null;
        }
    }
}
