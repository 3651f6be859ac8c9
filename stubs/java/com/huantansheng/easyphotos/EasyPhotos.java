// Stand-in for EasyPhotos (not served by a registry): the album hands off to the device's image
// picker, and the puzzle draws the chosen photos one below the other into one image file.
// Written from the app's calls.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.callback.PuzzleCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public class EasyPhotos {
    /** The extra of a result intent that holds the chosen photos, or the puzzle's photo. */
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    public static AlbumBuilder createAlbum(Fragment fragment, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        return new AlbumBuilder(fragment);
    }

    public static void startPuzzleWithPhotos(final Activity activity, final ArrayList<Photo> photos, final String puzzleSaveDirPath,
                                             final String puzzleSaveNamePrefix, boolean replaceCustom, final ImageEngine imageEngine,
                                             final PuzzleCallback callback) {
        new Thread(() -> {
            try {
                Photo photo = PuzzleActivity.puzzle(activity, photos, puzzleSaveDirPath, puzzleSaveNamePrefix, imageEngine);
                activity.runOnUiThread(() -> callback.onResult(photo));
            } catch (Exception e) {
                activity.runOnUiThread(callback::onCancel);
            }
        }).start();
    }

    public static void startPuzzleWithPhotos(Activity activity, ArrayList<Photo> photos, String puzzleSaveDirPath, String puzzleSaveNamePrefix,
                                             int requestCode, boolean replaceCustom, ImageEngine imageEngine) {
        PuzzleActivity.imageEngine = imageEngine;
        activity.startActivityForResult(new Intent(activity, PuzzleActivity.class)
                .putParcelableArrayListExtra(RESULT_PHOTOS, photos)
                .putExtra("dir", puzzleSaveDirPath)
                .putExtra("prefix", puzzleSaveNamePrefix), requestCode);
    }
}
