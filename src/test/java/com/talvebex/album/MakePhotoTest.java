/*
 * Robolectric tests for MakePhotoActivity: its two page labels, and the two picture flows on page
 * two. Both flows are driven through the real EasyPhotos AlbumActivity, and the custom flow also
 * through PuzzleActivity. Helpers build the activity into the make field, write small PNG photos
 * into its cache, replay the album picker's result and pump the main looper. await polls for
 * results that are not ready after a single idle.
 */
package com.talvebex.album;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.huantansheng.easyphotos.AlbumActivity;
import com.huantansheng.easyphotos.PuzzleActivity;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.talvebex.album.Activity.MakePhotoActivity;
import com.talvebex.album.Fragment.SetTwoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MakePhotoTest {
    /**
     * Set by pageTwo or by the label test; photo() writes into its cache dir, so it must be set
     * first.
     */
    private MakePhotoActivity make;

    private static void idle() {
        // Runs every task queued on the paused main looper, which delivers posted clicks, page
        // changes and results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls for up to 10 s and idles the main looper on each 20 ms pass, so that results posted
     * from other threads are delivered; fails the test if done is still false at the deadline.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private int color(int id) {
        return make.getResources().getColor(id);
    }

    private void click(View v) {
        v.performClick();
        // Idling after the click lets the fragment transactions and listener work it posted finish
        // before the test checks state.
        idle();
    }

    /** Opens MakePhotoActivity on page two and returns SetTwoFragment's view. */
    private View pageTwo() {
        make = Robolectric.buildActivity(MakePhotoActivity.class).setup().get();
        click(make.findViewById(R.id.photo_SetTwo_tv));
        for (Fragment f : make.getSupportFragmentManager().getFragments()) {
            if (f instanceof SetTwoFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no SetTwoFragment");
    }

    private Uri photo(String name, int colour) throws Exception {
        File file = new File(make.getCacheDir(), name);
        // A 40×30 solid-colour PNG; its 4:3 shape fixes the puzzle size that is checked later.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Runs the album the app started: the device picker answers with uris; returns its answer. */
    private Intent album(Intent started, Intent picked) {
        Activity album = Robolectric.buildActivity(AlbumActivity.class, started).setup().get();
        // AlbumActivity is expected to hand the choice to the system picker through
        // ACTION_GET_CONTENT, and the picked intent is fed back as that picker's answer.
        IntentForResult picker = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(album).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        // The album is expected to close at once with RESULT_OK; its result intent is what the
        // app's onActivityResult then receives.
        assertTrue(album.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        return shadowOf(album).getResultIntent();
    }

    @Test
    public void labelsSwitchPagesAndRecolour() {
        make = Robolectric.buildActivity(MakePhotoActivity.class).setup().get();
        TextView one = make.findViewById(R.id.photo_SetOne_tv), two = make.findViewById(R.id.photo_SetTwo_tv);
        ViewPager vp = make.findViewById(R.id.set_vp);
        // The label of the current page uses textTrue and the other label textFalse; the ids
        // resolve through make's resources.
        assertEquals(color(R.color.textTrue), one.getCurrentTextColor());
        click(two);
        assertEquals(1, vp.getCurrentItem());
        assertEquals(color(R.color.textTrue), two.getCurrentTextColor());
        assertEquals(color(R.color.textFalse), one.getCurrentTextColor());
        click(one);
        assertEquals(0, vp.getCurrentItem());
        assertEquals(color(R.color.textTrue), one.getCurrentTextColor());
        assertEquals(color(R.color.textFalse), two.getCurrentTextColor());
        // Moving the pager directly, not through a label, checks that page changes also recolour
        // the labels.
        vp.setCurrentItem(1);
        idle();
        assertEquals(color(R.color.textTrue), two.getCurrentTextColor());
    }

    /**
     * Robolectric 4.18.1's legacy ImageDecoder shadow lacks SDK 35's nCreate(FileDescriptor, long,
     * boolean, Source) (and throws for a file descriptor), so ImageView.setImageURI(file://)
     * gets a null decoder; this reads the descriptor as a stream instead.
     */
    @Implements(ImageDecoder.class)
    public static class FdImageDecoder extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean animated, ImageDecoder.Source src) {
            return ImageDecoder_nCreateInputStream(new FileInputStream(fd), null, src);
        }
    }

    @Test
    @Config(shadows = FdImageDecoder.class)
    public void templateButtonMakesPuzzleOfPickedPhotos() throws Exception {
        View page = pageTwo();
        click(page.findViewById(R.id.TemplatMake_btn));
        IntentForResult started = shadowOf(make).getNextStartedActivityForResult();
        assertEquals(AlbumActivity.class.getName(), started.intent.getComponent().getClassName());
        // A ClipData with two uris is how a multi-select picker answers.
        ClipData clip = ClipData.newRawUri("", photo("a.png", Color.RED));
        clip.addItem(new ClipData.Item(photo("b.png", Color.BLUE)));
        Intent picked = new Intent();
        picked.setClipData(clip);
        Intent answer = album(started.intent, picked);
        assertEquals(2, answer.getParcelableArrayListExtra("keyOfEasyPhotosResult").size());
        shadowOf(make).receiveResult(started.intent, Activity.RESULT_OK, answer);
        ImageView img = page.findViewById(R.id.setTwo_img);
        // Waits until the page's preview image is set, which the test takes as the end of the
        // puzzle work.
        await(() -> img.getDrawable() != null);
        // The saved puzzle is found by its AlbumBuilder name prefix in the root of external
        // storage, and the toast must name its full path.
        File[] made = Environment.getExternalStorageDirectory().listFiles((d, n) -> n.startsWith("AlbumBuilder"));
        assertEquals(1, made.length);
        assertTrue(ShadowToast.showedToast("制作完成，保存路径为" + made[0].getAbsolutePath()));
        Bitmap puzzle = BitmapFactory.decodeFile(made[0].getPath());
        // Each 40×30 photo scaled to width 1080 becomes 1080×810 (1080×30/40), and the two are
        // expected to be stacked, giving 1080×1620.
        assertEquals(1080, puzzle.getWidth());
        assertEquals(2 * 810, puzzle.getHeight());
    }

    @Test
    public void customButtonDoublesOnePhotoThenShowsPuzzle() throws Exception {
        View page = pageTwo();
        RecyclerView rv = page.findViewById(R.id.rv_image);
        // Counts onChanged calls, which notifyDataSetChanged triggers, to see how often the list
        // is refreshed.
        int[] told = {0};
        rv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told[0]++;
            }
        });
        click(page.findViewById(R.id.custom_btn));
        IntentForResult started = shadowOf(make).getNextStartedActivityForResult();
        // A single picked uri comes back through setData rather than through ClipData.
        Intent answer = album(started.intent, new Intent().setData(photo("c.png", Color.GREEN)));
        shadowOf(make).receiveResult(started.intent, Activity.RESULT_OK, answer);
        idle();
        // One pick is expected to fill the list with two entries in a single refresh, after which
        // the app starts the puzzle screen with request code 103.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals(1, told[0]);
        IntentForResult puzzleStart = shadowOf(make).getNextStartedActivityForResult();
        assertEquals(103, puzzleStart.requestCode);
        // PuzzleActivity runs from the app's own intent, and the test waits until it finishes with
        // RESULT_OK.
        Activity puzzle = Robolectric.buildActivity(PuzzleActivity.class, puzzleStart.intent).setup().get();
        await(puzzle::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(puzzle).getResultCode());
        shadowOf(make).receiveResult(puzzleStart.intent, Activity.RESULT_OK, shadowOf(puzzle).getResultIntent());
        idle();
        // After the puzzle result the list holds one entry after a second refresh, and the
        // returned Photo points at a non-empty file.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(2, told[0]);
        Photo made = shadowOf(puzzle).getResultIntent().getParcelableExtra("keyOfEasyPhotosResult");
        assertTrue(new File(made.path).length() > 0);
    }
}
