/*
 * Shows one quiz question: a word with four candidate meanings on tappable tiles, plus an icon per
 * tile that opens a detail screen. The word arrives serialized in the arguments and is read in
 * work(). initControl then fills the tiles and repaints any answer already stored on the word when
 * the page is rebuilt. A tap records the choice in word.yourAnswer, colors the tiles green or red
 * and locks all four. It then asks the host LearnWordByMeanActivity whether to show the result
 * dialog or the previous button.
 */
package com.pelneto.sample.ui.learn_word.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.dialog.ResultDialog;
import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.ui.learn_word.LearnWordByMeanActivity;
import com.pelneto.sample.utils.CommonUtil;

public class ItemByMeanFragment extends BaseFragment {
    /**
     * Passed to the host activity's setResult when the user confirms the result dialog, just
     * before that activity finishes.
     */
    public static final int RESULT_CODE = 444;
    @BindView(R.id.txt_name)
    TextView txtName;
    /**
     * Text views of the four answer tiles; the first two are bound to the ids txt_example and
     * txt_mean_of_example but act as answer slots 1 and 2 throughout.
     */
    @BindView(R.id.txt_example)
    TextView btnAnswer1;
    @BindView(R.id.txt_mean_of_example)
    TextView btnAnswer2;
    @BindView(R.id.btn_answer3)
    TextView btnAnswer3;
    @BindView(R.id.btn_answer4)
    TextView btnAnswer4;
    /**
     * Icons beside the tiles; tapping one opens the detail screen for word.id1 to word.id4
     * respectively.
     */
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.imageView4)
    ImageView imageView4;
    /**
     * Clickable tile containers whose background shows the state: the selector while open, green
     * for the correct meaning, red for a wrong pick.
     */
    @BindView(R.id.layoutItem1)
    LinearLayout layoutItem1;
    @BindView(R.id.layoutItem2)
    LinearLayout layoutItem2;
    @BindView(R.id.layoutItem3)
    LinearLayout layoutItem3;
    @BindView(R.id.layoutItem4)
    LinearLayout layoutItem4;
    /**
     * Spelling line, shown only once an answer is given and word.spell is non-empty.
     */
    @BindView(R.id.txt_spell)
    TextView txtSpell;
    /**
     * Question for this page, read from the arguments in work(). If no arguments were set it stays
     * null: the tiles stay blank and a tap only shows an error toast.
     */
    private Word word;
    private TextToSpeech textToSpeech;

    /**
     * These accessors return whatever the view binding assigned; loadZoomOutAnimation treats the
     * layouts as possibly null.
     */
    public TextView getTxtName() {
        return txtName;
    }

    public TextView getBtnAnswer1() {
        return btnAnswer1;
    }

    public LinearLayout getLayoutItem1() {
        return layoutItem1;
    }

    public LinearLayout getLayoutItem2() {
        return layoutItem2;
    }

    public LinearLayout getLayoutItem3() {
        return layoutItem3;
    }

    public LinearLayout getLayoutItem4() {
        return layoutItem4;
    }

    public ItemByMeanFragment() {
    }

    /**
     * Only the word goes into the arguments, under MyConstant.WORD, so it is available again when
     * the fragment is re-created.
     */
    public static ItemByMeanFragment newInstance(int page, Word word) {
        ItemByMeanFragment fragment = new ItemByMeanFragment();
        Bundle args = new Bundle();
        args.putSerializable(MyConstant.WORD, word);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item_by_mean;
    }

    @Override
    protected void work() {
        super.work();
        // The word must be read before initControl, which does nothing without it.
        Bundle args = getArguments();
        if (args != null) {
            word = (Word) args.getSerializable(MyConstant.WORD);
        }
        initControl();
    }

    /**
     * Resets all four tiles to the open selector and starts the zoom-out animation on their texts,
     * sharing one Animation instance. This runs only while the word is unanswered and layoutItem1
     * is bound, so an answered page keeps its green and red colors.
     */
    public void loadZoomOutAnimation(Context context) {
        Animation myAnimationImage = AnimationUtils.loadAnimation(context, R.anim.zoom_out_animation);
        if (word != null && word.yourAnswer == null && layoutItem1 != null) {
            layoutItem1.setBackgroundResource(R.drawable.selector_item_category);
            layoutItem2.setBackgroundResource(R.drawable.selector_item_category);
            layoutItem3.setBackgroundResource(R.drawable.selector_item_category);
            layoutItem4.setBackgroundResource(R.drawable.selector_item_category);
            if (btnAnswer1 != null) {
                btnAnswer1.setAnimation(myAnimationImage);
                layoutItem1.invalidate();
            }
            if (btnAnswer2 != null) {
                btnAnswer2.setAnimation(myAnimationImage);
                layoutItem2.invalidate();
            }
            if (btnAnswer3 != null) {
                btnAnswer3.setAnimation(myAnimationImage);
                layoutItem3.invalidate();
            }
            if (btnAnswer4 != null) {
                btnAnswer4.setAnimation(myAnimationImage);
                layoutItem4.invalidate();
            }
        }
    }

    /**
     * Tints the four icons with colorPrimary; the first tint is posted to run later on the view's
     * queue, the other three apply at once. It needs an attached activity, since the color is read
     * through getLifecycleActivity().
     */
    private void updateControl() {
        imageView1.invalidate();
        imageView1.post(new Runnable() {
            @Override
            public void run() {
                imageView1.setColorFilter(getLifecycleActivity().getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            }
        });

        imageView2.setColorFilter(getLifecycleActivity().getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        imageView3.setColorFilter(getLifecycleActivity().getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        imageView4.setColorFilter(getLifecycleActivity().getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Fills the question and the four trimmed answers. If the word already carries an answer, it
     * then locks the tiles and repaints the outcome. word.name, mean and answer1 to answer4 must
     * be non-null here, as they are used without checks.
     */
    private void initControl() {
        if (word != null && getLifecycleActivity() != null) {
            txtName.setText((word.name));
            btnAnswer1.setText((word.answer1.trim()));
            btnAnswer2.setText((word.answer2.trim()));
            btnAnswer3.setText((word.answer3.trim()));
            btnAnswer4.setText((word.answer4.trim()));
            if (word.yourAnswer != null) {
                isEnableControl(false);
                // Correct answer: the chosen tile is found by comparing the stored answer with
                // each tile's shown, already trimmed text, and only that tile turns green.
                if (word.mean.trim().equals(word.yourAnswer)) {
                    if (word.yourAnswer.equals(btnAnswer1.getText().toString())) {
                        layoutItem1.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
                    } else if (word.yourAnswer.equals(btnAnswer2.getText().toString())) {
                        layoutItem2.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
                    } else if (word.yourAnswer.equals(btnAnswer3.getText().toString())) {
                        layoutItem3.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
                    } else if (word.yourAnswer.equals(btnAnswer4.getText().toString())) {
                        layoutItem4.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
                    }
                } else {
                    // Wrong answer: the correct tile is greened first and the chosen one reddened
                    // after it. For example, with mean "dog" in tile 4 and answer "cat" in tile 2,
                    // tile 4 ends green and tile 2 red. If both land on one tile (mean "Dog",
                    // answer "dog", since showCorrectAnswer ignores case), that tile ends red.
                    showCorrectAnswer();
                    if (word.yourAnswer.equals(btnAnswer1.getText().toString())) {
                        layoutItem1.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_red);
                    } else if (word.yourAnswer.equals(btnAnswer2.getText().toString())) {
                        layoutItem2.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_red);
                    } else if (word.yourAnswer.equals(btnAnswer3.getText().toString())) {
                        layoutItem3.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_red);
                    } else if (word.yourAnswer.equals(btnAnswer4.getText().toString())) {
                        layoutItem4.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_red);
                    }
                }
            }

        }
    }

    /**
     * Handles a tile tap: records and colors the answer, locks all tiles so the word is answered
     * once, then consults the host. The host must be a LearnWordByMeanActivity, since it is cast
     * without a check.
     */
    @OnClick({R.id.layoutItem1, R.id.layoutItem2, R.id.layoutItem3, R.id.layoutItem4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutItem1:
                updateResult(btnAnswer1.getText().toString(), layoutItem1);
                break;
            case R.id.layoutItem2:
                updateResult(btnAnswer2.getText().toString(), layoutItem2);
                break;
            case R.id.layoutItem3:
                updateResult(btnAnswer3.getText().toString(), layoutItem3);
                break;
            case R.id.layoutItem4:
                updateResult(btnAnswer4.getText().toString(), layoutItem4);
                break;
        }
        // Locks the tiles even when updateResult only showed the missing-word toast.
        isEnableControl(false);
        // Once the host reports every question answered, ResultDialog is shown over the host's
        // wordList. Confirming sets RESULT_CODE and finishes the host; declining reveals the
        // host's learn-again layout.
        if (((LearnWordByMeanActivity) getLifecycleActivity()).isFinishQuestion()) {
            ResultDialog resultDialog = new ResultDialog(getLifecycleActivity(), ((LearnWordByMeanActivity) getLifecycleActivity()).wordList, false, new ResultDialog.DialogMessageListener() {
                @Override
                public void returnValue(boolean value) {
                    if (value) {
                        getLifecycleActivity().setResult(RESULT_CODE);
                        getLifecycleActivity().finish();
                    } else {
                        ((LearnWordByMeanActivity) getLifecycleActivity()).layoutLearnAgain.setVisibility(View.VISIBLE);
                    }
                }
            });
            resultDialog.show();
        }
        // Some word is still unanswered (indexNotAnswer() is not -1) and the host's mPosition is
        // the last index, wordList.size() - 1, so the host's previous button is made visible.
        if (((LearnWordByMeanActivity) getLifecycleActivity()).indexNotAnswer() != -1) {
            if (((LearnWordByMeanActivity) getLifecycleActivity()).mPosition == ((LearnWordByMeanActivity) getLifecycleActivity()).wordList.size() - 1) {
                ((LearnWordByMeanActivity) getLifecycleActivity()).fabPrevious.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Needs word to be set, since its ids are read without a check.
     */
    @OnClick({R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4})
    public void onClickImage(View view) {
        switch (view.getId()) {
            case R.id.imageView1:
                startDetail(word.id1);
                break;
            case R.id.imageView2:
                startDetail(word.id2);
                break;
            case R.id.imageView3:
                startDetail(word.id3);
                break;
            case R.id.imageView4:
                startDetail(word.id4);
                break;
        }
    }

    private void startDetail(int id) {
        // The linked id travels under MyConstant.TOPIC_ID.
        Intent intent = new Intent(getLifecycleActivity(), DetailActivity.class);
        intent.putExtra(MyConstant.TOPIC_ID, id);
        startActivity(intent);
    }

    /**
     * The stored answer is the shown text of the tile, which is trimmed, so it is compared with
     * word.mean trimmed.
     */
    private void updateResult(String name, LinearLayout linearLayout) {
        // Without a word, only a toast is shown and nothing is recorded.
        if (word != null) {
            // Storing the answer on the word lets initControl repaint the same state when the page
            // is rebuilt.
            word.yourAnswer = name;
            if (!TextUtils.isEmpty(word.spell)) {
                txtSpell.setText("" + word.spell);
                txtSpell.setVisibility(View.VISIBLE);
            } else {
                txtSpell.setVisibility(View.GONE);
            }
            // Exact, case-sensitive match of the trimmed meaning against the tile text; the played
            // sound tells right from wrong.
            if (this.word.mean.trim().equals(word.yourAnswer)) {
                CommonUtil.playMusic(getLifecycleActivity(), true);
                linearLayout.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
            } else {
                CommonUtil.playMusic(getLifecycleActivity(), false);
                linearLayout.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_red);
                // Runs after the red is set, so a tapped tile whose text matches the meaning
                // ignoring case is turned green again.
                showCorrectAnswer();
            }
        } else {
            Toast.makeText(getLifecycleActivity(), R.string.str_category_error_meg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Greens the first tile whose trimmed text equals word.mean, ignoring case. At most one tile
     * is painted, and none if no tile matches.
     */
    private void showCorrectAnswer() {
        if (word.mean.equalsIgnoreCase(btnAnswer1.getText().toString().trim())) {
            layoutItem1.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
        } else if (word.mean.equalsIgnoreCase(btnAnswer2.getText().toString().trim())) {
            layoutItem2.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
        } else if (word.mean.equalsIgnoreCase(btnAnswer3.getText().toString().trim())) {
            layoutItem3.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
        } else if (word.mean.equalsIgnoreCase(btnAnswer4.getText().toString().trim())) {
            layoutItem4.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
        }
    }

    /**
     * Applies one enabled flag to all four tile containers; callers pass false once an answer
     * exists, so a disabled tile takes no further taps.
     */
    private void isEnableControl(boolean enable) {
        layoutItem1.setEnabled(enable);
        layoutItem2.setEnabled(enable);
        layoutItem3.setEnabled(enable);
        layoutItem4.setEnabled(enable);
    }


}
