/*
 * Hosts three swipeable pages (images, videos, settings) in a ViewPager and relays each page
 * change to the one FragChangeListener a page has registered. The titles array drives the pager's
 * count and tab titles and also the activity title set through onInit, so its order must match the
 * position mapping in getItem. Media read permissions are requested on create, but the pager is
 * built at once without waiting for the user's answer.
 */
package com.lanlemex.instadownloader;

import android.Manifest;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanlemex.instadownloader.callBacks.FragChangeListener;
import com.lanlemex.instadownloader.callBacks.InitCallBack;
import com.lanlemex.instadownloader.frags.ImagesFrag;
import com.lanlemex.instadownloader.frags.SettingsFrag;
import com.lanlemex.instadownloader.frags.VideosFrag;

public class MainActivity extends FragmentActivity implements InitCallBack {

    /**
     * Index is the page position: 0 images, 1 videos, 2 settings; adding a page means adding its
     * title here, because getCount reads this length.
     */
    private final int[] titles = {R.string.images, R.string.videos, R.string.settings};
    private FragChangeListener fragChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}, 1);

        ViewPager viewPager = findViewById(R.id.viewPager);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach resumed, while
        // neighbours the pager keeps alive stop at started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new ImagesFrag();
                }
                // Every position past 1 gives SettingsFrag; getCount keeps positions at 2 or
                // below.
                return position == 1 ? new VideosFrag() : new SettingsFrag();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The slot is null until a page registers, and changes made before then are
                // dropped; a later setFragChangeListener call replaces the earlier listener.
                if (fragChangeListener != null) {
                    fragChangeListener.onFragChanged(position);
                }
            }
        });
    }

    public void setFragChangeListener(FragChangeListener fragChangeListener) {
        this.fragChangeListener = fragChangeListener;
    }

    @Override
    public void onInit(int position) {
        // position must be 0 to 2, or indexing titles throws ArrayIndexOutOfBoundsException.
        setTitle(titles[position]);
    }
}
