// Stand-in for the GenSee SDK: the details of a recording found by VodSite (id, length, times, size).
package com.gensee.entity;

public class VodObject {
    private final String vodId;
    private final long duration;
    private final long startTime;
    private final long endTime;
    private final long storage;

    public VodObject(String vodId, long duration, long startTime, long endTime, long storage) {
        this.vodId = vodId;
        this.duration = duration;
        this.startTime = startTime;
        this.endTime = endTime;
        this.storage = storage;
    }

    public String getVodId() {
        return vodId;
    }

    /** Length of the recording, in ms. */
    public long getDuration() {
        return duration;
    }

    /** When the recording started, in ms since the epoch. */
    public long getStartTime() {
        return startTime;
    }

    /** When the recording ended, in ms since the epoch. */
    public long getEndTime() {
        return endTime;
    }

    /** Size of the recording, in bytes. */
    public long getStorage() {
        return storage;
    }

    @Override
    public String toString() {
        return "VodObject{" + vodId + ", " + duration + " ms}";
    }
}
