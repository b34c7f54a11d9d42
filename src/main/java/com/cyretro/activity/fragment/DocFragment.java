/*
 * Inflates the document layout and hands its GSDocViewGx to the Player given at construction,
 * which then draws into it.
 */
package com.cyretro.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.cyretro.activity.R;
import com.gensee.player.Player;
import com.gensee.view.GSDocViewGx;

/**
 * Live document tab: hands its document view to the player, which draws the shared pages in it.
 */
public class DocFragment extends Fragment {

    private Player mPlayer;

    /**
     * Android uses this no-argument constructor when it recreates the fragment; mPlayer is then
     * null and the view is not bound.
     */
    public DocFragment() {
    }

    public DocFragment(Player player) {
        mPlayer = player;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.imdoc, container, false);
        GSDocViewGx docView = view.findViewById(R.id.imGlDocView);
        // With no player, the view is returned unbound.
        if (mPlayer != null) {
            mPlayer.setGSDocViewGx(docView);
        }
        return view;
    }
}
