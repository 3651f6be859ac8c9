// Stand-in for the ad service's start-up (the ad service is not rebuilt): nothing to start.
package com.talvebex.utils;

import android.content.Context;

public class TTAdManagerHolder {
    public static void init(Context context) {
    }
}
