package com.pelneto.sample.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelneto.sample.R;
import com.pelneto.sample.utils.bottom_dialog.BottomAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The message sheet that 17 screens ask questions with: its buttons answer the listener and close
 * the sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogFactoryTest {

    @Test
    public void messageSheetAnswersItsListener() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final List<Boolean> answers = new ArrayList<>();
        DialogFactory.MessageListener listener = new DialogFactory.MessageListener() {
            @Override
            public void isOK(boolean value) {
                answers.add(value);
            }
        };

        BottomAction sheet = DialogFactory.getInstance().showDialogMessage(activity, true, "Xóa", "Xóa nhóm?", "Có", "Không", listener);
        assertFalse(sheet.isShowing());
        sheet.show();
        ShadowLooper.idleMainLooper();
        assertEquals("Xóa nhóm?", ((TextView) sheet.findViewById(R.id.tvMsg)).getText().toString());
        sheet.findViewById(R.id.tvPositive).performClick();
        assertFalse(sheet.isShowing());

        BottomAction oneButton = DialogFactory.getInstance().showDialogMessage(activity, false, "Lỗi", "Mất mạng", "OK", null, listener);
        oneButton.show();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, oneButton.findViewById(R.id.tvNegative).getVisibility());

        BottomAction again = DialogFactory.getInstance().showDialogMessage(activity, true, "Xóa", "Xóa nhóm?", "Có", "Không", listener);
        again.show();
        ShadowLooper.idleMainLooper();
        again.findViewById(R.id.tvNegative).performClick();
        assertFalse(again.isShowing());

        assertEquals(2, answers.size());
        assertTrue(answers.get(0));
        assertFalse(answers.get(1));
    }
}
