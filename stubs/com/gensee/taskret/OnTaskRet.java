// Stand-in for the GenSee SDK: the result of an asynchronous task (ok flag, code, message).
package com.gensee.taskret;

public interface OnTaskRet {
    void onTaskRet(boolean ok, int code, String msg);
}
