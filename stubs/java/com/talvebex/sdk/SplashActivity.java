// Stand-in for the ad service's splash (the ad service is not rebuilt): shows no ad and goes on to
// the main screen class set on CsjId, closing the start screen.
package com.talvebex.sdk;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import com.talvebex.utils.CsjId;

public class SplashActivity {
    public void Splash(Activity activity, FrameLayout container, Activity host) {
        host.startActivity(new Intent(activity, CsjId.newCsjId().getMain()));
        host.finish();
    }
}
