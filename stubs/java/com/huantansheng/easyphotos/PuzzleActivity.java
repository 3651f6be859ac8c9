// Stand-in for EasyPhotos (not served by a registry): makes the puzzle of the photos it is given
// and answers with the saved image.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PuzzleActivity extends Activity {
    private static final int WIDTH = 1080;
    static ImageEngine imageEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        // Builds and saves the puzzle at once on a worker thread with no screen of its own,
        // whereas the library's PuzzleActivity lets the user pick a layout and arrange the photos
        // before saving.
        new Thread(() -> {
            Intent result = null;
            try {
                Photo photo = puzzle(this, intent.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS),
                        intent.getStringExtra("dir"), intent.getStringExtra("prefix"), imageEngine);
                result = new Intent().putExtra(EasyPhotos.RESULT_PHOTOS, photo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final Intent answer = result;
            runOnUiThread(() -> {
                setResult(answer == null ? RESULT_CANCELED : RESULT_OK, answer);
                finish();
            });
        }).start();
    }

    /** Draws the photos one below the other, each as wide as the puzzle, and saves it as a JPEG. */
    static Photo puzzle(Context context, ArrayList<Photo> photos, String dirPath, String namePrefix, ImageEngine engine) throws Exception {
        List<Bitmap> bitmaps = new ArrayList<>();
        int height = 0;
        for (Photo photo : photos) {
            Bitmap bitmap = engine.getCacheBitmap(context, photo.uri, WIDTH, WIDTH);
            bitmaps.add(bitmap);
            height += bitmap.getHeight() * WIDTH / bitmap.getWidth();
        }
        Bitmap puzzle = Bitmap.createBitmap(WIDTH, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(puzzle);
        int top = 0;
        for (Bitmap bitmap : bitmaps) {
            int bottom = top + bitmap.getHeight() * WIDTH / bitmap.getWidth();
            canvas.drawBitmap(bitmap, null, new Rect(0, top, WIDTH, bottom), null);
            top = bottom;
        }
        File dir = new File(dirPath);
        dir.mkdirs();
        File file = new File(dir, namePrefix + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(file)) {
            puzzle.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        return new Photo(Uri.fromFile(file), file.getAbsolutePath());
    }
}
