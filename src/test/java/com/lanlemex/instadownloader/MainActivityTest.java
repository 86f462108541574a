/*
 * Drives MainActivity under Robolectric against temporary Pictures and Movies folders. Each test
 * starts the activity, finds pages through the fragment manager, writes small PNG files, and
 * checks the empty cards, the grid counts and span, the preview launches and the settings rows.
 * Utils.imgPath and vidPath are static, so setUp must reassign them before start, or the pages
 * would scan the device folders. Page changes go through select, which drains the main looper so
 * the queued fragment work has run before anything is asserted.
 */
package com.lanlemex.instadownloader;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.lanlemex.instadownloader.frags.ImagesFrag;
import com.lanlemex.instadownloader.frags.VideosFrag;
import com.lanlemex.instadownloader.utils.Utils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A fresh root folder is made for each test and deleted afterwards, so files written in one
     * test never show up in another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws IOException {
        // The static paths stay pointed at these folders after the test ends, and the next setUp
        // overwrites them.
        Utils.imgPath = folder.newFolder("Pictures").getPath();
        Utils.vidPath = folder.newFolder("Movies").getPath();
    }

    private MainActivity start() {
        // setup() runs create, start, postCreate, resume and visible, so the pager's first pages
        // exist when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private View page(MainActivity activity, Class<? extends Fragment> type) {
        // With the pager's default of one page on each side, page 0 brings in ImagesFrag and
        // VideosFrag, and SettingsFrag exists only after page 1 or 2 is selected.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        // Fails the test outright instead of returning null when no fragment of that type is
        // attached.
        throw new AssertionError(type + " not created");
    }

    private void select(MainActivity activity, int position) {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(position);
        // setCurrentItem queues fragment transactions; idling runs them so that the new page is
        // created and resumed before the caller checks it.
        shadowOf(getMainLooper()).idle();
    }

    private static String image(String dir, String name) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a real 4×4 PNG; the tests reuse these bytes under .mp4 names, since only the
            // file name tells the two grids apart.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static void assertShown(View page, boolean listed) {
        // listed true means the grid is visible and cdEmpty is gone, and false means the reverse.
        assertEquals(listed ? View.GONE : View.VISIBLE, page.findViewById(R.id.cdEmpty).getVisibility());
        assertEquals(listed ? View.VISIBLE : View.GONE, page.findViewById(R.id.recyclerview).getVisibility());
    }

    @Test
    public void pagerHoldsThreePagesAndSelectingOneSetsItsTitle() {
        MainActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Images", pager.getAdapter().getPageTitle(0));
        // The title check relies on the English strings and on selecting page 1 setting the title
        // to Videos.
        select(activity, 1);
        assertEquals("Videos", activity.getTitle().toString());
    }

    @Test
    public void missingOrEmptyFoldersShowTheEmptyCards() {
        // Only the picture path points at a missing folder, while Movies exists but is empty, so
        // both the null-listing and the empty-listing cases are covered.
        Utils.imgPath = new File(folder.getRoot(), "missing").getPath();
        MainActivity activity = start();
        assertShown(page(activity, ImagesFrag.class), false);
        assertShown(page(activity, VideosFrag.class), false);
    }

    @Test
    @Config(qualifiers = "w480dp-mdpi")
    public void gridsListTheFilesAndRescanOnPageChange() throws IOException {
        image(Utils.imgPath, "a.png");
        image(Utils.imgPath, "b.png");
        MainActivity activity = start();
        RecyclerView images = page(activity, ImagesFrag.class).findViewById(R.id.recyclerview);
        assertShown(page(activity, ImagesFrag.class), true);
        assertEquals(2, images.getAdapter().getItemCount());
        assertEquals(4, ((GridLayoutManager) images.getLayoutManager()).getSpanCount());

        // The videos are written after start, so a count of 2 shows that the videos page scans
        // again when it is selected, not only when it is created.
        image(Utils.vidPath, "a.mp4");
        image(Utils.vidPath, "b.mp4");
        select(activity, 1);
        assertShown(page(activity, VideosFrag.class), true);
        assertEquals(2, ((RecyclerView) page(activity, VideosFrag.class).findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void tappingACellOpensItsPreview() throws IOException {
        String imagePath = image(Utils.imgPath, "a.png");
        String videoPath = image(Utils.vidPath, "a.mp4");
        MainActivity activity = start();

        RecyclerView images = page(activity, ImagesFrag.class).findViewById(R.id.recyclerview);
        images.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity removes the intent it returns, so each later check sees only the
        // launch that followed it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePrev.class.getName(), intent.getComponent().getClassName());
        assertEquals(imagePath, intent.getStringExtra("url"));
        // Launching the preview from that intent shows the image at its full 4 px width, whereas
        // the grid's sample size of 4 would give 1.
        ImagePrev imagePrev = Robolectric.buildActivity(ImagePrev.class, intent).setup().get();
        ViewGroup content = imagePrev.findViewById(android.R.id.content);
        assertEquals(4, ((BitmapDrawable) ((ImageView) content.getChildAt(0)).getDrawable()).getBitmap().getWidth());

        // The videos page is reachable without selecting it, because the pager keeps page 1 next
        // to the current page 0.
        RecyclerView videos = page(activity, VideosFrag.class).findViewById(R.id.recyclerview);
        videos.findViewHolderForAdapterPosition(0).itemView.performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VidPrev.class.getName(), intent.getComponent().getClassName());
        VidPrev vidPrev = Robolectric.buildActivity(VidPrev.class, intent).setup().get();
        content = vidPrev.findViewById(android.R.id.content);
        // Robolectric plays no media, so the shadow only records the path that was passed to
        // setVideoPath.
        assertEquals(videoPath, shadowOf((VideoView) content.getChildAt(0)).getVideoPath());
    }

    @Test
    public void settingsRowsShareShowThePolicyAndRate() {
        MainActivity activity = start();
        // Just showing the settings page must already have saved hasShown as true.
        select(activity, 2);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("hasShown", false));

        activity.findViewById(R.id.llShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real ACTION_SEND intent inside EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Under the test the package name equals the application id, so the link must match the
        // text Utils.shareApp builds.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.lanlemex.instadownloader"));

        activity.findViewById(R.id.llPrivacy).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(activity.getString(R.string.privacy_policy_url), view.getDataString());

        activity.findViewById(R.id.llRate).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RatingDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
