package com.cyretro.activity.fragment;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.cyretro.activity.R;
import com.gensee.player.Player;
import com.gensee.view.GSVideoView;

/**
 * Live video area: binds its video view to the player and holds the full-screen button.
 * PlayerActivity calls setVideoViewVisible and onJoin before or after the view exists, so both
 * values are kept and applied once the view is created.
 */
public class ViedoFragment extends Fragment {

    private Player mPlayer;
    private GSVideoView mVideoView;
    private View mVideoStop;
    /**
     * State before PlayerActivity calls in: the video is shown, and the stop image covers it until
     * the room is joined.
     */
    private boolean mVideoViewVisible = true;
    private boolean mJoined = false;

    public ViedoFragment() {
    }

    public ViedoFragment(Player player) {
        mPlayer = player;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.imviedo, container, false);
        // Both views stay null until here; applyState checks for that and only stores the values.
        mVideoView = view.findViewById(R.id.imvideoview);
        mVideoStop = view.findViewById(R.id.iv_Video_stop);
        if (mPlayer != null) {
            mPlayer.setGSVideoView(mVideoView);
        }
        // Full screen is a landscape request; PlayerActivity.onConfigurationChanged then hides
        // everything but the video.
        view.findViewById(R.id.iv_screen_mode).setOnClickListener(v -> {
            // A click can arrive after the fragment is detached, when getActivity() returns null.
            if (getActivity() == null) {
                return;
            }
            // Any orientation other than sensor landscape counts as not full screen, so the first
            // tap always asks for landscape.
            if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
        });
        // Applies values set through setVideoViewVisible or onJoin before the view existed.
        applyState();
        return view;
    }

    /**
     * The "video stopped" image covers the video area until the room is joined.
     */
    public void onJoin(boolean isJoined) {
        mJoined = isJoined;
        applyState();
    }

    public void setVideoViewVisible(boolean visible) {
        mVideoViewVisible = visible;
        applyState();
    }

    private void applyState() {
        if (mVideoView != null) {
            // GONE, not INVISIBLE, so a hidden video also gives up its space in the layout.
            mVideoView.setVisibility(mVideoViewVisible ? View.VISIBLE : View.GONE);
        }
        if (mVideoStop != null) {
            mVideoStop.setVisibility(mJoined ? View.GONE : View.VISIBLE);
        }
    }
}
