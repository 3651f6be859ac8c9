/*
 * Opens PictureSelector's gallery for a given media type and count, with GlideEngine drawing the
 * thumbnails and the camera entry hidden.
 */
package com.talvebex.album.Utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;

/**
 * Opens the PictureSelector gallery; the choice comes back to the activity's onActivityResult under
 * PictureConfig.CHOOSE_REQUEST.
 */
public class PictureSelectorUtils {
    /**
     * A count of 1 picks single mode and any larger count picks multiple mode; e.g.
     * VideoEditActivity passes 1 for one video.
     */
    public static void initMultiConfig(Activity activity, int maxCount, int mimeType) {
        PictureSelector.create(activity)
                .openGallery(mimeType)
                .imageEngine(GlideEngine.getInstance())
                .maxSelectNum(maxCount)
                .selectionMode(maxCount > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .isCamera(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
