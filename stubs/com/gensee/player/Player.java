// Stand-in for the GenSee SDK: the live-room player; join answers onJoin(6) and onVideoBegin on the main thread, and the bound views show the room.
package com.gensee.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.InitParam;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSImplQaView;
import com.gensee.view.GSImplVoteView;
import com.gensee.view.GSVideoView;

/**
 * join() answers onJoin(6) and then onVideoBegin(), or onErr: -100 for an empty domain, -106 for
 * no service type, -107 when neither a number nor a live id is given. leave() and release() call
 * nothing back and drop callbacks not yet delivered. The views set with the setGS... members show
 * the room while joined: the video view says LIVE and the room number, the document view shows
 * page 1 of 1 of a whiteboard. The Q&A and vote views are only held.
 */
public class Player {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPlayListener listener;
    private boolean joined;
    private String room = "";
    /** Raised by join/leave/release: callbacks posted under an older value are dropped. */
    private int generation;

    private GSVideoView videoView;
    private GSDocViewGx docView;
    private GSImplQaView qaView;
    private GSImplVoteView voteView;

    public Player() {
    }

    public void join(Context context, InitParam param, OnPlayListener l) {
        generation++;
        joined = false;
        listener = l;
        showRoom();
        final int err = InitParam.check(param);
        final String number = err != 0 ? "" : !isEmpty(param.getNumber()) ? param.getNumber() : param.getLiveId();
        final int gen = generation;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (gen != generation || listener == null) {
                    return;
                }
                if (err != 0) {
                    listener.onErr(err);
                    return;
                }
                joined = true;
                room = number;
                showRoom();
                listener.onJoin(6);
                if (gen != generation || listener == null) {
                    return;
                }
                listener.onVideoBegin();
            }
        });
    }

    /** Leaves the room; no callback. */
    public void leave() {
        generation++;
        joined = false;
        showRoom();
    }

    /** Leaves the room and forgets the listener; no callback. The player can join again. */
    public void release(Context context) {
        leave();
        listener = null;
    }

    /** The view the room's video is shown in (the live video fragment's GSVideoView). */
    public void setGSVideoView(GSVideoView view) {
        videoView = view;
        showRoom();
    }

    /** The view the room's document is shown in (the document fragment's GSDocViewGx). */
    public void setGSDocViewGx(GSDocViewGx view) {
        docView = view;
        showRoom();
    }

    /** The room's Q&A panel (the Q&A fragment's GSImplQaView). */
    public void setGSQaView(GSImplQaView view) {
        qaView = view;
    }

    /** The room's vote panel (the vote fragment's GSImplVoteView). */
    public void setGSVoteView(GSImplVoteView view) {
        voteView = view;
    }

    private void showRoom() {
        if (videoView != null) {
            videoView.setCaption(joined ? "LIVE  " + room : "");
        }
        if (docView != null) {
            if (joined) {
                docView.showPage("Whiteboard", 1, 1);
            } else {
                docView.showPage(null, 0, 0);
            }
        }
    }


    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
