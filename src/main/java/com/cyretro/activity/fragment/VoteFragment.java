package com.cyretro.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.cyretro.activity.R;
import com.gensee.player.Player;
import com.gensee.view.GSImplVoteView;

/**
 * Live vote tab: the SDK's vote view is bound to the player, which fills it with the polls.
 */
public class VoteFragment extends Fragment {

    private Player mPlayer;

    /**
     * Used when the system recreates the fragment; mPlayer is then null and the vote view is not
     * bound to any player.
     */
    public VoteFragment() {
    }

    public VoteFragment(Player player) {
        mPlayer = player;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.imvote, container, false);
        GSImplVoteView voteView = view.findViewById(R.id.impvoteview);
        if (mPlayer != null) {
            // Runs on every onCreateView, so a recreated view is handed to the player again.
            mPlayer.setGSVoteView(voteView);
        }
        return view;
    }
}
