// Stand-in for the GenSee SDK: a chat message of a room or recording (a type only; the stand-in sends none).
package com.gensee.entity;

public class ChatMsg {
}
