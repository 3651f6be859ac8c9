// Stand-in for the ad service's reward video (the ad service is not rebuilt): shows no ad.
package com.talvebex.sdk;

import android.app.Activity;
import android.content.Context;

public class RewardVideoActivity {
    public RewardVideoActivity(Context context, Activity activity) {
    }
}
