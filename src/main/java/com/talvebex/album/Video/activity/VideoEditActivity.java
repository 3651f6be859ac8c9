/*
 * Screen with no layout of its own. onCreate opens the single-video picker straight away.
 * onActivityResult copies the chosen video byte for byte into the external cache's video folder as
 * a millisecond-named .mp4, shows a toast with the outcome and always finishes, whether the pick
 * succeeded, failed or was cancelled.
 */
package com.talvebex.album.Video.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.talvebex.album.Utils.PictureSelectorUtils;
import com.talvebex.album.Utils.getWindows;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks one video and keeps it as an .mp4 in the external cache's "video" folder, where the Video
 * tab lists it.
 */
public class VideoEditActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new getWindows(VideoEditActivity.this);
        PictureSelectorUtils.initMultiConfig(VideoEditActivity.this, 1, PictureMimeType.ofVideo());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request skips the copy but still reaches finish below.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            // In single selection mode the first entry is the picked video.
            LocalMedia media = PictureSelector.obtainMultipleResult(data).get(0);
            File dir = new File(getExternalCacheDir(), "video");
            dir.mkdirs();
            // The name is the current time in milliseconds; the .mp4 extension is used whatever
            // format the source has.
            File out = new File(dir, System.currentTimeMillis() + ".mp4");
            byte[] buf = new byte[8192];
            try (InputStream in = PictureMimeType.isContent(media.getPath())
                    ? getContentResolver().openInputStream(Uri.parse(media.getPath()))
                    : new FileInputStream(media.getPath());
                 OutputStream os = new FileOutputStream(out)) {
                int len;
                while ((len = in.read(buf)) != -1) {
                    os.write(buf, 0, len);
                }
                Toast.makeText(this, "视频已保存，请在视频界面中查看", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                // Removes a partly written copy so the Video tab lists no broken file.
                out.delete();
                Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }
}
