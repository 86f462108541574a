/*
 * Click callback that carries the URL of a tapped item from a media grid adapter.
 */
package com.lanlemex.instadownloader.callBacks;

public interface MediaClicks {
    void onClick(String url);
}
