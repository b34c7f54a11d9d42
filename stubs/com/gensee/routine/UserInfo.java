// Stand-in for the GenSee SDK: a participant of a live room (a type only; the stand-in sends none).
package com.gensee.routine;

public class UserInfo {
}
