// Stand-in for the GenSee SDK: a measured server node (a type only; the stand-in sends none).
package com.gensee.entity;

public class PingEntity {
}
