/*
 * Plays a recorded session through the Gensee VOD SDK alongside its slides, chapter list, summary
 * and Q&A history. initData builds an InitParam from intent extras and asks a VodSite for the VOD
 * object; onVodObject passes the id to initMyPlayer, which binds a VODPlayer to the video and
 * document views, starts playback and requests Q&A history. Player and site callbacks post
 * messages to myHandler, which updates the seek bar, time labels, chapter highlight, pause state
 * and error toasts. Shared fields such as mVodPlayer, lastPostion, stopFlag and playTimeFlag
 * decide where each new player seeks and whether it pauses. The screen also handles swipe gestures
 * for volume and brightness, orientation toggling, tab switching, WeChat sharing and
 * picture-in-picture.
 */
package com.cyretro.activity.activity;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Icon;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Rational;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cyretro.activity.R;
import com.cyretro.activity.adapter.QaHistoryAdapter;
import com.cyretro.activity.bean.ChapterInfo;
import com.cyretro.activity.storage.BaseConstant;
import com.cyretro.activity.utils.ScreenUtils;
import com.cyretro.activity.utils.Util;
import com.gensee.common.ServiceType;
import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.media.GSOLPlayer;
import com.gensee.media.PlaySpeed;
import com.gensee.media.VODPlayer;
import com.gensee.offline.OnHistoryErrCodeListener;
import com.gensee.utils.GenseeLog;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.gensee.vod.VodSite;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class PlayActivity extends BaseActivity implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, VodSite.OnVodListener, GSOLPlayer.OnOLPlayListener {
    private TextView mAllTimeTextView;
    private TextView mNowTimeTextview;
    private String lectDetails;
    private String shareContent;
    private String shareUrl;
    private boolean isTouch = false;
    /**
     * Pause state as last reported by the player: only the handler's MSG_ON_PAUSE and
     * MSG_ON_RESUME branches write it, and the play/pause button reads it.
     */
    private int VIEDOPAUSEPALY = 0;

    private ServiceType serviceType;
    private String domain;
    private String coursewareNumber;
    private String nickName;

    private VODPlayer mVodPlayer;

    /**
     * Last playback position in milliseconds. initData loads it from the "lastPos" preference,
     * onPosition updates it, and onBackPressed and onDestroy write it out.
     */
    private int lastPostion = 0;
    /**
     * Set once the player reports a stop. After that, init seeks go to 0 instead of the position
     * saved for this id.
     */
    private boolean stopFlag = false;
    private String k;

    /**
     * The control bar's visibility is tracked as one of these two strings and compared with
     * equals, so control must always hold one of them.
     */
    private String CONTROL_VISIBLE = "visible";
    private String CONTROL_GONE = "gone";
    private String control = CONTROL_VISIBLE;

    private AudioManager mAudioManager;
    private GestureDetector mGestureDetector;
    private VodSite vodSite;

    private static final String TAG = "_____Type11_____PLAY";


    /**
     * Bundle key under which msgInint passes the duration to the MSG_ON_INIT branch.
     */
    private static final String DURATION = "DURATION";
    /**
     * Counts player inits since the last onResume or initData. The first init plays on, and each
     * later one (for example after vodEnd rebuilds the player) pauses right after seeking.
     */
    private int playTimeFlag;
    private String id;
    private String courseName;
    private String url;
    private TextView tv_title_play;
    private ImageView iv_back_play;
    private ImageView iv_doc;
    private TextView tv_doc;
    private TextView tv_summary;
    private TextView tv_summary_content;
    private TextView tv_qa;
    private ImageView iv_summary;
    private ImageView iv_qa;
    /**
     * "playBack" preferences map a course id to its last position in ms. onDestroy writes through
     * editor, and init reads through sp.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private IWXAPI wxApi;
    private ImageView iv_share;
    private TextView tvSpeed;
    private RelativeLayout rl_title_play;
    private GSDocViewGx mGlDocView;
    /**
     * Stays empty until onVodObject delivers an id; reSetPlay and vodEnd replay whatever id is
     * cached here.
     */
    private String mVodId = "";
    /**
     * Index of the chosen speed in R.array.speeds. It is also the checked item when the speed
     * dialog opens, and 0 means normal speed.
     */
    private int speedItem = 0;
    private ImageView mOperationPercent;
    private View mVolumeBrightnessLayout;
    private ImageView mOperationBg;
    /**
     * Same list instance the QaHistoryAdapter shows. onQaHistory changes it, and MSG_REFRESH tells
     * the adapter to redraw.
     */
    List<QAMsg> qaList = new ArrayList<>();
    private ListView gsQaListView;
    private QaHistoryAdapter qaAdapter;
    private String uid;
    /**
     * Nothing in this class changes it, so each Q&A history request asks for page 1.
     */
    private int pageIndex = 1;
    /**
     * Duration in ms from the most recent onInit; onSeek compares seek targets against it.
     */
    private int maxinit;

    @Override
    protected int setLayout() {
        // Keeps the screen awake during playback. The title feature must be requested before any
        // content view is set, and this method runs before its returned layout can be inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.activity_play;
    }

    /**
     * "what" codes for myHandler messages; each player callback is tagged with one of these before
     * being handed to the handler.
     */
    interface MSG {
        int MSG_GSVideoClick = 0x000000c8;
        int MSG_ON_AUDIOLEVEL = 0x00000007;//用于更新音量条
        int MSG_ON_ERROR = 0x00000008;//错误
        int MSG_ON_INIT = 0x00000001;
        int MSG_ON_PAGE = 0x00000005;//文档页切换
        int MSG_ON_PAUSE = 0x00000009;//暂停
        int MSG_ON_POSITION = 0x00000003;//为了更新时间
        int MSG_ON_RESUME = 0x0000000a;//继续播放
        int MSG_ON_SEEK = 0x00000006;//拖动播放位置
        int MSG_ON_STOP = 0x00000002;
        int MSG_ON_VIDEOSIZE = 0x00000004;//视频宽高变化
        int MSG_REFRESH = 0x000003e7;
    }

    /**
     * Document list from the latest onInit.
     */
    private List<DocInfo> docInfos = new ArrayList();
    private ListView lvChapterList;
    /**
     * One entry per document page, rebuilt on every MSG_ON_INIT. Row clicks and page events index
     * into this list, while the adapter keeps its own copy.
     */
    private List<ChapterInfo> chapterList;
    private ChapterListAdapter chapterListAdapter;
    private LinearLayout ll_video_control;
    private LinearLayout ll_part2;
    private ImageButton iv_screen_mode;
    private TextView tv_doclist;
    private ImageView iv_doclist;

    /**
     * Binds the views used by the rest of the screen. It also reads the music stream's maximum
     * volume, which onVolumeSlide uses as both scale and upper clamp.
     */
    @Override
    protected void initView() {
        ll_part2 = findViewById(R.id.ll_part2);
        rl_title_play = findViewById(R.id.rl_title_play);
        tv_title_play = findViewById(R.id.tv_title_play);
        iv_back_play = findViewById(R.id.iv_back_play);
        iv_share = findViewById(R.id.iv_share);

        tv_doc = findViewById(R.id.tv_doc);
        iv_doc = findViewById(R.id.iv_doc);

        tv_summary = findViewById(R.id.tv_summary);
        iv_summary = findViewById(R.id.iv_summary);

        tv_summary_content = findViewById(R.id.tv_summary_content);

        tv_doclist = findViewById(R.id.tv_doclist);
        iv_doclist = findViewById(R.id.iv_doclist);

        tv_qa = findViewById(R.id.tv_qa);
        iv_qa = findViewById(R.id.iv_qa);
        gsQaListView = findViewById(R.id.gsQaListView);

        mGSVideoView = findViewById(R.id.gsvideoview);
        mGlDocView = findViewById(R.id.playGlDocView);
        mSeekBarPlayViedo = findViewById(R.id.seekbarplayviedo);
        mPauseScreenplay = findViewById(R.id.pauseresumeplay);
        iv_screen_mode = findViewById(R.id.iv_screen_mode);
        ll_video_control = findViewById(R.id.ll_video_control);

        tvSpeed = findViewById(R.id.speed);

        mNowTimeTextview = findViewById(R.id.palynowtime);
        mAllTimeTextView = findViewById(R.id.palyalltime);
        lvChapterList = findViewById(R.id.doc_lv);

        mVolumeBrightnessLayout = findViewById(R.id.operation_volume_brightness);
        mOperationBg = findViewById(R.id.operation_bg);
        mOperationPercent = findViewById(R.id.operation_percent);

        mAudioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    protected void initData() {
        // The WeChat API is created and registered here, before shareWeiXin can send through it.
        wxApi = WXAPIFactory.createWXAPI(this, BaseConstant.WX_APP_ID);
        wxApi.registerApp(BaseConstant.WX_APP_ID);

        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        // Restores the position saved on the last back press. onDestroy later writes 0 under this
        // key, so after a full close this is usually 0.
        lastPostion = preferences.getInt("lastPos", 0);
        playTimeFlag = 0;

        Intent intent = getIntent();
        serviceType = ServiceType.TRAINING;
        domain = intent.getStringExtra("domain");
        k = intent.getStringExtra("k");
        coursewareNumber = intent.getStringExtra("coursewareNumber");
        uid = intent.getStringExtra("uid");
        nickName = intent.getStringExtra("nickname");
        courseName = intent.getStringExtra("courseName");
        lectDetails = intent.getStringExtra("lectDetails");
        shareContent = intent.getStringExtra("shareContent");
        shareUrl = intent.getStringExtra("shareUrl");
        id = intent.getStringExtra("id");
        //跳转网页
        url = intent.getStringExtra("url");

        tv_title_play.setText(courseName);

        InitParam initParam = new InitParam();
        initParam.setDomain(domain);
        initParam.setK(k);
        initParam.setServiceType(serviceType);
        // An 8-character courseware number is passed as the number; any other length is treated as
        // a live id, e.g. "12345678" goes to setNumber and "abc123" goes to setLiveId.
        // coursewareNumber must be non-null.
        if (coursewareNumber.length() == 8) {
            initParam.setNumber(coursewareNumber);
        } else {
            initParam.setLiveId(coursewareNumber);
        }
        initParam.setNickName(nickName);
        // uid must be a decimal string; a null or non-numeric value makes Long.valueOf throw
        // NumberFormatException.
        initParam.setUserId(Long.valueOf(uid));
        vodSite = new VodSite(this);
        // The result comes back through the listener callbacks: onVodObject on success and
        // onVodErr on failure.
        vodSite.getVodObject(initParam);
        vodSite.setVodListener(this);

        // The control bar starts visible, so an auto-hide is queued for 2 s after opening.
        if (control.equals(CONTROL_VISIBLE)) {
            Message msg = new Message();
            msg.what = MSG.MSG_GSVideoClick;
            myHandler.sendMessageDelayed(msg, 2000);
        }

        // Per-course resume positions live in this separate preferences file, keyed by the course
        // id.
        sp = getSharedPreferences("playBack", Context.MODE_MULTI_PROCESS);
        editor = sp.edit();
        mGlDocView.setBackgroundColor(Color.WHITE);
        mGlDocView.setVisibility(View.VISIBLE);

        chapterListAdapter = new ChapterListAdapter();
        chapterList = new ArrayList<>();

        // The adapter starts empty; chapters appear after the first MSG_ON_INIT fills chapterList
        // and calls notifyData.
        lvChapterList.setAdapter(chapterListAdapter);

        qaAdapter = new QaHistoryAdapter(this, qaList);
        gsQaListView.setAdapter(qaAdapter);
    }

    @Override
    protected void initOnclick() {
        tv_title_play.setOnClickListener(this);
        iv_back_play.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        findViewById(R.id.iv_float).setOnClickListener(this);
        findViewById(R.id.iv_report).setOnClickListener(this);
        lvChapterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a chapter seeks to its page timestamp in ms. Before a player exists, the
                // tap does nothing.
                ChapterInfo doc = chapterList.get(position);
                if (mVodPlayer != null) {
                    mVodPlayer.seekTo(doc.getPageTimeStamp());
                }
            }
        });
        mSeekBarPlayViedo.setOnSeekBarChangeListener(this);
        mPauseScreenplay.setOnClickListener(this);
        iv_screen_mode.setOnClickListener(this);

        tv_doc.setOnClickListener(this);
        tv_summary.setOnClickListener(this);
        tv_qa.setOnClickListener(this);
        tv_doclist.setOnClickListener(this);

        // Initial tab state matches initData, where the document view is shown: the document tab's
        // text and icon are selected and the others are not.
        tv_doc.setSelected(true);
        tv_summary.setSelected(false);
        tv_qa.setSelected(false);
        iv_qa.setSelected(false);
        iv_doc.setSelected(true);
        iv_summary.setSelected(false);
        // A selected screen-mode button means portrait; the iv_screen_mode click handler flips it
        // on each switch.
        iv_screen_mode.setSelected(true);

        tvSpeed.setOnClickListener(this);

        // Fed from onTouchEvent; MyGestureListener handles taps and swipes on the activity.
        mGestureDetector = new GestureDetector(this, new MyGestureListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events the detector reports as handled stop here. An ACTION_UP reaches endGesture only
        // when the detector does not claim it.
        if (mGestureDetector.onTouchEvent(event))
            return true;

        // 处理手势结束
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                endGesture();
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * 手势结束
     */
    private void endGesture() {
        // -1 marks "no baseline", so the next swipe re-reads the current volume or brightness
        // before applying its offset.
        mVolume = -1;
        mBrightness = -1f;

        // 隐藏
        mDismissHandler.removeMessages(0);
        mDismissHandler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Posts to this handler hide the volume/brightness overlay; the message content is ignored.
     */
    private Handler mDismissHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mVolumeBrightnessLayout.setVisibility(View.GONE);
        }
    };

    /**
     * Turns touches into control-bar toggles and edge swipes. A swipe on the right fifth changes
     * volume, one on the left fifth changes brightness, and the middle does neither.
     */
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        /** 双击 */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Double taps are consumed here with no action.
            return true;
        }

        /** 按下 */
        @Override
        public boolean onDown(MotionEvent e) {
            // Every touch-down flips the control bar, including the one that starts a swipe.
            // Showing the bar also replaces any pending auto-hide with a fresh 2 s one.
            if (control.equals(CONTROL_VISIBLE)) {
                ll_video_control.setVisibility(View.GONE);
                control = CONTROL_GONE;
            } else if (control.equals(CONTROL_GONE)) {
                ll_video_control.setVisibility(View.VISIBLE);
                control = CONTROL_VISIBLE;
                myHandler.removeMessages(MSG.MSG_GSVideoClick);
                Message msg = new Message();
                msg.what = MSG.MSG_GSVideoClick;
                myHandler.sendMessageDelayed(msg, 2000);
            }
            return true;
        }

        /** 滑动 */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            // e1 is the gesture's down event, so each call passes the total travel since the
            // finger went down, not the step since the last call. Upward movement is positive,
            // e.g. height 2000, start y 1500, now 1100 gives 0.2.
            float mOldX = e1.getX(), mOldY = e1.getY();
            int y = (int) e2.getRawY();
            Display disp = getWindowManager().getDefaultDisplay();
            int windowWidth = disp.getWidth();
            int windowHeight = disp.getHeight();

            // With a width of 1000, x above 800 adjusts volume and x below 200 adjusts brightness.
            if (mOldX > windowWidth * 4.0 / 5)// 右侧滑动，改变声音大小
                onVolumeSlide((mOldY - y) / windowHeight);
            else if (mOldX < windowWidth / 5.0)// 左侧滑动，改变亮度
                onBrightnessSlide((mOldY - y) / windowHeight);

            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    /**
     * -1 for either field means no swipe is in progress; endGesture resets both.
     */
    private int mVolume = -1;// 音量
    private float mBrightness = -1f;// 亮度
    private int mMaxVolume;// 最大音量

    /**
     * 滑动改变声音大小
     *
     * @param percent
     */
    private void onVolumeSlide(float percent) {
        // The baseline is read once per swipe. Because percent is cumulative, the new level is the
        // baseline plus percent times max, not an increment on the last call.
        if (mVolume == -1) {
            mVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (mVolume < 0)
                mVolume = 0;
            mOperationBg.setImageResource(R.mipmap.iv_voice);
            mVolumeBrightnessLayout.setVisibility(View.VISIBLE);
        }
        // Example: max 15, baseline 5, percent 0.2 gives (int)3 + 5 = 8. Results are clamped to
        // 0..max, so a long swipe cannot overshoot.
        int index = (int) (percent * mMaxVolume) + mVolume;
        if (index > mMaxVolume)
            index = mMaxVolume;
        else if (index < 0)
            index = 0;

        // 变更声音
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);

        // 变更进度条
        android.view.ViewGroup.LayoutParams lp = mOperationPercent.getLayoutParams();
        // Multiplies before dividing so small levels don't truncate to 0, e.g. full width 200,
        // index 8, max 15 gives 1600 / 15 = 106.
        lp.width = findViewById(R.id.operation_full).getLayoutParams().width * index / mMaxVolume;
        mOperationPercent.setLayoutParams(lp);
    }

    /**
     * 滑动改变亮度
     *
     * @param percent
     */
    private void onBrightnessSlide(float percent) {
        // A window that never set brightness reports a negative value, meaning it follows the
        // system. That case is taken as 0.5, and values between 0 and 0.01 are raised to 0.01.
        if (mBrightness < 0) {
            mBrightness = getWindow().getAttributes().screenBrightness;
            if (mBrightness <= 0.00f)
                mBrightness = 0.50f;
            if (mBrightness < 0.01f)
                mBrightness = 0.01f;
            mOperationBg.setImageResource(R.mipmap.iv_light);
            mVolumeBrightnessLayout.setVisibility(View.VISIBLE);
        }
        WindowManager.LayoutParams lpa = getWindow().getAttributes();
        // Example: baseline 0.5, percent 0.3 gives 0.8. The floor of 0.01 keeps the screen from
        // going fully dark.
        lpa.screenBrightness = mBrightness + percent;
        if (lpa.screenBrightness > 1.0f)
            lpa.screenBrightness = 1.0f;
        else if (lpa.screenBrightness < 0.01f)
            lpa.screenBrightness = 0.01f;
        getWindow().setAttributes(lpa);

        android.view.ViewGroup.LayoutParams lp = mOperationPercent.getLayoutParams();
        lp.width = (int) (findViewById(R.id.operation_full).getLayoutParams().width * lpa.screenBrightness);
        mOperationPercent.setLayoutParams(lp);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming resets the init counter, so the next player init after returning does not
        // auto-pause.
        playTimeFlag = 0;
    }

    @Override
    protected void onPause() {
        super.onPause();

    }


    @Override
    public void onClick(View view) {
        // Central click dispatch for the controls registered in initOnclick.
        switch (view.getId()) {
            case R.id.gsvideoview:
                if (control.equals(CONTROL_VISIBLE)) {
                    ll_video_control.setVisibility(View.GONE);
                    control = CONTROL_GONE;
                    break;
                }
                if (control.equals(CONTROL_GONE)) {
                    ll_video_control.setVisibility(View.VISIBLE);
                    control = CONTROL_VISIBLE;
                    myHandler.removeMessages(MSG.MSG_GSVideoClick);
                    Message msg = new Message();
                    msg.what = MSG.MSG_GSVideoClick;
                    myHandler.sendMessageDelayed(msg, 2000);
                }
                break;
            case R.id.iv_back_play:
                onBackPressed();
                break;
            // Entering with params needs API 26. Devices that report the feature get a toast below
            // API 24 and nothing between 24 and 25, and devices without the feature get no
            // response.
            case R.id.iv_float:
                //画中画
                if (getPackageManager().hasSystemFeature(
                        PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            enterPictureInPictureMode(updatePictureInPictureParams());
                        }
                    } else {
                        // 不支持画中画
                        Toast.makeText(this, "当前设备不支持悬浮窗口播放", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.iv_share:
                // 0 selects the WeChat timeline scene; any other value would pick a chat session.
                shareWeiXin(0);
                break;
            case R.id.iv_report:
                // The course url is encoded so its own ?, = and & survive as one query value, e.g.
                // "a?b=c" becomes "a%3Fb%3Dc".
                String charset = "utf-8";
                String encodedUrl = "";
                try {
                    encodedUrl = URLEncoder.encode(url, charset);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(getApplicationContext(), PersonalWebViewActivity.class);
                intent.putExtra("buyurl", BaseConstant.reportUrl + "?" + "url=" + encodedUrl);
                intent.putExtra("isFinish", "1");
                startActivity(intent);
                break;
            case R.id.pauseresumeplay:
                // 0 means playing and 1 means paused. The value is set only from the onPlayPause
                // and onPlayResume callbacks, not when the button is pressed. Until the VOD object
                // has loaded there is no player, and the tap does nothing.
                if (mVodPlayer == null) {
                    break;
                }
                if (VIEDOPAUSEPALY == 0) {
                    mVodPlayer.pause();
                } else if (VIEDOPAUSEPALY == 1) {
                    mVodPlayer.resume();
                }
                break;

            case R.id.iv_screen_mode:
                // Only an explicit portrait request switches to landscape. Any other value,
                // including the initial unspecified one, goes to the else branch and requests
                // portrait.
                int orientation = getRequestedOrientation();
                if (orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT || orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    view.setSelected(false);
                    //虚拟按键在右边
                    if (ScreenUtils.isShowNav(this)) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(10, 20, ScreenUtils.getNavigationBarHeight(this), 10);
                        iv_screen_mode.setLayoutParams(params);
                    }
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                } else {
                    view.setSelected(true);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 20, 0, 10);
                    iv_screen_mode.setLayoutParams(params);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                }
                break;

            // Each of the four tab clicks shows exactly one content view and hides the other
            // three, keeping each tab's text and icon selection in step.
            case R.id.tv_doc:
                tv_doc.setSelected(true);
                tv_summary.setSelected(false);
                tv_qa.setSelected(false);
                tv_doclist.setSelected(false);

                mGlDocView.setVisibility(View.VISIBLE);
                tv_summary_content.setVisibility(View.GONE);
                lvChapterList.setVisibility(View.GONE);
                gsQaListView.setVisibility(View.GONE);

                iv_qa.setSelected(false);
                iv_doc.setSelected(true);
                iv_summary.setSelected(false);
                iv_doclist.setSelected(false);
                break;
            case R.id.tv_summary:
                tv_doc.setSelected(false);
                tv_summary.setSelected(true);
                tv_qa.setSelected(false);
                tv_doclist.setSelected(false);

                lvChapterList.setVisibility(View.GONE);

                // The summary text is set from lectDetails each time its tab opens.
                tv_summary_content.setText(lectDetails);

                mGlDocView.setVisibility(View.GONE);
                tv_summary_content.setVisibility(View.VISIBLE);
                gsQaListView.setVisibility(View.GONE);
                iv_qa.setSelected(false);
                iv_doc.setSelected(false);
                iv_summary.setSelected(true);
                iv_doclist.setSelected(false);
                break;
            case R.id.tv_qa:
                // Unlike the other tabs, the Q&A tab also forces the lower panel visible.
                ll_part2.setVisibility(View.VISIBLE);
                gsQaListView.setVisibility(View.VISIBLE);
                tv_doc.setSelected(false);
                tv_qa.setSelected(true);
                tv_summary.setSelected(false);
                tv_doclist.setSelected(false);

                tv_summary_content.setVisibility(View.GONE);
                mGlDocView.setVisibility(View.GONE);
                lvChapterList.setVisibility(View.GONE);

                iv_doc.setSelected(false);
                iv_qa.setSelected(true);
                iv_summary.setSelected(false);
                iv_doclist.setSelected(false);
                break;
            case R.id.tv_doclist:
                mGlDocView.setVisibility(View.GONE);
                tv_summary_content.setVisibility(View.GONE);
                lvChapterList.setVisibility(View.VISIBLE);
                gsQaListView.setVisibility(View.GONE);

                tv_doc.setSelected(false);
                tv_summary.setSelected(false);
                tv_qa.setSelected(false);
                tv_doclist.setSelected(true);
                iv_doc.setSelected(false);
                iv_qa.setSelected(false);
                iv_summary.setSelected(false);
                iv_doclist.setSelected(true);
                break;

            case R.id.speed:
                switchSpeed();
            default:
                break;
        }
    }

    /**
     * Restarts playback with the cached id, and only once an id has been received.
     */
    private void reSetPlay() {
        if (null != mVodId && !mVodId.equals("")) {
            initMyPlayer(mVodId);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape switches to full screen and every other orientation to the normal layout. The
        // orientation request itself comes from the iv_screen_mode click handler.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            videoFullScreen();
        } else {
            videoNormalScreen();
        }
    }

    /**
     * Restores the title and lower panel. The document view returns only if its tab is selected,
     * since full screen hid it regardless of the active tab.
     */
    private void videoNormalScreen() {
        ll_part2.setVisibility(View.VISIBLE);
        rl_title_play.setVisibility(View.VISIBLE);
        if (iv_doc.isSelected()) {
            if (mGlDocView.getVisibility() == View.GONE) {
                mGlDocView.setVisibility(View.VISIBLE);
            }
        }
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attr);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * Hides everything but the video and lets the window extend under the system bars.
     */
    private void videoFullScreen() {
        ll_part2.setVisibility(View.GONE);
        rl_title_play.setVisibility(View.GONE);
        if (mGlDocView.getVisibility() == View.VISIBLE) {
            mGlDocView.setVisibility(View.GONE);
        }
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attr);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @Override
    public void onBackPressed() {
        // Saves the position before release so the value is from the live player; commit writes
        // synchronously before the activity goes away.
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        preferences.edit().putInt("lastPos", lastPostion).commit();
        release();
        super.onBackPressed();
    }

    private void release() {
        // Stop comes before release, so the player is halted before its resources are freed.
        stopPlay();
        if (null != mVodPlayer) {
            // 释放播放实例，不再需要回调
            mVodPlayer.release();
            // A released player cannot play again, so the next play creates a new one.
            mVodPlayer = null;
        }
    }

    private void stopPlay() {
        if (mVodPlayer != null) {
            // 停止播放
            mVodPlayer.stop();
        }
    }

    private ImageButton mPauseScreenplay;
    private GSVideoView mGSVideoView;
    private SeekBar mSeekBarPlayViedo;

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // While the thumb is dragged, position updates and the control bar's auto-hide are held
        // off. The MSG_ON_SEEK branch clears this flag.
        isTouch = true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mVodPlayer != null) {
            // The bar's max is the duration in ms, so progress maps directly onto a seek target.
            int pos = seekBar.getProgress();
            GenseeLog.d(TAG, "onStopTrackingTouch pos = " + pos);
            mVodPlayer.seekTo(pos);
        }
    }

    /**
     * Created with no Looper during construction, so it runs on the thread that builds the
     * activity. Callbacks post here so view changes happen on that thread.
     */
    protected Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            int dur = 0;
            switch (msg.what) {
                case MSG.MSG_REFRESH:
                    qaAdapter.notifyDataSetChanged();
                    break;
                case MSG.MSG_ON_INIT:
                    // An init still queued when the screen released its player has nothing to seek.
                    if (mVodPlayer == null) {
                        break;
                    }
                    // Example: a duration of 3,725,000 ms sets the bar max to that value and the
                    // label to getTime(3725) = "01:02:05".
                    dur = msg.getData().getInt(DURATION);
                    mSeekBarPlayViedo.setMax(dur);
                    mAllTimeTextView.setText(getTime(dur / 1000));
                    // Of these seeks the last one wins: the saved per-course position when an id
                    // exists and no stop has happened, otherwise the start. msgInint has already
                    // issued the same seeks from the callback.
                    mVodPlayer.seekTo(lastPostion);
                    if (id != null && !id.equals("") && !stopFlag) {
                        int p = sp.getInt(id, 0);
                        mVodPlayer.seekTo(p);
                    } else {
                        mVodPlayer.seekTo(0);
                    }
                    mPauseScreenplay.setSelected(false);
                    // Any init after the first since resume, such as one after vodEnd rebuilds the
                    // player, leaves playback paused.
                    if (playTimeFlag > 0) {
                        mVodPlayer.pause();
                    }
                    playTimeFlag += 1;
                    // Lists every page of every document in order, e.g. documents with 3 and 2
                    // pages give 5 chapters. msg.obj is the docList from onInit.
                    chapterList.clear();
                    for (DocInfo doc : (List<DocInfo>) msg.obj) {
                        for (int i = 0; i < doc.getPageCount(); i++) {
                            chapterList.add(new ChapterInfo(doc.getPageTimeStamp(i), doc.getPageTitle(i), doc.getDocName()));
                        }
                    }
                    chapterListAdapter.notifyData(chapterList);

                    break;
                case MSG.MSG_ON_STOP:
                    // Marks the stop, so the rebuilt player's init starts from 0 rather than the
                    // saved position.
                    stopFlag = true;
                    vodEnd();
                    break;
                case MSG.MSG_ON_POSITION:
                    // Updates are dropped during a drag so the thumb is not pulled away from the
                    // user's finger.
                    if (isTouch) {
                        return;
                    }

                    isTouch = false;
                    // The position arrives boxed from onPosition in ms; the label shows whole
                    // seconds.
                    int pos = (Integer) msg.obj;
                    mSeekBarPlayViedo.setProgress(pos);
                    mNowTimeTextview.setText(getTime(pos / 1000));
                    break;
                case MSG.MSG_ON_PAGE:
                    // Highlights and scrolls to the first chapter whose timestamp equals the
                    // page's. If none matches, the selection stays as it was.
                    int pageTimestamp = (Integer) msg.obj;
                    int count = chapterList.size();
                    for (int i = 0; i < count; i++) {
                        ChapterInfo doc = chapterList.get(i);
                        if (doc.getPageTimeStamp() == pageTimestamp) {
                            if (chapterListAdapter != null) {
                                chapterListAdapter.setSelectedPosition(i);
                            }
                            break;
                        }
                    }
                    break;
                case MSG.MSG_ON_SEEK:
                    // A confirmed seek ends the drag state that onStartTrackingTouch set.
                    isTouch = false;
                    int posint = (Integer) msg.obj;
                    mSeekBarPlayViedo.setProgress(posint);
                    mNowTimeTextview.setText(getTime(posint / 1000));
                    break;
                case MSG.MSG_ON_PAUSE:
                    // The button state follows the player's report rather than the tap, so a
                    // failed pause leaves it unchanged.
                    VIEDOPAUSEPALY = 1;
                    mPauseScreenplay.setSelected(true);
                    break;
                case MSG.MSG_ON_RESUME:
                    VIEDOPAUSEPALY = 0;
                    mPauseScreenplay.setSelected(false);
                    break;
                case MSG.MSG_ON_ERROR:
                    // Player error codes 1 to 5 each get a toast; any other code is ignored.
                    int errCode = (Integer) msg.obj;
                    switch (errCode) {
                        case 1:
                            Toast.makeText(PlayActivity.this, "播放失败",
                                    Toast.LENGTH_SHORT).show();
                            break;
                        case 2:
                            Toast.makeText(PlayActivity.this, "暂停失败",
                                    Toast.LENGTH_SHORT).show();
                            break;
                        case 3:
                            Toast.makeText(PlayActivity.this, "恢复失败",
                                    Toast.LENGTH_SHORT).show();
                            break;
                        case 4:
                            Toast.makeText(PlayActivity.this, "请重新开始",
                                    Toast.LENGTH_SHORT).show();
                            break;
                        case 5:
                            Toast.makeText(PlayActivity.this, "进度变化失败",
                                    Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            break;
                    }
                    break;
                case MSG.MSG_GSVideoClick:
                    // While the user drags, the hide is pushed back another 2 s. Each show of the
                    // bar removes pending hides first, so only the latest timer acts.
                    if (isTouch) {//当seekbar被拖拽的时候延迟执行
                        Message hideMsg = new Message();
                        hideMsg.what = MSG.MSG_GSVideoClick;
                        myHandler.sendMessageDelayed(hideMsg, 2000);
                        return;
                    }
                    if (ll_video_control.getVisibility() == View.VISIBLE) {
                        ll_video_control.setVisibility(View.GONE);
                        control = CONTROL_GONE;
                    }
                    break;
                default:
                    break;
            }

            super.handleMessage(msg);
        }
    };

    @Override
    public void onQaHistory(String sessionID, List<QAMsg> msgs, int page, boolean hasEnd) {
        log(msgs.toString());
        // Page 1, asked again each time a player starts, replaces the
        // list, and later pages are appended. The list refresh is posted 2 s later on the main
        // thread.
        if (page == 1) {
            qaList.clear();
        }
        qaList.addAll(msgs);
        Message msg = new Message();
        msg.what = MSG.MSG_REFRESH;
        myHandler.sendMessageDelayed(msg, 2000);
    }


    @Override
    public void onChat(List<ChatMsg> chatMsgList) {

    }

    @Override
    public void onChatHistory(String sessionID, List<ChatMsg> chatMsgList, int total,
                              boolean hasEnd) {
    }

    @Override
    public void onChatCensor(String msgid, String msg) {
    }

    @Override
    public void onBroadCastMsg(List<BroadCastMsg> brcMsgList) {
    }

    @Override
    public void onDocInfo(List<DocInfo> docList) {
    }

    @Override
    public void onLayoutSet(int layout, int pos) {
    }

    @Override
    public void onRecordInfo(long startTime, long endTime, long duration) {
    }

    @Override
    public void onVodErr(final int errCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String msg = getErrMsg(errCode);
                if (!"".equals(msg)) {
                    Toast.makeText(PlayActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onVodObject(String vodId) {
        // A delivered VOD id starts playback straight away.
        initMyPlayer(vodId);
    }

    @Override
    public void onVodDetail(VodObject vod) {
        Log.d(TAG, "onVodDetail11111111111: " + (vod == null ? null : vod.getVodId()));
        if (vod != null) {
            vod.getDuration();
            vod.getEndTime();
            vod.getStartTime();
            vod.getStorage();
        }
    }

    private void initMyPlayer(String vodId) {
        // The id is cached for reSetPlay and vodEnd. A VODPlayer instance is reused across plays
        // until release() drops it.
        mVodId = vodId;
        if (mVodPlayer == null) {
            mVodPlayer = new VODPlayer();
        }
        mVodPlayer.setGSVideoView(mGSVideoView);
        mGlDocView.setVisibility(View.VISIBLE);
        mVodPlayer.setGSDocViewGx(mGlDocView);
        mVodPlayer.play(vodId, this, "", false);
        // QA history is requested for page pageIndex each time a player starts. onQaHistory
        // replaces the list with page 1.
        vodSite.getQaHistory(vodId, pageIndex, new OnHistoryErrCodeListener() {
            @Override
            public void onErrCode(int errCode) {

            }
        });

    }

    @Override
    public void onInit(int errCode, boolean hasQa, int duration, List<DocInfo> docList) {
        docInfos = docList;
        msgInint(duration, docList);
    }

    private void msgInint(int duration, List<DocInfo> docList) {
        // A resume point within the last second counts as finished and restarts from 0, e.g.
        // duration 600000 with last position 599500 gives 0.
        maxinit = duration;
        if (lastPostion >= (duration - 1000)) {
            lastPostion = 0;

        }
        // Seeks from the callback as well, so the player moves before the handler runs. The
        // handler then sets up the UI and repeats the seeks.
        mVodPlayer.seekTo(lastPostion);
        if (id != null && !id.equals("") && !stopFlag) {
            int p = sp.getInt(id, 0);
            mVodPlayer.seekTo(p);

        }
        Message msg = new Message();
        msg.what = MSG.MSG_ON_INIT;
        msg.obj = docList;
        Bundle bundle = new Bundle();
        bundle.putInt(DURATION, duration);
        msg.setData(bundle);
        myHandler.sendMessage(msg);
    }

    @Override
    public void onCaching(boolean caching) {
    }

    @Override
    public void onPlayStop() {
        // Each player callback below becomes one handler message; the object is 0 when there is no
        // payload.
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_STOP, 0));
    }

    @Override
    public void onVideoStart() {
    }

    @Override
    public void onPlayPause() {
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_PAUSE, 0));
    }

    @Override
    public void onPlayResume() {
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_RESUME, 0));
    }

    @Override
    public void onPosition(int pos) {
        GenseeLog.d(TAG, "onPosition pos = " + pos);
        // Recorded before posting, so onBackPressed and onDestroy save the newest position even if
        // the handler has not run yet.
        lastPostion = pos;
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_POSITION, pos));
    }

    @Override
    public void onVideoSize(int position, int width, int height) {
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_VIDEOSIZE, 0));
    }

    @Override
    public void onPageSize(int pageTimestamp, int width, int height) {
        // Only the page timestamp is used, to pick the matching chapter row.
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_PAGE, pageTimestamp));
    }

    @Override
    public void onSeek(int pos) {
        // maxinit is the duration from the last onInit. Seeking to or past it is handled like
        // reaching the end: the player is released and rebuilt, on the UI thread, as it touches
        // views.
        if (pos >= maxinit) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    vodEnd();
                }
            });
        }

        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_SEEK, pos));
    }

    private void vodEnd() {
        // Rebuilds playback from scratch: release the player, reset the speed label, request the
        // VOD object again with the same parameters, then replay the cached id on a new player.
        release();
        // The new player starts at normal speed.
        speedItem = 0;
        tvSpeed.setText("1X");
        InitParam initParam = new InitParam();
        initParam.setDomain(domain);
        initParam.setK(k);
        initParam.setServiceType(serviceType);
        if (coursewareNumber.length() == 8) {
            initParam.setNumber(coursewareNumber);
        } else {
            initParam.setLiveId(coursewareNumber);
        }
        initParam.setNickName(nickName);
        initParam.setUserId(Long.valueOf(uid));
        vodSite = new VodSite(this);
        vodSite.getVodObject(initParam);
        vodSite.setVodListener(this);
        initMyPlayer(mVodId);
    }

    @Override
    public void onAudioLevel(int aLevel) {
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_AUDIOLEVEL, aLevel));
    }

    @Override
    public void onError(int errCode) {
        myHandler.sendMessage(myHandler.obtainMessage(MSG.MSG_ON_ERROR, errCode));
    }

    private void switchSpeed() {
        // Until the VOD object has loaded there is no player to set a speed on.
        if (mVodPlayer == null) {
            return;
        }
        // The dialog opens with the current choice checked. Indices 0 to 3 map to 1x, 1.25x, 1.5x
        // and 2x; any other index keeps normal speed and leaves the label unchanged.
        new AlertDialog.Builder(PlayActivity.this).setSingleChoiceItems(R.array.speeds, speedItem,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        speedItem = which;
                        PlaySpeed speed = PlaySpeed.SPEED_NORMAL;
                        switch (speedItem) {
                            case 0:
                                speed = PlaySpeed.SPEED_NORMAL;
                                tvSpeed.setText("1X");
                                break;
                            case 1:
                                speed = PlaySpeed.SPEED_125;
                                tvSpeed.setText("1.25X");
                                break;
                            case 2:
                                speed = PlaySpeed.SPEED_150;
                                tvSpeed.setText("1.50X");
                                break;
                            case 3:
                                speed = PlaySpeed.SPEED_200;
                                tvSpeed.setText("2X");
                                break;
                            default:
                                break;
                        }
                        mVodPlayer.setSpeed(speed, null);

                        dialog.dismiss();
                    }
                }).create().show();
    }

    private void shareWeiXin(int flag) {
        // The 40x40 thumbnail is made before the full bitmap is recycled, so the copy sent as
        // thumbData stays usable.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.icon);
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 40, 40, true);
        bmp.recycle();
        WXWebpageObject webpageObject = new WXWebpageObject();
        // The request shares a web page link titled with the course name and described by
        // shareContent.
        webpageObject.webpageUrl = shareUrl;
        WXMediaMessage webpageMsg = new WXMediaMessage(webpageObject);
        webpageMsg.title = courseName;
        webpageMsg.description = shareContent;
        webpageMsg.thumbData = Util.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A millisecond timestamp gives each request its own transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = webpageMsg;
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

        wxApi.sendReq(req);
    }

    @Override
    protected void onDestroy() {
        // Clears "lastPos" and stores the position under the course id. The per-course entry is
        // what the next visit's init seeks to.
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        preferences.edit().putInt("lastPos", 0).commit();
        if (id != null && !id.equals("")) {
            editor.putInt(id, lastPostion).commit();
        }
        // Released here too when the screen is ended without a back press or closing its
        // picture-in-picture window.
        release();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onStop() {
        // A stop while in picture-in-picture is handled as closing the floating window: the player
        // is freed and the activity ends.
        super.onStop();
        //画中画
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.d(TAG, "onStop: " + isInPictureInPictureMode());
            if (isInPictureInPictureMode()) {
                release();
                finish();
            }
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        // 这里是在画中画模式即将结束，或者开始时被调用
        Log.d(TAG, "onPictureInPictureModeChanged: " + isInPictureInPictureMode);
    }

    /**
     * 更新画中画参数
     *
     * @return
     */
    private PictureInPictureParams updatePictureInPictureParams() {
        // Uses a fixed 16:9 window and an empty source hint. The same params are also stored on
        // the activity, and calling this needs API 26, which the click handler checks first.
        Rational aspectRatio = new Rational(16, 9);
        Rect sourceRectHint = new Rect();
        PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder()
                .setAspectRatio(aspectRatio)//设置窗口宽高比
                .setSourceRectHint(sourceRectHint)//点击画中画窗口后缩放到的原始视图范围
                .setActions(initPiPActions());//进入画中画后的窗口上显示的控制按钮action
        PictureInPictureParams params = builder.build();
        //设置窗口动作
        setPictureInPictureParams(params);
        return params;
    }

    /**
     * 初始化画中画需要显示的Action
     *
     * @return
     */
    private List<RemoteAction> initPiPActions() {
        // Builds three actions with the same icon and empty labels, all sharing one immutable
        // broadcast PendingIntent for an empty Intent.
        List<RemoteAction> remoteActions = new ArrayList<>();
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        remoteActions.add(new RemoteAction(Icon.createWithResource(this, R.drawable.divider_transfer), "", "", pendingIntent));
        remoteActions.add(new RemoteAction(Icon.createWithResource(this, R.drawable.divider_transfer), "", "", pendingIntent));
        remoteActions.add(new RemoteAction(Icon.createWithResource(this, R.drawable.divider_transfer), "", "", pendingIntent));
        return remoteActions;
    }

    /**
     * Converts whole seconds to HH:MM:SS, e.g. 3725 gives 1 h, 2 min, 5 s, which is "01:02:05".
     * Hours are padded but not capped, so 100 hours shows as "100:00:00".
     */
    private String getTime(int pos) {
        int hour = pos / (60 * 60);
        int min = pos % (60 * 60) / 60;
        int sec = pos % (60 * 60) % 60;

        String temp = String.format("%02d", hour);
        temp += ":";
        temp += String.format("%02d", min);
        temp += ":";
        temp += String.format("%02d", sec);

        return temp;
    }

    /**
     * Maps site error codes to messages. Unlisted codes return "", which onVodErr treats as no
     * toast.
     */
    private String getErrMsg(int errCode) {
        String msg = "";
        switch (errCode) {
            case -100:
                msg = "domain 不正确";
                break;
            case -101:
                msg = "超时";
                break;
            case -103:
                msg = "站点不可用";
                break;
            case -104:
                msg = "无网络请检查网络连接";
                break;
            case -105:
                msg = "数据过期";
                break;
            case -106:
                msg = "请检查填写的serviceType";
                break;
            case -107:
                msg = "请检查参数";
                break;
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
            case -201:
                msg = "请先调用getVodObject";
                break;
            default:
                break;
        }
        return msg;
    }

    /**
     * Shows chapters from its own copied list and highlights the selected row in red. Selection
     * starts at 0, so the first row is highlighted before any page event arrives.
     */
    private class ChapterListAdapter extends BaseAdapter {

        private List<ChapterInfo> pageList = new ArrayList<ChapterInfo>();
        private int selectedPosition = 0;

        @Override
        public int getCount() {
            return pageList.size();
        }

        @Override
        public Object getItem(int position) {
            return pageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Besides redrawing the highlight, it scrolls the list so the current chapter is in view.
         */
        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
            lvChapterList.setSelection(selectedPosition);
        }

        public void notifyData(List<ChapterInfo> pageList) {
            // Copies the given list, so the caller may clear and refill its own list afterwards
            // without affecting rows until the next notifyData.
            this.pageList.clear();
            this.pageList.addAll(pageList);
            notifyDataSetChanged();
        }

        private class ViewHolder {

            private TextView tvChapter;
            private TextView tvTitle;
            private TextView tvTime;
            private LinearLayout lyChapter;

            public ViewHolder(View v) {
                tvChapter = v.findViewById(R.id.chapter_title);
                tvTitle = v.findViewById(R.id.doc_title);
                tvTime = v.findViewById(R.id.chapter_time);
                lyChapter = v.findViewById(R.id.chapter_ly);
            }

            public void init(ChapterInfo pageInfo, int position) {
                tvChapter.setText(pageInfo.getPageTitle());
                tvTime.setText(getChapterTime(pageInfo.getPageTimeStamp()));
                tvTitle.setText(pageInfo.getDocName());
                // Rows are recycled, so the background is set on both branches to clear a stale
                // highlight.
                if (selectedPosition == position) {
                    lyChapter.setBackgroundResource(R.color.red);
                } else {
                    lyChapter.setBackgroundResource(R.color.transparent);
                }
            }

            /**
             * Converts milliseconds to HH:MM:SS, e.g. 3,725,000 ms gives "01:02:05"; leftover
             * milliseconds are dropped.
             */
            private String getChapterTime(long time) {
                String temp = "";
                long hour = time / (60 * 60 * 1000);
                temp += String.format("%02d", hour);
                temp += ":";

                long min = time % (60 * 60 * 1000) / (60 * 1000);
                temp += String.format("%02d", min);
                temp += ":";

                long sec = time % (60 * 60 * 1000) % (60 * 1000) / 1000;
                temp += String.format("%02d", sec);

                return temp;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder = null;
            // Inflates a row and its holder only when no recycled view is offered; otherwise it
            // reuses the holder stored in the view's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.doc_list_item_ly, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.init((ChapterInfo) getItem(position), position);

            return convertView;
        }

    }
}
