// Stand-in for the ad service's banner (the ad service is not rebuilt): shows no ad.
package com.talvebex.sdk;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

public class NativeBanner {
    public void NativeBanner(Context context, FrameLayout container, Activity activity) {
    }
}
