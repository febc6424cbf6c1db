package com.pelneto.sample.ui.lesson;

import static com.pelneto.sample.ui.lesson.LessonListsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.ui.file_download.FileDownloadActivity;
import com.pelneto.sample.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The downloaded files screen: lesson and grammar files, deleting ticked ones
 * and clearing all.
 */
@RunWith(RobolectricTestRunner.class)
public class FileDownloadTest {

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tickedFilesAreDeletedThenAllAreCleared() throws Exception {
        String root = CommonUtil.getExternalAppPath(RuntimeEnvironment.getApplication());
        File lesson = new File(root + "/" + MyConstant.FOLDER_LESSON + "/Unit_1.html");
        File sound = new File(root + "/" + MyConstant.FOLDER_LESSON + "/Unit_1.mp3");
        File grammar = new File(root + "/" + MyConstant.FOLDER_GRAMMAR + "/Passive.html");
        for (File file : new File[]{lesson, sound, grammar}) {
            file.getParentFile().mkdirs();
            assertTrue(file.createNewFile());
        }
        FileDownloadActivity screen = Robolectric.buildActivity(FileDownloadActivity.class).setup().get();
        RecyclerView rc = screen.findViewById(R.id.rcDetail);
        waitUntil(() -> rc.getAdapter().getItemCount() == 3);
        shadowOf(Looper.getMainLooper()).idle();

        for (int i = 0; i < 3; i++) {
            View row = rc.findViewHolderForAdapterPosition(i).itemView;
            if (((android.widget.TextView) row.findViewById(R.id.txt_name)).getText().toString().equals("Unit_1.html")) {
                click(row.findViewById(R.id.cb_select));
            }
        }
        View delete = screen.findViewById(R.id.img_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        click(delete);
        waitUntil(() -> rc.getAdapter().getItemCount() == 2);
        assertFalse(lesson.exists());
        assertTrue(sound.exists() && grammar.exists());

        click(screen.findViewById(R.id.fab_clear_all));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive));
        waitUntil(() -> rc.getAdapter().getItemCount() == 0);
        assertFalse(sound.exists() || grammar.exists());
        assertEquals(View.GONE, screen.findViewById(R.id.fab_clear_all).getVisibility());
    }
}
