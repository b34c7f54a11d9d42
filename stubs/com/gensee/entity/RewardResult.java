// Stand-in for the GenSee SDK: a red-packet/reward notice (a type only; the stand-in sends none).
package com.gensee.entity;

public class RewardResult {
}
