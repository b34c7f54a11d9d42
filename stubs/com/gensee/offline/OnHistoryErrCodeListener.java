// Stand-in for the GenSee SDK: told the error code when a history request (e.g. VodSite.getQaHistory) cannot be made.
package com.gensee.offline;

public interface OnHistoryErrCodeListener {
    void onErrCode(int errCode);
}
