/*
 * A draggable frame view inside a window-manager float window that plays a replay video through
 * the Gensee VOD SDK. setParams stores the window layout params and a saved position, then fetches
 * replay details over HTTP and passes them to playVideo. playVideo initialises VodSite, and on
 * success playVod requests the vod object. onVodObject then starts a VODPlayer on the embedded
 * GSVideoView, and onInit seeks to the saved position. Dragging rewrites the shared layout params,
 * so setParams must run before any touch reaches onTouchEvent.
 */
package com.cyretro.floatwindow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.cyretro.activity.R;
import com.cyretro.activity.bean.RePlayVideoInfoBean;
import com.cyretro.activity.storage.BaseConstant;
import com.cyretro.activity.utils.BaseHttpUtils;
import com.cyretro.floatwindow.FloatWindowManager;
import com.gensee.common.ServiceType;
import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.media.GSOLPlayer;
import com.gensee.media.VODPlayer;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSVideoView;
import com.gensee.vod.VodSite;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class FloatLayout extends FrameLayout implements VodSite.OnVodListener, GSOLPlayer.OnOLPlayListener {

    /**
     * Moves this view through updateViewLayout, so the view must already be attached to this
     * manager using mWmParams.
     */
    private final WindowManager mWindowManager;
    private final GSVideoView gsVideoView;
    private final ImageView ivClose;

    private String videoType;
    private String params;
    private JSONObject jsonObject;
    private Context mContext;
    /**
     * 落点的X，Y
     */
    private float mTouchStartX;
    private float mTouchStartY;

    public FloatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.float_littlemonk_layout, this);
        gsVideoView = findViewById(R.id.gsvideoviews);
        ivClose = findViewById(R.id.iv_close);
        // The player is stopped and released before FloatWindowManager hides the window.
        ivClose.setOnClickListener(v -> {
            release();
            FloatWindowManager.hide();
        });
    }

    public FloatLayout(Context context) {
        this(context, null);
        mContext = context;
    }



    /**
     * mWmParams
     */
    private WindowManager.LayoutParams mWmParams;

    /**
     * startTime and endTime bracket one gesture from ACTION_DOWN to ACTION_UP, and their
     * difference decides whether it counts as a click.
     */
    private long startTime;
    private long endTime;
    private boolean isclick;


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates are screen-relative, while getX/getY are relative to this view.
        // Subtracting the in-view touch offset keeps the grabbed point under the finger: a raw x
        // of 500 with a touch start of 40 sets mWmParams.x to 460.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTime = System.currentTimeMillis();
                isclick = false;
                mTouchStartX = event.getX();
                mTouchStartY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float xMove = event.getX();
                float yMove = event.getY();
                // Moves of 3 pixels or less on both axes are treated as jitter and do not
                // reposition the window.
                if (Math.abs(mTouchStartX - xMove) > 3 || Math.abs(mTouchStartY - yMove) > 3) {
                    /**
                     * 更新浮动窗口位置参数
                     */
                    mWmParams.x = (int) (x - mTouchStartX);
                    mWmParams.y = (int) (y - mTouchStartY);
                    mWindowManager.updateViewLayout(this, mWmParams);  //刷新
                    // Returning here skips the click check below; isclick is already false from
                    // ACTION_DOWN.
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                endTime = System.currentTimeMillis();
                // 当从点击到弹起小于0.1秒的时候,则判断为点击,如果大于0.1秒则判断为拖动
                if ((endTime - startTime) > 100.0D) {
                    isclick = false;
                } else {
                    isclick = true;
                }
                break;
        }
        // isclick is reset on every ACTION_DOWN, so the toast shows once per short press, right
        // after its ACTION_UP.
        if (isclick) {
            Toast.makeText(mContext, "点击了视频窗口", Toast.LENGTH_SHORT).show();
        }
        // Consuming the event keeps the MOVE and UP events of the gesture coming to this view.
        return true;
    }

    /**
     * Saved playback position from setParams, applied by seekTo in onInit. It is 0 when the JSON
     * has no "position" key, because optInt returns 0.
     */
    private int lastPos = 0;
    public void setParams(WindowManager.LayoutParams wmParams, String videoType, String params) {
        mWmParams = wmParams;
        try {
            // Malformed params JSON is rethrown unchecked and propagates to the caller of
            // setParams.
            lastPos = new JSONObject(params).optInt("position");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        BaseHttpUtils.get(BaseConstant.urlRePlayVideo + "id=30871fc6-b471-483d-93ba-689c3c0a4b64&viewType=3", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The response arrives asynchronously. The body is decoded with the platform
                // default charset and mapped by Gson onto RePlayVideoInfoBean.
                String res = new String(responseBody);
                Log.d(TAG, "onSuccess: " + res);
                Gson gson = new Gson();
                RePlayVideoInfoBean bean = gson.fromJson(res,RePlayVideoInfoBean.class);
                // If success is false or data is null, nothing happens and no message is shown,
                // unlike a network failure.
                if (bean.success&&bean.data!=null){
                    // These keys must match the optString keys read in playVod. The bean's
                    // nickname is stored as nickName.
                    JSONObject json = new JSONObject();
                    try {
                        json.put("coursewareNumber", bean.data.coursewareNumber);
                        json.put("k", bean.data.k);
                        json.put("domain", bean.data.domain);
                        json.put("uid", bean.data.uid);
                        json.put("nickName", bean.data.nickname);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    playVideo(videoType, json.toString());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(mContext, "请求数据失败，请重试！", Toast.LENGTH_SHORT).show();
            }

        });


    }

    /**
     * Stores the parsed params in jsonObject, which playVod reads later. Playback continues only
     * if VodSite.init reports ok; otherwise it stops silently. videoType is only logged.
     */
    private void playVideo(String videoType, String params) {
        Log.d(TAG, "videoType: " + videoType);
        Log.d(TAG, "videoParams: " + params);
        try {
            jsonObject = new JSONObject(params);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        VodSite.init(getContext(), new OnTaskRet() {
            @Override
            public void onTaskRet(boolean ok, int code, String msg) {
                if (ok) {
                    playVod();
                }
            }
        });
    }

    // 8位编号按点播编号处理，否则按点播ID处理
    private void playVod() {
        String strNumber = jsonObject.optString("coursewareNumber");
        String k = jsonObject.optString("k");
        String domain = jsonObject.optString("domain");
        String uid = jsonObject.optString("uid");
        String nickName = jsonObject.optString("nickName");
        ServiceType type = ServiceType.TRAINING;
        InitParam initParam = new InitParam();
        initParam.setDomain(domain);
        initParam.setK(k);
        initParam.setServiceType(type);
        // For example, "12345678" is set as the number. Any other length, including an empty
        // string, is set as the live id.
        if (strNumber.length() == 8) {
            initParam.setNumber(strNumber);
        } else {
            initParam.setLiveId(strNumber);
        }
        initParam.setNickName(nickName);
        // Long.valueOf throws NumberFormatException if uid is empty or not numeric.
        initParam.setUserId(Long.valueOf(uid));
        // The result of getVodObject arrives through the listener: onVodObject on success,
        // onVodErr on failure.
        vodSite = new VodSite(getContext().getApplicationContext());
        vodSite.getVodObject(initParam);
        vodSite.setVodListener(this);
    }

    private VODPlayer mVodPlayer;
    private String vodId;

    /**
     * Ignores a null or empty id. One VODPlayer is reused across calls and rebound to gsVideoView
     * each time, then played with an empty password. Its progress callbacks come back to this view
     * as OnOLPlayListener.
     */
    private void initMyPlayer(String vodId) {
        if (vodId == null || vodId.equals("")) {
            return;
        }

        this.vodId = vodId;

        if (mVodPlayer == null) {
            mVodPlayer = new VODPlayer();
        }
        mVodPlayer.setGSVideoView(gsVideoView);
        final String pwd = "";
        mVodPlayer.play(vodId, this, pwd, false);
    }

    /**
     * Stops before releasing. Both steps do nothing when no player was ever created.
     */
    private void release() {
        stopPlay();
        if (mVodPlayer != null) {
            mVodPlayer.release();
        }
    }

    private void stopPlay() {
        if (mVodPlayer != null) {
            mVodPlayer.stop();
        }
    }

    private VodSite vodSite;

    /**
     * Supplies the id that actually starts playback.
     */
    @Override
    public void onVodObject(String vodId) {
        Log.d(TAG, "onVodObject: " + vodId);
        initMyPlayer(vodId);
    }

    @Override
    public void onVodDetail(VodObject vodObject) {
        Log.d(TAG, "onVodDetail: " + (vodObject == null ? null : vodObject.getVodId()));
        if (vodObject != null) {
            vodObject.getDuration();
            vodObject.getEndTime();
            vodObject.getStartTime();
            vodObject.getStorage();
        }
    }

    @Override
    public void onVodErr(int status) {
        Log.d(TAG, "onVodErr: " + status);
        // Codes without a mapped message give "" and show no toast.
        String message = getErrMsg(status);
        if (!"".equals(message)) {
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Maps an SDK status code to a user message. The first switch covers negative codes and the
     * second covers 14 to 18. For example, -104 gives the no-network text, 15 gives the not-found
     * text, and 0 gives "".
     */
    private String getErrMsg(int errState) {
        String msg = "";
        switch (errState) {
            case -107:
                msg = "请检查参数";
                break;
            case -106:
                msg = "请检查填写的serviceType";
                break;
            case -105:
                msg = "数据过期";
                break;
            case -104:
                msg = "无网络请检查网络连接";
                break;
            case -103:
                msg = "站点不可用";
                break;
            case -201:
                msg = "请先调用getVodObject";
                break;
            case -101:
                msg = "超时";
                break;
            case -100:
                msg = "domain 不正确";
                break;
            default:
                break;
        }
        // This switch has no default, so codes it does not match keep whatever the first switch
        // set.
        switch (errState) {
            case 14:
                msg = "调用getVodObject失败";
                break;
            case 15:
                msg = "点播编号不存在或点播不存在";
                break;
            case 16:
                msg = "点播密码错误";
                break;
            case 17:
                msg = "登录帐号或登录密码错误";
                break;
            case 18:
                msg = "不支持移动设备";
                break;

        }
        return msg;
    }

    @Override
    public void onInit(int result, boolean haveVideo, int duration, List<DocInfo> docInfos) {
        Log.d(TAG, "onVodDetail: " + result);
        // Resumes from lastPos as soon as the player reports initialisation, whatever result says.
        // mVodPlayer exists here because only initMyPlayer starts a player.
        mVodPlayer.seekTo(lastPos);
    }

    @Override
    public void onPosition(int position) {
        Log.d(TAG, "onPosition: " + position);
    }

    @Override
    public void onVideoSize(int position, int width, int height) {
        Log.d(TAG, "onVideoSize: " + position);
    }

    @Override
    public void onError(int errCode) {
        Log.d(TAG, "onError: " + errCode);
    }


    /**
     * Log tag for every debug line in this class, including those in the anonymous HTTP handler.
     */
    public String TAG = "_____Type_____";

    /**
     * The remaining SDK callbacks either do nothing or only log. No playback state is kept in
     * fields.
     */
    @Override
    public void onAudioLevel(int i) {

    }

    @Override
    public void onBroadCastMsg(List<BroadCastMsg> list) {

    }

    @Override
    public void onCaching(boolean b) {

    }

    @Override
    public void onChat(List<ChatMsg> list) {

    }

    @Override
    public void onChatCensor(String s, String s1) {

    }

    @Override
    public void onChatHistory(String s, List<ChatMsg> list, int i, boolean b) {

    }

    @Override
    public void onDocInfo(List<DocInfo> list) {

    }

    @Override
    public void onLayoutSet(int i, int i1) {

    }

    @Override
    public void onQaHistory(String s, List<QAMsg> list, int i, boolean b) {

    }

    @Override
    public void onRecordInfo(long l, long l1, long l2) {

    }

    @Override
    public void onSeek(int i) {

    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onPageSize(int position, int width, int height) {
        Log.d(TAG, "onPageSize: " + position);
    }

    @Override
    public void onPlayPause() {
        Log.d(TAG, "onPlayPause: onPlayPause");
    }

    @Override
    public void onPlayResume() {

        Log.d(TAG, "onPlayResume: onPlayResume");
    }

    /**
     * Only logs. Releasing the player is driven by the close button, not by this callback.
     */
    @Override
    public void onPlayStop() {
        Log.d(TAG, "onPlayStop: onPlayStop");
    }
}
