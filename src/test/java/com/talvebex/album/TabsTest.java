/*
 * Robolectric tests of MainActivity's four tabs. The first test checks that the bottom bar and the
 * ViewPager stay in step both ways. The second checks that the third tab lists only .mp4 files
 * from the video folder of the external cache and opens VideoActivity, which deletes the file. The
 * third checks that rows on the fourth tab open their screens. start() must run before tab(i),
 * which taps the i-th child of the bar and drains the looper.
 */
package com.talvebex.album;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JZVideoPlayerManager;

import com.talvebex.album.Activity.VideoActivity;
import com.talvebex.album.Activity.yhxy;
import com.talvebex.album.Activity.yjfk;
import com.talvebex.album.Activity.yszc;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    /**
     * Set by start(); each test calls start before touching tabs.
     */
    private MainActivity main;

    private void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tab(int i) {
        ((ViewGroup) main.findViewById(R.id.bbl)).getChildAt(i).performClick();
        idle();
    }

    @Test
    public void tabTapShowsPageAndPageChangeMarksTab() {
        start();
        ViewPager vp = main.findViewById(R.id.vp);
        ViewGroup bar = main.findViewById(R.id.bbl);
        // Tapping from the last tab down to the first makes every tap change the page, since the
        // pager starts on page 0.
        for (int i = 3; i >= 0; i--) {
            tab(i);
            assertEquals(i, vp.getCurrentItem());
        }
        // Changing the page directly checks the other direction: only child 2 ends up selected.
        vp.setCurrentItem(2);
        idle();
        for (int i = 0; i < 4; i++) {
            assertEquals(i == 2, bar.getChildAt(i).isSelected());
        }
    }

    @Test
    public void videoTabListsOnlyMp4AndVideoScreenDeletesIt() throws Exception {
        File dir = new File(org.robolectric.RuntimeEnvironment.getApplication().getExternalCacheDir(), "video");
        // mkdirs returns true only if the folder did not exist yet, so the test starts from an
        // empty folder.
        assertTrue(dir.mkdirs());
        File mp4 = new File(dir, "a.mp4");
        assertTrue(mp4.createNewFile());
        assertTrue(new File(dir, "b.txt").createNewFile());
        start();
        tab(2);
        RecyclerView rv = main.findViewById(R.id.video_rv);
        // b.txt is not listed, so one row remains for a.mp4.
        assertEquals(1, rv.getAdapter().getItemCount());
        View item = rv.findViewHolderForAdapterPosition(0).itemView;
        item.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        // The row passes the file's absolute path as videoUrl.
        assertEquals(mp4.getAbsolutePath(), started.getStringExtra("videoUrl"));
        ActivityController<VideoActivity> screen = Robolectric.buildActivity(VideoActivity.class, started).setup();
        VideoActivity video = screen.get();
        assertSame(video.findViewById(R.id.video_play_jz), JZVideoPlayerManager.getCurrentJzvd());
        video.findViewById(R.id.video_delete_btn).performClick();
        idle();
        assertFalse(mp4.exists());
        assertTrue(video.isFinishing());
        assertTrue(ShadowToast.showedToast("删除成功"));
        // Destroying the screen must release the player.
        screen.pause().stop().destroy();
        assertNull(JZVideoPlayerManager.getCurrentJzvd());

        // Reopening with the same intent after the file is gone makes delete fail, and the screen
        // stays open.
        VideoActivity again = Robolectric.buildActivity(VideoActivity.class, started).setup().get();
        again.findViewById(R.id.video_delete_btn).performClick();
        idle();
        assertTrue(ShadowToast.showedToast("删除失败"));
        assertFalse(again.isFinishing());

        // With the folder gone, a refresh after the earlier work settles leaves the old row dead,
        // so tapping it starts nothing.
        assertTrue(new File(dir, "b.txt").delete() && dir.delete());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((SmartRefreshLayout) main.findViewById(R.id.video_srl)).autoRefresh();
        item.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void myTabRowsOpenTheirScreens() {
        start();
        tab(3);
        int[] rows = {R.id.yjfk, R.id.yszc, R.id.yhxy};
        Class<?>[] screens = {yjfk.class, yszc.class, yhxy.class};
        // rows and screens are paired by index.
        for (int i = 0; i < 3; i++) {
            main.findViewById(rows[i]).performClick();
            idle();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
