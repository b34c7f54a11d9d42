// Stand-in for the GenSee SDK: a broadcast message of a room (a type only; the stand-in sends none).
package com.gensee.entity;

public class BroadCastMsg {
}
