/*
 * Callback the fragments' host activity implements to receive a page position.
 */
package com.lanlemex.instadownloader.callBacks;

public interface InitCallBack {

    void onInit(int position);

}
