// Stand-in for the GenSee SDK: the replay speeds a VODPlayer can play at.
package com.gensee.media;

public enum PlaySpeed {
    SPEED_NORMAL(1.0),
    SPEED_125(1.25),
    SPEED_150(1.5),
    SPEED_200(2.0);

    /** Recording ms played per ms of clock time. */
    final double rate;

    PlaySpeed(double rate) {
        this.rate = rate;
    }
}
