// Stand-in for the GenSee SDK: finds a recording from an InitParam (its vodId is derived from the param) and answers a page of Q&A history, on the main thread.
package com.gensee.vod;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.media.VODPlayer;
import com.gensee.offline.OnHistoryErrCodeListener;
import com.gensee.taskret.OnTaskRet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * getVodObject answers, through the listener set at the time of delivery, onVodObject(vodId) and
 * then onVodDetail, or onVodErr: -100 for an empty domain, -106 for no service type, -107 when
 * neither a number nor a live id is given. The vodId is the InitParam's live id when it has one,
 * otherwise "vod-" + its number. getQaHistory answers page 1 with three questions (the last one
 * unanswered) and any later page with none, always with more = false.
 */
public class VodSite {

    /** A VodSite's callbacks, all delivered on the main thread. */
    public interface OnVodListener {
        void onChatHistory(String vodId, List<ChatMsg> chatMsgs, int pageIndex, boolean more);

        void onQaHistory(String vodId, List<QAMsg> qaMsgs, int pageIndex, boolean more);

        void onVodErr(int errCode);

        void onVodObject(String vodId);

        void onVodDetail(VodObject vodObject);
    }

    /** 2024-01-01 08:00:00 UTC, in seconds: when the recordings of this stand-in were made. */
    private static final long RECORDED_AT_S = 1704096000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnVodListener listener;

    public VodSite(Context context) {
    }

    /** Readies the SDK; answers onTaskRet(true, 0, "") on the main thread. */
    public static void init(Context context, final OnTaskRet ret) {
        if (ret == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ret.onTaskRet(true, 0, "");
            }
        });
    }

    /** Frees what init set up; nothing here. */
    public static void release() {
    }

    public void setVodListener(OnVodListener l) {
        listener = l;
    }

    public void getVodObject(InitParam param) {
        final int err = InitParam.check(param);
        final String vodId = err == 0 ? vodIdOf(param) : null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnVodListener l = listener;
                if (l == null) {
                    return;
                }
                if (err != 0) {
                    l.onVodErr(err);
                    return;
                }
                l.onVodObject(vodId);
                l = listener;
                if (l != null) {
                    long start = RECORDED_AT_S * 1000;
                    l.onVodDetail(new VodObject(vodId, VODPlayer.DURATION_MS, start,
                            start + VODPlayer.DURATION_MS, 48L * 1024 * 1024));
                }
            }
        });
    }

    /**
     * Asks for page {@code pageIndex} (from 1) of the recording's questions; they come to the
     * listener's onQaHistory. An empty vodId or a page below 1 goes to errListener (-107) instead.
     */
    public void getQaHistory(final String vodId, final int pageIndex,
                             final OnHistoryErrCodeListener errListener) {
        final boolean bad = vodId == null || vodId.isEmpty() || pageIndex < 1;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (bad) {
                    if (errListener != null) {
                        errListener.onErrCode(-107);
                    }
                    return;
                }
                OnVodListener l = listener;
                if (l != null) {
                    l.onQaHistory(vodId, questions(pageIndex), pageIndex, false);
                }
            }
        });
    }


    private static String vodIdOf(InitParam p) {
        if (!isEmpty(p.getLiveId())) {
            return p.getLiveId();
        }
        return "vod-" + p.getNumber();
    }

    private static List<QAMsg> questions(int pageIndex) {
        if (pageIndex != 1) {
            return Collections.emptyList();
        }
        long t = RECORDED_AT_S;
        List<QAMsg> list = new ArrayList<>();
        list.add(new QAMsg("课件在哪里可以下载？", "学员A", t + 120,
                "课程页面的资料区可以下载。", "讲师", t + 180));
        list.add(new QAMsg("第二部分的例题能再讲一遍吗？", "学员B", t + 260,
                "回放第二页开始处有完整讲解。", "助教", t + 300));
        list.add(new QAMsg("下节课什么时候开始？", "学员C", t + 540, null, null, 0));
        return list;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
