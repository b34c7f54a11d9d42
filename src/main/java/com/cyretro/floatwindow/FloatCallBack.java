/*
 * Declares two no-argument callbacks, show and hide, for implementers.
 */
package com.cyretro.floatwindow;

public interface FloatCallBack {
    void show();
    void hide();
}
