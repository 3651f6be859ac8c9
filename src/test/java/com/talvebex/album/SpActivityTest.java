/*
 * Checks that on a first start SpActivity shows a consent dialog whose text mentions the privacy
 * policy, and that declining finishes the activity and dismisses the dialog.
 */
package com.talvebex.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import com.talvebex.album.Activity.SpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SpActivityTest {
    @Test
    public void firstStartShowsConsentAndDeclineCloses() {
        SpActivity activity = Robolectric.buildActivity(SpActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.ys)).getText().toString().contains("隐私政策"));
        dialog.findViewById(R.id.false_no).performClick();
        // Idling runs whatever the decline handler posted before the finish and the dismissal are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(false, dialog.isShowing());
    }
}
