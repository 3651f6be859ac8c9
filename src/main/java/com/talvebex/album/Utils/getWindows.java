package com.talvebex.album.Utils;

import android.app.Activity;
import android.view.Window;

/**
 * Window set-up shared by every screen. Must be built before setContentView: it drops the title bar.
 */
public class getWindows {
    public getWindows(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
