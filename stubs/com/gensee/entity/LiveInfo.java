// Stand-in for the GenSee SDK: information about a live room (a type only; the stand-in sends none).
package com.gensee.entity;

public class LiveInfo {
}
