/*
 * Builds one page of a matching exercise for a set of vocabulary words. The MultipleChoice and a
 * full vocabulary list arrive as fragment arguments; work() reads them and calls initControl,
 * which turns each entry of the MultipleChoice into a Word. The words are shown in order in one
 * RecyclerView, and the same words' meanings are shown in a second RecyclerView whose rows can be
 * dragged into a new order. The fragment itself is passed to both adapters as the drag listener,
 * and onStartDrag hands each request to the ItemTouchHelper attached to the meaning list. Tapping
 * the result layout compares each meaning row with the word at the same index in wordList and
 * colours the row green or red; addData holds a separate routine that puts a correct meaning into
 * one of ten answer slots and fills the other nine from a pool.
 */
package com.pelneto.sample.ui.learn_word.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.model.MultipleChoice;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.learn_word.adapter.RecyclerListMeanAdapter;
import com.pelneto.sample.ui.learn_word.adapter.RecyclerListNameAdapter;
import com.pelneto.sample.ui.learn_word.adapter.helper.OnStartDragListener;
import com.pelneto.sample.ui.learn_word.adapter.helper.SimpleItemTouchHelperCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Implements OnStartDragListener so that the two list adapters, which receive this fragment, can
 * ask it to start dragging a row.
 */
public class ItemMutilpeChoiceFragment extends BaseFragment implements OnStartDragListener {
    @BindView(R.id.rc_word)
    RecyclerView rcWord;
    @BindView(R.id.rc_mean)
    RecyclerView rcMean;
    /**
     * Words in their original order, built from the MultipleChoice by generateWord; it backs the
     * word list on screen and acts as the answer key in onResult, where index i holds the correct
     * meaning for meaning row i. generateWord only appends to it and nothing here clears it.
     */
    private List<Word> wordList = new ArrayList<>();
    /**
     * The exercise read from the arguments in work(); when it is null, initControl builds nothing
     * and both lists stay empty.
     */
    private MultipleChoice word;
    /**
     * Full vocabulary list read from the arguments under MyConstant.TOPIC; generateWord copies it
     * into listAdd, so it must be non-null by the time generateWord runs.
     */
    private List<Vocabulary> vocabularyList;
    /**
     * Adapter for the shuffled meanings; it is also wrapped by the touch helper callback. It stays
     * null until initControl passes its guard, which is why onResult checks it before reading
     * rows.
     */
    private RecyclerListMeanAdapter MeanAdapter;
    /**
     * Adapter for the words in their original order; it is given wordList after generateWord has
     * filled it.
     */
    private RecyclerListNameAdapter Nameadapter;
    /**
     * Created in initControl and attached only to rcMean; onStartDrag checks it for null because
     * drag requests may arrive before it exists.
     */
    private ItemTouchHelper mItemTouchHelper;
    private SimpleItemTouchHelperCallback callback;

    /**
     * Working pool of vocabulary entries to draw wrong answers from. generateWord resets it to a
     * full copy of vocabularyList, and addData removes each entry it uses so the same entry is not
     * placed in two slots of one word.
     */
    List<Vocabulary> listAdd;
    private TextToSpeech textToSpeech;

    @Override
    protected int getLayoutId() {
        // The layout must contain views with the ids rc_word, rc_mean and layout_result, which the
        // two bindings and the click handler refer to.
        return R.layout.fragment_item_mutilpe_choice;
    }

    /**
     * Packs the exercise and the vocabulary list into the argument Bundle so that work() can read
     * them back; the page argument is not placed in the Bundle.
     */
    public static ItemMutilpeChoiceFragment newInstance(int page, MultipleChoice word, List<Vocabulary> vocabularyList) {

        ItemMutilpeChoiceFragment fragment = new ItemMutilpeChoiceFragment();
        Bundle args = new Bundle();
        // Fragment arguments are kept by the framework when the fragment is recreated, so the
        // exercise survives configuration changes without extra saving.
        args.putParcelable(MyConstant.MULTIPLE_CHOICE, word);
        // The list is cast to ArrayList for putParcelableArrayList, so callers must pass an
        // ArrayList (or null); any other List implementation makes this cast throw
        // ClassCastException.
        args.putParcelableArrayList(MyConstant.TOPIC, (ArrayList<? extends Parcelable>) vocabularyList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void work() {
        super.work();
        // Expects the fragment to have been created through newInstance; without arguments
        // getArguments() returns null and this line throws.
        word = getArguments().getParcelable(MyConstant.MULTIPLE_CHOICE);
        vocabularyList = getArguments().getParcelableArrayList(MyConstant.TOPIC);
        initControl();
    }

    /**
     * Builds both lists: generateWord first fills wordList, then the word adapter shows it as it
     * is, and the meaning adapter shows a shuffled copy with drag support. The guard skips all of
     * it when there is no exercise or the fragment has no activity yet.
     */
    private void initControl() {
        if (word != null && getLifecycleActivity() != null) {
            // Must run before either adapter is built, since both adapters are given wordList or a
            // copy of it.
            generateWord(word);
            // The fragment is passed as the OnStartDragListener, so the adapter's drag requests
            // come back to onStartDrag.
            Nameadapter = new RecyclerListNameAdapter(getLifecycleActivity(), wordList, ItemMutilpeChoiceFragment.this);
            // The list's own size does not change when its content changes, which lets
            // RecyclerView skip some layout passes.
            rcWord.setHasFixedSize(true);
            rcWord.setAdapter(Nameadapter);
            rcWord.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
            rcWord.setNestedScrollingEnabled(false);

            // Meanings are shown in shuffled order so the user can drag them into place
            List<Word> wordListRandom = new ArrayList<>();
            // The shuffle is done on a copy so that wordList keeps its original order for
            // onResult. For example, with wordList [A, B, C] the copy may become [C, A, B] while
            // wordList stays [A, B, C].
            wordListRandom.addAll(wordList);
            Collections.shuffle(wordListRandom);
            MeanAdapter = new RecyclerListMeanAdapter(getLifecycleActivity(), wordListRandom, ItemMutilpeChoiceFragment.this);
            rcMean.setHasFixedSize(true);
            rcMean.setAdapter(MeanAdapter);
            rcMean.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
            rcMean.setNestedScrollingEnabled(false);
            // Only the meaning adapter is wrapped by the callback, so only rows in rcMean respond
            // to drag and swipe handling; rcWord stays fixed.
            callback = new SimpleItemTouchHelperCallback(MeanAdapter);
            mItemTouchHelper = new ItemTouchHelper(callback);
            // Attaching binds the helper to rcMean; after this, startDrag calls from onStartDrag
            // act on that list's rows.
            mItemTouchHelper.attachToRecyclerView(rcMean);
        }
    }


    /**
     * Puts the correct meaning of vocabulary into one of word's ten answer slots, chosen at
     * random, and fills the other nine slots with meanings drawn through Word.getRandomAnswer from
     * listAdd. The correct entry is removed from listAdd first, so it is not in the pool while the
     * other slots are filled.
     */
    private void addData(final Word word, Vocabulary vocabulary) {
        int correctSlot;
        // nextInt(10) returns 0 to 9. Cases 0 to 8 put the correct meaning in answer1 to answer9,
        // and 9 goes to the default case, which uses answer10, so each of the ten slots has the
        // same chance. For example, 3 selects case 3 and the correct meaning goes into answer4.
        correctSlot = new Random().nextInt(10);
        switch (correctSlot) {
            case 0: {
                // Case 0: the correct meaning goes into answer1, and the nine draws that follow
                // fill answer2 to answer10 in order.
                word.answer1 = vocabulary.mean;
                // Removing the correct entry before any draw means the pool handed to
                // getRandomAnswer no longer contains it.
                listAdd.remove(vocabulary);
                // Each draw passes the current pool; its listener stores the meaning of the
                // returned entry in one slot and removes that entry from listAdd, so it is no
                // longer in the pool for later draws in this call.
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        // Inside the listener, vocabulary is the callback's parameter, the drawn
                        // entry, and not the correct entry passed to addData, because the
                        // parameter shadows the outer name.
                        word.answer2 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer3 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer4 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer5 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer6 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer7 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer8 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer9 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer10 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                // Each case ends with break, so only one slot layout is applied per call.
                break;
            }
            // Case 1: the correct meaning goes into answer2. The draws fill answer1 first and then
            // answer3 to answer10, so answer1 takes the place in the order that answer2 would have
            // had.
            case 1: {
                word.answer2 = vocabulary.mean;
                listAdd.remove(vocabulary);
                // The first draw goes to answer1 here; the slot that holds the correct meaning is
                // never written by a draw in this case.
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer1 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer3 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer4 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer5 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer6 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer7 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer8 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer9 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer10 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                break;
            }
            // Case 2: the correct meaning goes into answer3. The draws fill answer2, answer1, then
            // answer4 to answer10, so answer1 takes answer3's place in the sequence.
            case 2: {
                word.answer3 = vocabulary.mean;
                listAdd.remove(vocabulary);
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer2 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                // This second draw fills answer1, the slot skipped because answer3 already holds
                // the correct meaning.
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer1 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer4 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer5 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer6 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer7 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer8 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer9 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer10 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                break;
            }
            // Case 3: the correct meaning goes into answer4. The draws fill answer2, answer3,
            // answer1, then answer5 to answer10.
            case 3: {
                word.answer4 = vocabulary.mean;
                listAdd.remove(vocabulary);
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer2 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer3 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer1 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer5 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer6 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer7 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer8 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer9 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer10 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                break;
            }
            // Case 4: the correct meaning goes into answer5. The draws fill answer2 to answer4,
            // then answer1, then answer6 to answer10.
            case 4: {
                word.answer5 = vocabulary.mean;
                listAdd.remove(vocabulary);
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer2 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer3 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer4 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                // The fourth draw goes to answer1, the position in the order where answer5 would
                // have been.
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer1 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer6 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer7 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer8 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer9 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer10 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                break;
            }
            // Case 5: the correct meaning goes into answer6. The draws fill answer2 to answer5,
            // then answer1, then answer7 to answer10.
            case 5: {
                word.answer6 = vocabulary.mean;
                listAdd.remove(vocabulary);
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer2 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer3 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer4 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer5 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer1 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer7 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer8 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer9 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer10 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                break;
            }
            // Case 6: the correct meaning goes into answer7. The draws fill answer2 to answer6,
            // then answer1, then answer8 to answer10.
            case 6: {
                word.answer7 = vocabulary.mean;
                listAdd.remove(vocabulary);
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer2 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer3 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer4 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer5 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer6 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer1 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer8 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer9 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer10 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                break;
            }
            // Case 7: the correct meaning goes into answer8. The draws fill answer2 to answer7,
            // then answer1, then answer9 and answer10.
            case 7: {
                word.answer8 = vocabulary.mean;
                listAdd.remove(vocabulary);
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer2 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer3 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer4 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer5 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer6 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer7 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer1 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer9 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer10 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                break;
            }
            // Case 8: the correct meaning goes into answer9. The draws fill answer2 to answer8,
            // then answer1, then answer10.
            case 8: {
                word.answer9 = vocabulary.mean;
                listAdd.remove(vocabulary);
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer2 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer3 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer4 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer5 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer6 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer7 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer8 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer1 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer10 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                break;
            }
            // Reached only when correctSlot is 9. The correct meaning goes into answer10, and the
            // draws fill answer2 to answer9 and finally answer1.
            default: {
                word.answer10 = vocabulary.mean;
                listAdd.remove(vocabulary);
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer2 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer3 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer4 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer5 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer6 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer7 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer8 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer9 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                // The last draw fills answer1, which closes the pattern: whichever slot holds the
                // correct meaning, answer1 takes its position in the drawing order, so all ten
                // slots end up written.
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary vocabulary) {
                        word.answer1 = vocabulary.mean;
                        listAdd.remove(vocabulary);
                    }
                });
                break;
            }
        }
    }

    /**
     * Turns each vocabulary entry of the exercise into a new Word, copying id, name, spell, mean
     * and favourite, and appends it to wordList in the exercise's order. That order is the one
     * shown in rcWord and the one onResult checks against. listAdd is rebuilt from vocabularyList
     * before the loop and after each word.
     */
    private void generateWord(MultipleChoice listLearn) {
        listAdd = new ArrayList<>();
        // vocabularyList must be non-null here; addAll on a null collection throws
        // NullPointerException.
        listAdd.addAll(vocabularyList);
        // An exercise with an empty vocabularyList adds nothing, and both lists are then shown
        // empty.
        for (Vocabulary vocabulary : listLearn.vocabularyList) {
            Word mWord = new Word();
            mWord.id = vocabulary.id;
            mWord.name = vocabulary.name;
            mWord.spell = vocabulary.spell;
            mWord.mean = vocabulary.mean;
            mWord.favourite = vocabulary.favourite;
            wordList.add(mWord);
            // Resets the pool to the full vocabulary after each word, so any entries removed while
            // handling one word are available again for the next one.
            listAdd.clear();
            listAdd.addAll(vocabularyList);
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        if (mItemTouchHelper != null && viewHolder != null) {
            mItemTouchHelper.startDrag(viewHolder);
        }

    }


    /**
     * Bound by ButterKnife to taps on layout_result; it marks each meaning row as right or wrong
     * for its current position.
     */
    @OnClick(R.id.layout_result)
    public void onResult(View view) {
        // Before initControl has built the meaning adapter there are no rows to check, and the tap
        // does nothing.
        if (MeanAdapter != null) {

            // Compare each meaning row with the word at the same position and colour it
            for (int i = 0; i < MeanAdapter.getItemCount(); i++) {
                // Depends on the row layout: each row's root must be a FrameLayout whose first
                // child is a LinearLayout whose first child is the TextView holding the meaning. A
                // different row structure makes these casts throw ClassCastException.
                FrameLayout frameLayout = (FrameLayout) rcMean.getLayoutManager().findViewByPosition(i);
                LinearLayout linearLayout = (LinearLayout) frameLayout.getChildAt(0);
                TextView textView = (TextView) linearLayout.getChildAt(0);
                // Writes each row's text to the log at error level before it is compared.
                Log.e("Kara mean", "" + textView.getText().toString());

                // Exact, case-sensitive String comparison between the row's text and the meaning
                // of the word at the same index. For example, with wordList meanings ["a", "b"]
                // and rows showing ["b", "a"], both rows turn red; after dragging them to ["a",
                // "b"], both turn green.
                if (wordList.get(i).mean.equals(textView.getText().toString())) {
                    // The background is set on the inner LinearLayout, so the colour stays on that
                    // row view until something else resets it.
                    linearLayout.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
                } else {
                    linearLayout.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_red);
                }

            }

        }

    }

    public void checkResult() {

    }
}
