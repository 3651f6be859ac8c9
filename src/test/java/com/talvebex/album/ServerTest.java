/*
 * Robolectric tests that drive the app's server-facing screens against an AlbumServer that the
 * first test starts and a static field keeps, storing its data in a temp directory. Before each
 * test the "album.server" property points RetrofitHelper at that server, and a blocking login as
 * "1" yields the uuid kept in user. Each test builds activities, taps views and answers the
 * picture selector and permission requests by hand. It then polls with waitFor, which keeps idling
 * the main looper, until a toast or a list size shows that the background call has come back.
 * Album data stays on the shared server between tests, so the album checks read back through this
 * test's uuid.
 */
package com.talvebex.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayerManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.talvebex.album.Activity.MakePhotoActivity;
import com.talvebex.album.Activity.PlayPhotoActivity;
import com.talvebex.album.Activity.SpActivity;
import com.talvebex.album.Activity.TemplatMakeActivity;
import com.talvebex.album.Utils.RetrofitHelper;
import com.talvebex.album.Utils.SPUtils;
import com.talvebex.server.AlbumServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** The screens that talk to the server, against the server stand-in on a free port. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {
    /**
     * Static and created only while null, so one server and its store serve every test of the
     * class; nothing here stops it.
     */
    private static AlbumServer server;
    private String user;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            // Port 0 asks for any free port; the tests reach the server only through url().
            server = new AlbumServer(0, Files.createTempDirectory("album-store").toFile());
            server.start();
        }
        // Set before every test, not only when the server is created, because
        // failedLoginOrUploadStoresNothingAndShowsTheError points the property at a dead port and
        // later tests must find the real server again.
        System.setProperty("album.server", server.url());
        // blockingFirst waits on this thread for the login reply and the uuid is read from
        // data.uuid, so a malformed reply throws here before the test body runs.
        user = RetrofitHelper.getInstance().Login("1").blockingFirst().getAsJsonObject("data").get("uuid").getAsString();
        // Storage permission is granted by default; withoutPermission revokes it for tests where
        // the screen must ask.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds of wall time, because replies arrive on other threads; checking every 20 ms
        // gives about 500 rounds before "timed out" fails the test.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Idling runs the callbacks that background calls posted to the main looper, such as
            // the toast or adapter update the condition waits for.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Clicks, then lets the main looper run (ButterKnife's click debouncing re-arms there). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean toast(String text) {
        // Only the latest toast counts, so an older toast with the same text still satisfies a
        // wait unless ShadowToast.reset clears it.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    private static File file(String name, String content) throws Exception {
        // A second call with the same name overwrites the file; the bytes use the platform default
        // charset.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), content.getBytes());
        return file;
    }

    private static Intent picked(File... files) {
        // Each LocalMedia gets only a path; putIntentResult packs the list into the intent that
        // PictureSelector would return.
        List<LocalMedia> list = new ArrayList<>();
        for (File f : files) {
            LocalMedia media = new LocalMedia();
            media.setPath(f.getPath());
            list.add(media);
        }
        return PictureSelector.putIntentResult(list);
    }

    /** PictureSelector drops a second opening within 800 ms of wall time as a double click. */
    private static void pause() throws InterruptedException {
        Thread.sleep(800);
    }

    private static void answerPicker(Activity activity, Intent result) {
        // Takes the next activity started for result, so this must run after the tap that opens
        // the picker and before anything else starts one.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), request.intent.getComponent().getClassName());
        // The screens must open the picker with request code 188; the answer is then delivered to
        // the activity as RESULT_OK.
        assertEquals(188, request.requestCode);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
    }

    private static void withoutPermission() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Answers the last permission request as Android 13 and later always do: not granted. */
    private static void denyRequest(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // A single DENIED entry is sent, so this assumes one permission per request; the tests
        // still expect the picker to open afterwards.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
    }

    private JsonArray albums(int page) {
        // Page size 6 matches the six rows the album tab shows first; the albums sit under
        // data.list.list of the reply.
        return RetrofitHelper.getInstance().ShowPhoto(user, page, 6).blockingFirst()
                .getAsJsonObject("data").getAsJsonObject("list").getAsJsonArray("list");
    }

    private JsonObject makeAlbum() throws Exception {
        Map<String, Object> options = new HashMap<>();
        options.put("userId", user);
        // The uploaded bytes name the user, so the download in
        // playSavesTheVideoAndDeleteRemovesTheAlbum can be matched to this album.
        RequestBody body = RequestBody.create(MediaType.parse("video/mp4"), file("a.mp4", "video of " + user));
        // The returned data object is where the playback tests read id and videoUrl.
        return RetrofitHelper.getInstance().MakePhoto(options, Collections.singletonList(MultipartBody.Part.createFormData("fileList", "a.mp4", body)))
                .blockingFirst().getAsJsonObject("data");
    }

    @Test
    public void agreeLogsInAndStartsMainThenNextStartSkipsTheDialog() throws Exception {
        SpActivity first = Robolectric.buildActivity(SpActivity.class).setup().get();
        long start = System.nanoTime();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.true_ok).performClick();
        // The agree tap must return within 2,000,000,000 ns, that is 2 s, so the login it starts
        // may not block the UI thread.
        assertTrue("the tap held up the UI thread", System.nanoTime() - start < 2_000_000_000L);
        // Advancing the looper clock by 3 s runs anything the screen posted with a delay, before
        // the wait for it to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> first.isFinishing());
        String uuid = SPUtils.get(first, "uuid", "").toString();
        // The stored uuid is 32 characters long, and the same value is stored under Aduuid.
        assertEquals(32, uuid.length());
        assertEquals(uuid, SPUtils.get(first, "Aduuid", ""));
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // With uuid now stored, a second start must go to MainActivity without showing consent;
        // the latest dialog may still be the first one, which is dismissed by now.
        SpActivity second = Robolectric.buildActivity(SpActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertEquals(uuid, SPUtils.get(second, "uuid", ""));
    }

    @Test
    public void storedAduuidWithoutUuidLogsInFirst() throws Exception {
        // Only Aduuid is stored; the screen must log in without asking consent and store a fresh
        // 32-character uuid.
        SPUtils.put(RuntimeEnvironment.getApplication(), "Aduuid", "old");
        SpActivity activity = Robolectric.buildActivity(SpActivity.class).setup().get();
        waitFor(() -> activity.isFinishing());
        assertEquals(32, SPUtils.get(activity, "uuid", "").toString().length());
        // getLatestAlertDialog may be null here, because no dialog need have been built in this
        // test.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void threePickedPhotosMakeTheUsersAlbum() throws Exception {
        // Storing user as uuid makes the screen upload for the account that albums() reads back.
        SPUtils.put(RuntimeEnvironment.getApplication(), "uuid", user);
        withoutPermission();
        MakePhotoActivity activity = Robolectric.buildActivity(MakePhotoActivity.class).setup().get();
        pause();
        click(activity, R.id.custom_btn);
        // With permission revoked the tap must first request it, and refusing still leads to the
        // picker, which answers with three photos that make one album.
        denyRequest(activity);
        answerPicker(activity, picked(file("1.jpg", "one"), file("2.jpg", "two"), file("3.jpg", "three")));
        waitFor(() -> toast("制作完成，请到相册界面中查看"));
        assertEquals(1, albums(1).size());
    }

    @Test
    public void templatesAreListedChosenAndMadeWithAPickedVideo() throws Exception {
        SPUtils.put(RuntimeEnvironment.getApplication(), "uuid", user);
        TemplatMakeActivity activity = Robolectric.buildActivity(TemplatMakeActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.template_rv);
        // Waits for the four templates of the first page and for position 1 to be laid out, since
        // it is tapped below.
        waitFor(() -> rv.getAdapter().getItemCount() == 4 && rv.findViewHolderForAdapterPosition(1) != null);
        click(activity, R.id.template_start_btn);
        // Starting with no template chosen only warns and opens no picker.
        assertTrue(toast("请选择模板"));
        assertTrue(shadowOf(activity).getNextStartedActivityForResult() == null);

        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(toast("已选择模板2"));
        withoutPermission();
        pause();
        click(activity, R.id.template_start_btn);
        denyRequest(activity);
        answerPicker(activity, picked(file("v.mp4", "video")));
        waitFor(() -> toast("制作完成，请在相册界面中查看"));
        // The album records index 2, the one-based number of the template at position 1.
        assertEquals(2, albums(1).get(0).getAsJsonObject().get("index").getAsInt());
    }

    @Test
    public void albumTabListsAPageAndLoadMoreAppendsTheNext() throws Exception {
        for (int i = 0; i < 7; i++) {
            // Seven albums against a page size of 6 leave one album for the second page.
            makeAlbum();
        }
        SPUtils.put(RuntimeEnvironment.getApplication(), "uuid", user);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.photo_rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 6);
        rv.scrollToPosition(5);
        shadowOf(Looper.getMainLooper()).idle();
        // Dragging up from y=400 to y=100 at the end of the list loads more, which appends the
        // seventh album.
        pull(activity.findViewById(R.id.photo_srl), 400, 100);
        waitFor(() -> rv.getAdapter().getItemCount() == 7);
        rv.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        first.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayPhotoActivity.class.getName(), play.getComponent().getClassName());
        // The id extra is the album id as JSON text, matching the first album of page 1 on the
        // server.
        assertEquals(albums(1).get(0).getAsJsonObject().get("id").toString(), play.getStringExtra("id"));

        // Dragging down from 100 to 400 starts a refresh; a tap on the old first row before page 1
        // returns must start nothing, and the list then holds six albums again.
        pull(activity.findViewById(R.id.photo_srl), 100, 400);
        first.performClick(); // before page 1 has come again
        assertNull(shadowOf(activity).getNextStartedActivity());
        waitFor(() -> rv.getAdapter().getItemCount() == 6);
    }

    /** A finger drawn across the view from fromY to toY; the last refresh or load has ended. */
    private static void pull(View view, float fromY, float toY) {
        // Two seconds on the looper clock let the previous refresh or load finish, so the layout
        // takes a new drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // All three events share one timestamp and the move jumps straight to toY; fromY below toY
        // drags down to refresh, and fromY above toY drags up to load more.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void templateRefreshShowsTheNextPageAndLoadMoreTheFirstAgain() throws Exception {
        TemplatMakeActivity activity = Robolectric.buildActivity(TemplatMakeActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.template_rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 4 && rv.findViewHolderForAdapterPosition(1) != null);
        View second = rv.findViewHolderForAdapterPosition(1).itemView;
        // Refresh swaps in the next page of two templates; tapping the old second row meanwhile
        // must not throw.
        pull(activity.findViewById(R.id.template_srl), 100, 400);
        second.performClick(); // before the next page has come
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // Load more then brings back the four templates of the first page.
        pull(activity.findViewById(R.id.template_srl), 400, 100);
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
    }

    @Test
    public void failedLoginOrUploadStoresNothingAndShowsTheError() throws Exception {
        // Nothing listens on port 1 of localhost, so the login fails; startServer restores the
        // real address for the next test.
        System.setProperty("album.server", "http://localhost:1/");
        SPUtils.put(RuntimeEnvironment.getApplication(), "Aduuid", "old");
        SpActivity sp = Robolectric.buildActivity(SpActivity.class).setup().get();
        waitFor(() -> toast("网络出错,请检查网络") && sp.isFinishing());
        // A failed login stores no uuid, and the screen still finishes after the error toast.
        assertEquals("", SPUtils.get(sp, "uuid", ""));

        // Clearing toasts stops the earlier error toast from satisfying the wait below at once.
        ShadowToast.reset();
        System.setProperty("album.server", server.url());
        MakePhotoActivity activity = Robolectric.buildActivity(MakePhotoActivity.class).setup().get();
        pause();
        // Permission is granted by startServer, so the tap opens the picker with no request; with
        // no uuid stored, the upload must end in the same network-error toast.
        click(activity, R.id.custom_btn);
        answerPicker(activity, picked(file("1.jpg", "one")));
        waitFor(() -> toast("网络出错,请检查网络"));
    }

    @Test
    public void playSavesTheVideoAndDeleteRemovesTheAlbum() throws Exception {
        JsonObject album = makeAlbum();
        String url = album.get("videoUrl").getAsString();
        Intent intent = new Intent().putExtra("url", url).putExtra("id", album.get("id").toString());
        ActivityController<PlayPhotoActivity> screen = Robolectric.buildActivity(PlayPhotoActivity.class, intent).setup();
        PlayPhotoActivity activity = screen.get();
        // The screen's player view must be the one that JZVideoPlayerManager tracks as current.
        assertSame(activity.findViewById(R.id.photo_play_jz), JZVideoPlayerManager.getCurrentJzvd());
        click(activity, R.id.preservation_btn);
        waitFor(() -> toast("下载完成"));
        // The copy goes under YYT in the external cache directory and is named after the last path
        // segment of the URL, so a URL ending in /x.mp4 gives YYT/x.mp4.
        File saved = new File(activity.getExternalCacheDir(), "YYT/" + url.substring(url.lastIndexOf('/') + 1));
        assertEquals("video of " + user, new String(Files.readAllBytes(saved.toPath())));

        click(activity, R.id.delete_btn);
        waitFor(() -> toast("删除成功！"));
        assertTrue(activity.isFinishing());
        assertEquals(0, albums(1).size());
        // Destroying the screen must release the player, so no current player remains.
        screen.pause().stop().destroy();
        assertNull(JZVideoPlayerManager.getCurrentJzvd());
    }

    @Test
    public void failedDownloadAndUnknownAlbumShowErrorsAndStay() throws Exception {
        // The server has neither this file nor album 999, so both the download and the delete
        // fail.
        Intent intent = new Intent().putExtra("url", server.url() + "files/missing.mp4").putExtra("id", "999");
        PlayPhotoActivity activity = Robolectric.buildActivity(PlayPhotoActivity.class, intent).setup().get();
        click(activity, R.id.preservation_btn);
        waitFor(() -> toast("下载失败，请检查网络"));
        click(activity, R.id.delete_btn);
        waitFor(() -> toast("网络出错,请检查网络"));
        assertFalse(activity.isFinishing());
    }
}
