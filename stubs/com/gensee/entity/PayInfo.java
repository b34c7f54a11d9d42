// Stand-in for the GenSee SDK: a payment prompt from a live room (a type only; the stand-in sends none).
package com.gensee.entity;

public class PayInfo {
}
