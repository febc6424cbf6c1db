package com.pelneto.sample.ui.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.ui.add_word.NewWordActivity;
import com.pelneto.sample.ui.lesson_detail.DetailLessonActivity;
import com.pelneto.sample.ui.vocabulary.VocabularyActivity;
import com.pelneto.sample.utils.SharePreUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The textbook home (launcher) as the app joins it: units of class "l9" from book.db, a unit's parts in
 * the bottom dialog, a part's lesson items with image, texts and sound, the unit's vocabulary and
 * grammar lessons.
 */
@RunWith(RobolectricTestRunner.class)
public class MainDrawerTest {

    @Before
    public void insertBook() {
        row("ClassUnit", "id", 1, "classID", "l9", "unitID", "l9u1", "title", "Unit 1: Local environment", "titleTranslate", "Môi trường địa phương");
        row("ClassUnit", "id", 2, "classID", "l9", "unitID", "l9u2", "title", "Unit 2: City life", "titleTranslate", "Cuộc sống thành phố");
        row("ClassUnit", "id", 3, "classID", "l8", "unitID", "l8u1", "title", "Unit 1: Leisure", "titleTranslate", "Giải trí");
        row("Unit", "id", "l9u1b", "classID", "l9", "title", "A closer look 1", "page", "A closer look 1", "unitLesson", "l9u1", "sort", 2);
        row("Unit", "id", "l9u1a", "classID", "l9", "title", "Getting started", "page", "Getting started", "unitLesson", "l9u1", "sort", 1);
        row("UnitLesson", "id", 1, "unitID", "l9u1a", "sort", 1, "title", "LISTEN AND READ", "titleTranslate", "nghe và đọc",
                "sound", "lesson_sound", "image", "lesson_image", "transcript", "<b>Nick</b>: Hi Mi", "translate", "Nick: Chào Mi", "answer", "");
        row("UnitLesson", "id", 2, "unitID", "l9u1a", "sort", 2, "title", "TASK 2", "titleTranslate", "bài 2", "answer", "1. pottery");
        row("VocabularyLesson", "id", 1, "unitID", "u1", "word", "artisan", "spell", "ɑːtɪˈzæn", "mean", "thợ thủ công");
        row("GrammerLesson", "id", 1, "unitID", "l9u1", "title", "Complex sentences", "content", "grammar_u1");
    }

    @Test
    public void unitThenPart_listsItsLessonItems_andIsRememberedForTheNextStart() {
        MainDrawerActivity activity = start();
        RecyclerView units = activity.findViewById(R.id.rc_drawer);
        waitUntil(() -> units.getChildCount() == 2);
        assertEquals("Unit 1: Local environment", text(units.getChildAt(0), R.id.txt_name));

        click(units.getChildAt(0));
        Dialog dialog = waitForUnitDialog();
        assertEquals("Bài 1 : Môi trường địa phương", text(dialog.findViewById(R.id.tv_title)));
        RecyclerView parts = dialog.findViewById(R.id.rcLesson);
        waitUntil(() -> parts.getChildCount() == 2);
        assertEquals("Getting started", text(parts.getChildAt(0), R.id.txt_name));

        click(parts.getChildAt(0));
        RecyclerView lessons = activity.findViewById(R.id.recycler);
        waitUntil(() -> lessons.getChildCount() == 2);
        assertEquals("Listen And Read", text(lessons.getChildAt(0), R.id.title));
        assertEquals("Getting started", text(activity.findViewById(R.id.txt_unitLesson)));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_show_lesson).getVisibility());
        assertEquals("l9u1a", SharePreUtils.getClassUnitLessonPart(activity));

        MainDrawerActivity again = start();
        RecyclerView restored = again.findViewById(R.id.recycler);
        waitUntil(() -> restored.getChildCount() == 2);
        assertEquals("Getting started", text(again.findViewById(R.id.txt_unitLesson)));
    }

    @Test
    public void lessonItem_expandsWithItsImageAndTexts_andPlaysPausesAndSeeksItsSound() {
        SharePreUtils.saveClassUnitLessonPart(RuntimeEnvironment.getApplication(), "l9u1a");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        MainDrawerActivity activity = start();
        RecyclerView lessons = activity.findViewById(R.id.recycler);
        waitUntil(() -> lessons.getChildCount() == 2);

        View item = lessons.getChildAt(0);
        click(item.findViewById(R.id.layout_title));
        assertEquals(View.VISIBLE, item.findViewById(R.id.layout_content).getVisibility());
        assertEquals(View.VISIBLE, item.findViewById(R.id.img_lesson).getVisibility());
        assertEquals("Nick: Hi Mi", text(item, R.id.tv_transcript));
        assertEquals("Nick: Chào Mi", text(item, R.id.tv_translate));
        assertEquals(View.GONE, item.findViewById(R.id.layout_answer).getVisibility());
        assertEquals(View.VISIBLE, item.findViewById(R.id.layout_sound).getVisibility());

        ImageView play = item.findViewById(R.id.imgPlay);
        click(play);
        assertTrue(activity.recyclerAdapter.mediaPlayer.isPlaying());
        SeekBar seekBar = item.findViewById(R.id.seekBar2);
        seekBar.setProgress(50);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals(1000, activity.recyclerAdapter.mediaPlayer.getCurrentPosition(), 50);
        click(play);
        assertFalse(activity.recyclerAdapter.mediaPlayer.isPlaying());

        View second = lessons.getChildAt(1);
        click(second.findViewById(R.id.layout_title));
        assertEquals("1. pottery", text(second, R.id.tv_answer));
        assertEquals(View.GONE, second.findViewById(R.id.layout_sound).getVisibility());
        waitUntil(() -> lessons.getChildAt(0).findViewById(R.id.layout_content).getVisibility() == View.GONE);
        assertEquals(null, activity.recyclerAdapter.mediaPlayer);
    }

    @Test
    public void unitVocabulary_listsSpeaksAndAddsAWordToMyWords() {
        SharePreUtils.saveClassUnitLessonPart(RuntimeEnvironment.getApplication(), "l9u1a");
        MainDrawerActivity activity = start();
        waitUntil(() -> activity.findViewById(R.id.img_grammar).getVisibility() == View.VISIBLE);
        click(activity.findViewById(R.id.img_grammar));
        click(waitForUnitDialog().findViewById(R.id.txt_vocabulary));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(VocabularyActivity.class.getName(), opened.getComponent().getClassName());

        VocabularyActivity vocabulary = Robolectric.buildActivity(VocabularyActivity.class, opened).setup().get();
        assertEquals("Từ vựng bài 1", text(vocabulary.findViewById(R.id.txt_title)));
        RecyclerView words = vocabulary.findViewById(R.id.rcDetail);
        waitUntil(() -> words.getChildCount() == 1);
        View row = words.getChildAt(0);
        assertEquals("artisan", text(row, R.id.txt_word));
        assertEquals("/ɑːtɪˈzæn/", text(row, R.id.txt_spell));
        assertEquals("thợ thủ công", text(row, R.id.txt_mean));

        click(row.findViewById(R.id.img_sound));
        assertEquals("artisan", spoken(vocabulary));

        click(row.findViewById(R.id.img_vocabulary));
        Dialog input = ShadowDialog.getLatestDialog();
        assertEquals("artisan", ((EditText) input.findViewById(R.id.et_group)).getText().toString());
        click(input.findViewById(R.id.tvPositive));
        Intent add = shadowOf(vocabulary).getNextStartedActivity();
        assertEquals(NewWordActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("artisan", add.getStringExtra(MyConstant.WORD));
        Vocabulary word = add.getParcelableExtra("vocabulary_from_sach_giai");
        assertEquals("thợ thủ công", word.your_mean);
    }

    @Test
    public void unitGrammar_isListedInTheDialog_andOpensTheLessonReader() {
        SharePreUtils.saveClassUnitLessonPart(RuntimeEnvironment.getApplication(), "l9u1a");
        MainDrawerActivity activity = start();
        waitUntil(() -> activity.findViewById(R.id.img_grammar).getVisibility() == View.VISIBLE);
        click(activity.findViewById(R.id.img_grammar));
        Dialog dialog = waitForUnitDialog();
        RecyclerView grammar = dialog.findViewById(R.id.rcPage);
        waitUntil(() -> grammar.isShown() && grammar.getChildCount() == 1);

        click(grammar.getChildAt(0));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailLessonActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(-1, opened.getIntExtra(MyConstant.IS_FROM_TYPE, 0));
        Lesson lesson = opened.getParcelableExtra(MyConstant.TOPIC);
        assertEquals("Complex sentences", lesson.name);
        assertEquals("grammar_u1", lesson.content);
    }

    private static MainDrawerActivity start() {
        return Robolectric.buildActivity(MainDrawerActivity.class).setup().get();
    }

    private static void row(String table, Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        assertTrue(Application.database.insert(table, null, values) > 0);
    }

    private static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String spoken(VocabularyActivity activity) {
        try {
            Field field = VocabularyActivity.class.getDeclaredField("textToSpeech");
            field.setAccessible(true);
            return shadowOf((TextToSpeech) field.get(activity)).getLastSpokenText();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Dialog waitForUnitDialog() {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rcLesson) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void click(View view) {
        assertNotNull(view);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
