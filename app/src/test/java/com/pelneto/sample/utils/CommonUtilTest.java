package com.pelneto.sample.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;

import com.pelneto.sample.MyConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The rules that screens rest on: where files go in the app folder, the players' time maths, and
 * names made from Vietnamese titles.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {

    @Test
    public void lessonAndSavedImageFilesLieInTheAppFolder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String app = CommonUtil.getExternalAppPath(activity);
        assertEquals(app + "/GRAMMAR/Unit_1.html", CommonUtil.getLessonExternalPath(activity, "Unit_1.html", MyConstant.FROM_GRAMMAR));
        assertEquals(app + "/SPEAKING/Unit_1.mp3", CommonUtil.getLessonExternalPath(activity, "Unit_1.mp3", MyConstant.FROM_SPEAKING));
        assertEquals(app + "/LESSON/Unit_1.mp3", CommonUtil.getLessonExternalPath(activity, "Unit_1.mp3", MyConstant.FROM_LESSON));

        // A quote image saved from the gallery is listed, counted and found by the saved-images
        // screens (TopicSaveInternal lists <app folder>/IMAGE by the SAVEDTOPIC mark).
        final boolean[] saved = {false};
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        CommonUtil.saveImageToSdCard(activity, bitmap, MyConstant.FOLDER_NAME + "/" + MyConstant.FOLDER_IMAGE, "q12AUTHOR",
                new CommonUtil.SaveImageListener() {
                    @Override
                    public void saveFinish() {
                        saved[0] = true;
                    }

                    @Override
                    public void saveFailure() {
                    }
                });
        assertTrue(saved[0]);
        File[] files = new File(app + "/" + MyConstant.FOLDER_IMAGE).listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().contains("SAVEDTOPIC"));
        assertEquals(1, CommonUtil.getCountSave(activity));
        assertTrue(CommonUtil.checkFileExist(activity, "q12"));
        assertFalse(CommonUtil.checkFileExist(activity, "q13"));
        CommonUtil.deleteAllFileSave(activity);
        assertEquals(0, CommonUtil.getCountSave(activity));
    }

    @Test
    public void playerTimesAndProgress() {
        Utilities utils = new Utilities();
        assertEquals("1:05", utils.milliSecondsToTimer(65000));
        assertEquals("1:02:03", utils.milliSecondsToTimer(3723000));
        assertEquals(25, utils.getProgressPercentage(30000, 120000));
        assertEquals(0, utils.getProgressPercentage(0, 0));
        assertEquals(30000, utils.progressToTimer(25, 120000));
    }

    @Test
    public void namesFromTitles() {
        assertEquals("Bai hoc Dau tien", VNCharacterUtils.removeAccent("Bài học Đầu tiên"));
        // Sounds and images of the book are looked up by these names (R.raw, assets/image).
        assertEquals("unit_1_getting_started", CommonUtil.formatName("Unit 1-Getting Started.mp3"));
        assertEquals("07", CommonUtil.formatNumber(7));
    }
}
