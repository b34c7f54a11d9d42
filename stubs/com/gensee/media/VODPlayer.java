// Stand-in for the GenSee SDK: the replay player; it plays a silent 10-minute recording clock with a 3-page document and calls back on the main thread.
package com.gensee.media;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.gensee.entity.DocInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

/**
 * Plays a recording clock instead of a recording. {@link #play} answers onInit(0, true,
 * {@link #DURATION_MS}, one 3-page document), then the clock runs at the chosen speed and reports
 * onPosition about once a second (clock time), onPageSize when a page begins (at 0, 1/3 and 2/3 of
 * the length), and onPlayStop when it reaches the end. pause/resume/seekTo answer onPlayPause,
 * onPlayResume and onSeek. stop() and release() call nothing back and drop every callback not yet
 * delivered; after release() the same instance can play again.
 *
 * <p>Every callback is posted to a Handler on the main looper, and the clock is
 * SystemClock.uptimeMillis with Handler.postDelayed ticks, so a paused Robolectric looper advances
 * it when its clock is advanced.
 */
public class VODPlayer extends GSOLPlayer {
    /** Length of every recording this stand-in plays, in ms (10 minutes). */
    public static final int DURATION_MS = 10 * 60 * 1000;

    private static final int TICK_MS = 1000;
    private static final int PAGE_WIDTH = 1024;
    private static final int PAGE_HEIGHT = 768;
    private static final String DOC_NAME = "Courseware";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            onTick();
        }
    };

    private OnOLPlayListener listener;
    private GSVideoView videoView;
    private GSDocViewGx docView;
    private DocInfo doc;
    /** Between a successful play() and stop()/release(). */
    private boolean loaded;
    /** The clock is running. */
    private boolean playing;
    /** Recording position (ms) at baseTime. */
    private int basePosition;
    /** SystemClock.uptimeMillis() when basePosition was taken. */
    private long baseTime;
    private PlaySpeed speed = PlaySpeed.SPEED_NORMAL;
    /** Index of the page shown, or -1 before the first one. */
    private int page = -1;
    /** Raised by play/stop/release: callbacks posted under an older value are dropped. */
    private int generation;

    public VODPlayer() {
    }

    public void setGSVideoView(GSVideoView view) {
        videoView = view;
        showState();
    }

    public void setGSDocViewGx(GSDocViewGx view) {
        docView = view;
        showPage();
    }

    /**
     * Starts playing the recording {@code vodId} from 0 (restarting it if it is already playing).
     * An empty vodId answers onError(1). The password and the last flag are not used.
     */
    public boolean play(String vodId, OnOLPlayListener l, String pwd, boolean isLocal) {
        generation++;
        handler.removeCallbacks(tick);
        listener = l;
        page = -1;
        basePosition = 0;
        baseTime = SystemClock.uptimeMillis();
        if (vodId == null || vodId.isEmpty()) {
            loaded = false;
            playing = false;
            doc = null;
            showState();
            showPage();
            postError(1);
            return false;
        }
        int third = DURATION_MS / 3;
        doc = new DocInfo(vodId + "-doc", DOC_NAME, new int[] {0, third, 2 * third},
                new String[] {"Page 1", "Page 2", "Page 3"});
        loaded = true;
        playing = true;
        showState();
        showPage();
        final List<DocInfo> docs = new ArrayList<>();
        docs.add(doc);
        final int gen = generation;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (gen != generation || listener == null) {
                    return;
                }
                listener.onInit(0, true, DURATION_MS, docs);
                if (gen != generation || listener == null) {
                    return;
                }
                listener.onVideoStart();
                if (gen != generation) {
                    return;
                }
                updatePage(position());
            }
        });
        scheduleTick();
        return true;
    }

    /** Stops the clock; answers onPlayPause (onError(2) when nothing is playing). */
    public boolean pause() {
        if (!loaded) {
            postError(2);
            return false;
        }
        if (playing) {
            basePosition = position();
            playing = false;
            handler.removeCallbacks(tick);
        }
        showState();
        postToListener(OnOLPlayListener::onPlayPause);
        return true;
    }

    /** Restarts the clock; answers onPlayResume (onError(3) when nothing is playing). */
    public boolean resume() {
        if (!loaded) {
            postError(3);
            return false;
        }
        if (!playing) {
            baseTime = SystemClock.uptimeMillis();
            playing = true;
        }
        showState();
        postToListener(OnOLPlayListener::onPlayResume);
        scheduleTick();
        return true;
    }

    /**
     * Moves the clock to {@code position} ms (kept within 0..DURATION_MS), keeping it running or
     * paused; answers onSeek with that position (onError(5) when nothing is playing).
     */
    public boolean seekTo(int position) {
        if (!loaded) {
            postError(5);
            return false;
        }
        final int pos = Math.max(0, Math.min(DURATION_MS, position));
        basePosition = pos;
        baseTime = SystemClock.uptimeMillis();
        showState();
        final int gen = generation;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (gen != generation) {
                    return;
                }
                if (listener != null) {
                    listener.onSeek(pos);
                }
                if (gen != generation) {
                    return;
                }
                updatePage(position());
            }
        });
        // After the onSeek post, so that a seek to the end answers onSeek before onPlayStop.
        scheduleTick();
        return true;
    }

    /** Changes the speed from now on; tells {@code ret} (if any) onTaskRet(true, 0, name). */
    public boolean setSpeed(PlaySpeed playSpeed, final OnTaskRet ret) {
        final PlaySpeed s = playSpeed == null ? PlaySpeed.SPEED_NORMAL : playSpeed;
        if (playing) {
            basePosition = position();
            baseTime = SystemClock.uptimeMillis();
        }
        speed = s;
        scheduleTick();
        if (ret != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ret.onTaskRet(true, 0, s.name());
                }
            });
        }
        return true;
    }

    /** Stops playing and rewinds; calls nothing back (not even onPlayStop). */
    public boolean stop() {
        generation++;
        handler.removeCallbacks(tick);
        loaded = false;
        playing = false;
        basePosition = 0;
        page = -1;
        showState();
        showPage();
        return true;
    }

    /** Stops, forgets the listener and the views; the player can be given views and play again. */
    public boolean release() {
        stop();
        listener = null;
        doc = null;
        videoView = null;
        docView = null;
        return true;
    }

    private int position() {
        if (!playing) {
            return basePosition;
        }
        long elapsed = SystemClock.uptimeMillis() - baseTime;
        long pos = basePosition + (long) Math.floor(elapsed * speed.rate);
        return (int) Math.min(pos, DURATION_MS);
    }

    /** Posts the next tick: in at most a second, or sooner at the next page or the end. */
    private void scheduleTick() {
        handler.removeCallbacks(tick);
        if (!loaded || !playing) {
            return;
        }
        int pos = position();
        int next = DURATION_MS;
        if (doc != null) {
            for (int i = 0; i < doc.getPageCount(); i++) {
                int ts = doc.getPageTimeStamp(i);
                if (ts > pos && ts < next) {
                    next = ts;
                }
            }
        }
        long delay = (long) Math.ceil((next - pos) / speed.rate);
        handler.postDelayed(tick, Math.max(0, Math.min(TICK_MS, delay)));
    }

    private void onTick() {
        if (!loaded || !playing) {
            return;
        }
        int pos = position();
        if (pos >= DURATION_MS) {
            basePosition = DURATION_MS;
            playing = false;
            showState();
            if (listener != null) {
                listener.onPlayStop();
            }
            return;
        }
        showState();
        int gen = generation;
        if (listener != null) {
            listener.onPosition(pos);
        }
        if (gen != generation) {
            return;
        }
        updatePage(pos);
        if (gen != generation) {
            return;
        }
        scheduleTick();
    }

    /** Shows the page at {@code pos} and answers onPageSize(page time, w, h) when it changes. */
    private void updatePage(int pos) {
        if (!loaded || doc == null) {
            return;
        }
        int index = 0;
        for (int i = 0; i < doc.getPageCount(); i++) {
            if (doc.getPageTimeStamp(i) <= pos) {
                index = i;
            }
        }
        if (index == page) {
            return;
        }
        page = index;
        showPage();
        if (listener != null) {
            listener.onPageSize(doc.getPageTimeStamp(index), PAGE_WIDTH, PAGE_HEIGHT);
        }
    }

    private void postError(final int code) {
        postToListener(l -> l.onError(code));
    }

    /** Hands the listener a callback on the main thread, unless play/stop/release came in between. */
    private void postToListener(final Consumer<OnOLPlayListener> call) {
        final int gen = generation;
        handler.post(() -> {
            if (gen == generation && listener != null) {
                call.accept(listener);
            }
        });
    }

    private void showState() {
        if (videoView == null) {
            return;
        }
        if (!loaded) {
            videoView.setCaption("");
            return;
        }
        int pos = position();
        String state = pos >= DURATION_MS ? "Ended" : playing ? "Playing" : "Paused";
        String rate = speed == PlaySpeed.SPEED_NORMAL ? "" : String.format(Locale.US, "  x%.2f", speed.rate);
        videoView.setCaption(state + "  " + clock(pos) + " / " + clock(DURATION_MS) + rate);
    }

    private void showPage() {
        if (docView == null) {
            return;
        }
        if (!loaded || doc == null) {
            docView.showPage(null, 0, 0);
        } else {
            docView.showPage(doc.getDocName(), Math.max(page, 0) + 1, doc.getPageCount());
        }
    }

    private static String clock(int ms) {
        int s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }
}
