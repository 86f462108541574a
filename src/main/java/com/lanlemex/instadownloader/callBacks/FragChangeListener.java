/*
 * Callback that takes the position of the page that became current; both media fragments register
 * one with MainActivity.
 */
package com.lanlemex.instadownloader.callBacks;

public interface FragChangeListener {
    void onFragChanged(int position);
}
