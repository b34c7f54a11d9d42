// Stand-in for the GenSee SDK: the kind of GenSee site a join or replay is for (training or webcast).
package com.gensee.common;

public enum ServiceType {
    TRAINING,
    WEBCAST;

    /** Another name for {@link #TRAINING}. */
    public static final ServiceType ST_TRAINING = TRAINING;
    /** Another name for {@link #WEBCAST}. */
    public static final ServiceType ST_CASTLINE = WEBCAST;
}
