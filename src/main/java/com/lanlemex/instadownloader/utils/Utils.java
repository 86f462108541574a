/*
 * Static helpers that hold the folders searched for pictures and videos, list a folder's plain
 * files, and launch the share and privacy-policy intents from an activity.
 */
package com.lanlemex.instadownloader.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.lanlemex.instadownloader.R;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Utils {

    /**
     * These fields are not final: they are set when the class loads, and MainActivityTest
     * reassigns both to temporary folders.
     */
    public static String imgPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
    public static String vidPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getPath();

    // The files in that folder; an empty list when it is missing or can't be read.
    public static List<File> getMediaFiles(String path) {
        // Only plain files pass, so subfolders are skipped; listFiles returns them in no
        // guaranteed order.
        File[] files = new File(path).listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.isFile();
            }
        });
        // Both branches return a new ArrayList, so callers may add to it or remove from it freely.
        return files == null ? new ArrayList<File>() : new ArrayList<>(Arrays.asList(files));
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The store link is built from the running package name, so it always points at the
        // installed application id.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text)
                + " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_app)));
    }

    public static void privacyPolicy(Activity activity) {
        // Opens the privacy_policy_url string in whatever app handles ACTION_VIEW; when no app
        // handles it, startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))));
    }
}
