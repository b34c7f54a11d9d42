// Stand-in for the GenSee SDK: the base of the replay player, holding the listener interface its callbacks go through.
package com.gensee.media;

import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;

import java.util.List;

public abstract class GSOLPlayer {

    /** A replay player's callbacks, all delivered on the main thread. */
    public interface OnOLPlayListener {
        /** Playback is ready: result 0, whether it has video, its length in ms, and its documents. */
        void onInit(int result, boolean haveVideo, int duration, List<DocInfo> docInfos);

        /** Playback reached the end of the recording. */
        void onPlayStop();

        void onPlayPause();

        void onPlayResume();

        /** The current position, in ms. */
        void onPosition(int position);

        /** A seek is done; the new position, in ms. */
        void onSeek(int position);

        void onVideoSize(int position, int width, int height);

        /** A document page is shown: the page's time in ms, and the page's size. */
        void onPageSize(int position, int width, int height);

        void onAudioLevel(int level);

        void onCaching(boolean isCaching);

        void onVideoStart();

        void onChat(List<ChatMsg> chatMsgs);

        void onDocInfo(List<DocInfo> docInfos);

        void onChatCensor(String id, String msg);

        /** An action failed: 1 play, 2 pause, 3 resume, 4 stop, 5 seek. */
        void onError(int errCode);

        void onBroadCastMsg(List<BroadCastMsg> msgs);

        void onLayoutSet(int layout, int position);

        void onRecordInfo(long startTime, long endTime, long duration);
    }

    protected GSOLPlayer() {
    }
}
