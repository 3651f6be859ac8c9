/*
 * Robolectric tests for the simpler screens. They cover VideoEditActivity's video import for
 * success, cancel and an unreadable source, the feedback form, and the agreement and privacy texts
 * with their back controls. startEdit and answer share the edit and picker fields: startEdit
 * builds the activity and captures the picker request it started, and answer replays that picker's
 * result and idles the looper.
 */
package com.talvebex.album;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.talvebex.album.Activity.yhxy;
import com.talvebex.album.Activity.yjfk;
import com.talvebex.album.Activity.yszc;
import com.talvebex.album.Video.activity.VideoEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private VideoEditActivity edit;
    /**
     * The intent of the picker launched by the current edit activity, kept so that answer can
     * match its result to that request.
     */
    private Intent picker;

    /** Builds VideoEditActivity from the given intent; it must open the picker for 188. */
    private void startEdit(Intent intent) throws InterruptedException {
        Thread.sleep(800); // PictureSelector drops an opening within 800 ms of the last as a double click
        edit = Robolectric.buildActivity(VideoEditActivity.class, intent).setup().get();
        IntentForResult started = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(188, started.requestCode);
        picker = started.intent;
    }

    private void answer(int resultCode, Intent data) {
        // receiveResult routes to edit's onActivityResult; idling lets the toast and finish take
        // effect.
        shadowOf(edit).receiveResult(picker, resultCode, data);
        idle();
    }

    private File[] videos() {
        File[] files = new File(edit.getExternalCacheDir(), "video").listFiles();
        // listFiles gives null when the video folder was never created, which is counted here as
        // no files.
        return files == null ? new File[0] : files;
    }

    private static Intent picked(String path) {
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        // Builds the result intent with PictureSelector's own helper, so obtainMultipleResult in
        // the activity reads it as a real pick.
        return PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)));
    }

    @Test
    public void homeVideoEditKeepsPickedVideoAsMp4() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the home video entry is expected to start VideoEditActivity, and that started
        // intent is reused to build it.
        main.findViewById(R.id.video_rl).performClick();
        idle();
        startEdit(shadowOf(main).getNextStartedActivity());
        File source = new File(edit.getCacheDir(), "clip.bin");
        // A four-byte .bin source shows that the copy keeps the bytes exactly and names the result
        // .mp4 whatever the source's extension is.
        Files.write(source.toPath(), new byte[]{1, 2, 3, 4});
        answer(Activity.RESULT_OK, picked(source.getPath()));
        File[] kept = videos();
        assertEquals(1, kept.length);
        assertTrue(kept[0].getName().endsWith(".mp4"));
        assertArrayEquals(new byte[]{1, 2, 3, 4}, Files.readAllBytes(kept[0].toPath()));
        assertTrue(ShadowToast.showedToast("视频已保存，请在视频界面中查看"));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void feedbackNeedsTextThenSubmitsAndCloses() {
        yjfk screen = Robolectric.buildActivity(yjfk.class).setup().get();
        // An empty submission must show the prompt toast and leave the screen open.
        screen.findViewById(R.id.yjfk_tj).performClick();
        idle();
        assertTrue(ShadowToast.showedToast("请输入内容"));
        assertFalse(screen.isFinishing());
        ((EditText) screen.findViewById(R.id.yjfk_edt)).setText("好用");
        screen.findViewById(R.id.yjfk_tj).performClick();
        idle();
        assertTrue(ShadowToast.showedToast("提交成功！"));
        assertTrue(screen.isFinishing());
    }

    private static void showsTextAndBackCloses(Class<? extends Activity> type, int text, int back, String title) {
        Activity screen = Robolectric.buildActivity(type).setup().get();
        // Only a substring check on the title, so the body text may change freely.
        assertTrue(((TextView) screen.findViewById(text)).getText().toString().contains(title));
        screen.findViewById(back).performClick();
        idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void privacyPolicyShowsTextAndBackCloses() {
        showsTextAndBackCloses(yszc.class, R.id.yszc_nr, R.id.yszc_fh, "隐私政策");
    }

    @Test
    public void userAgreementShowsTextAndBackCloses() {
        showsTextAndBackCloses(yhxy.class, R.id.yhxy_nr, R.id.yhxy_fh, "用户协议");
    }

    @Test
    public void videoEditCancelledOrUnreadableKeepsNoFileAndCloses() throws Exception {
        startEdit(new Intent());
        // A cancelled pick writes nothing but still closes the screen.
        answer(Activity.RESULT_CANCELED, null);
        assertTrue(edit.isFinishing());
        assertEquals(0, videos().length);
        startEdit(new Intent());
        // A path to a file that does not exist makes the copy fail, so the failure toast shows and
        // no file is left in the video folder.
        answer(Activity.RESULT_OK, picked(new File(edit.getCacheDir(), "missing.mp4").getPath()));
        assertTrue(ShadowToast.showedToast("保存失败"));
        assertTrue(edit.isFinishing());
        assertEquals(0, videos().length);
    }
}
