/*
 * Inflates the Q&A layout and binds its GSImplQaView to the Player given at construction.
 */
package com.cyretro.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.cyretro.activity.R;
import com.gensee.player.Player;
import com.gensee.view.GSImplQaView;

/**
 * Live Q&A tab: the SDK's Q&A view is bound to the player, which drives asking and reading.
 */
public class QaFragment extends Fragment {

    private Player mPlayer;

    public QaFragment() {
    }

    /**
     * Only this constructor sets mPlayer; recreation through the empty one leaves it null.
     */
    public QaFragment(Player player) {
        mPlayer = player;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.imqa, container, false);
        GSImplQaView qaView = view.findViewById(R.id.impqaview);
        // With no player, the Q&A view stays unbound.
        if (mPlayer != null) {
            mPlayer.setGSQaView(qaView);
        }
        return view;
    }
}
