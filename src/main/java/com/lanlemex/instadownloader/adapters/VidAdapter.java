/*
 * Reuses ImgAdapter's list and tap handling but fills each cell with a thumbnail frame the
 * platform extracts from the video file.
 */
package com.lanlemex.instadownloader.adapters;

import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.ImageView;

public class VidAdapter extends ImgAdapter {

    @Override
    protected void show(ImageView imageView, String path) {
        imageView.setImageBitmap(ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND));
    }
}
