// Stand-in for the GenSee SDK: the parameters naming a site, a room or recording, and the user, for a join or a replay lookup.
package com.gensee.entity;

import com.gensee.common.ServiceType;

public class InitParam {
    private String domain;
    private String number;
    private String liveId;
    private String k;
    private String nickName;
    private String joinPwd;
    private long userId;
    private ServiceType serviceType;

    public InitParam() {
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getDomain() {
        return domain;
    }

    /** The room or recording number (8 digits on GenSee sites). */
    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }

    /** The id of a room or recording, used instead of a number. */
    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveId() {
        return liveId;
    }

    /** The third-party authentication key. */
    public void setK(String k) {
        this.k = k;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setJoinPwd(String joinPwd) {
        this.joinPwd = joinPwd;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    /** 0 for a param the stand-in can join or find, else the error its client answers (-100, -106, -107). */
    public static int check(InitParam p) {
        if (p == null) {
            return -107;
        }
        if (empty(p.getDomain())) {
            return -100;
        }
        if (p.getServiceType() == null) {
            return -106;
        }
        if (empty(p.getNumber()) && empty(p.getLiveId())) {
            return -107;
        }
        return 0;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
