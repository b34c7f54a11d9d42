// Stand-in for the GenSee SDK: the callbacks of a live-room Player, all delivered on the main thread.
package com.gensee.player;

import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.LiveInfo;
import com.gensee.entity.PayInfo;
import com.gensee.entity.PingEntity;
import com.gensee.entity.RewardResult;
import com.gensee.routine.UserInfo;

import java.util.List;

public interface OnPlayListener {
    /** The join's result: 6 joined, 7 joining, 8 connect failed, 10 server failed, 11 not started, 12 full. */
    void onJoin(int result);

    void onGetUserInfo(UserInfo[] users);

    void onUserJoin(UserInfo user);

    void onUserLeave(UserInfo user);

    void onUserUpdate(UserInfo user);

    void onDocSwitch(int docType, String docName);

    void onPageSize(int pageId, int width, int height);

    void onSubject(String subject);

    void onRosterTotal(int total);

    void onReconnecting();

    /** Left the room: 1 normal, 2 kicked, 3 timeout, 4 closed, 5 other. */
    void onLeave(int reason);

    void onModuleFocus(int module);

    void onLiveText(String text, String name);

    void onLiveInfo(LiveInfo liveInfo);

    void onInvite(int type, boolean isOpen);

    void onVideoBegin();

    void onVideoEnd();

    /** A join could not be made: -100 domain, -101 timeout, -103 site, -104 network, -106 service type, -107 params, -108 auth, 0 number, 4 password, 5 account. */
    void onErr(int errCode);

    void onCaching(boolean isCaching);

    void onPublish(boolean isPlaying);

    void onVideoSize(int width, int height, boolean isAs);

    void onIdcList(List<PingEntity> idcs);

    void onDoubleTeacherStatusChange(int status);

    void onAudioLevel(int level);

    void onCameraNotify(int status);

    void onLottery(int cmd, String info);

    void onMicNotify(int status);

    void onRollcall(int timeout);

    void onThirdVote(String url);

    void onFileShare(int cmd, String fileName, String fileUrl);

    void onFileShareDl(int cmd, String fileName, String fileUrl);

    void onPublicMsg(BroadCastMsg msg);

    void onRedBagTip(RewardResult result);

    void onHongbaoEnable(boolean enable);

    void onRewordEnable(boolean enable, boolean lotteryEnable);

    void onGotoPay(PayInfo payInfo);

    void onScreenStatus(boolean isAs);

    void onVideoDataNotify();
}
