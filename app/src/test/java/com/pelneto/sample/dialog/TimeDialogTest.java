package com.pelneto.sample.dialog;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import com.pelneto.sample.R;
import com.pelneto.sample.utils.SharePreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The reminder interval picker reopens on the stored interval and answers it back unchanged.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeDialogTest {

    @Test
    public void reopensOnTheStoredInterval() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SharePreUtils.saveTimeDelayVoca(activity, "02:00");
        final String[] picked = {null};
        TimeDialog dialog = new TimeDialog(activity, new TimeDialog.TimeDialogLister() {
            @Override
            public void time(String s) {
                picked[0] = s;
            }
        });
        dialog.show();
        ShadowLooper.idleMainLooper();
        dialog.findViewById(R.id.txt_ok).performClick();
        assertEquals("2:0", picked[0]);
    }
}
