/*
 * Shows one image full screen by decoding the file whose path arrives as the "url" extra, at full
 * size with no sampling, into an ImageView that fills the activity.
 */
package com.lanlemex.instadownloader;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

public class ImagePrev extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("url")));
        setContentView(imageView);
    }
}
