/*
 * Shows one vocabulary quiz question: a word, an optional spelling line and four answer choices,
 * all read from a Word passed in the fragment's arguments. work reads that Word and calls
 * initControl, which fills the texts and, if the Word already carries yourAnswer, redraws the
 * graded state and locks the choices. A tap on a choice goes to onClick. It stores the chosen text
 * in word.yourAnswer, plays a sound, colours the choice green or red, highlights the right one on
 * a miss and locks the choices. It then asks the hosting LearnWordActivity whether to show the
 * result dialog or the previous button.
 */
package com.pelneto.sample.ui.learn_word.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.dialog.ResultDialog;
import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.learn_word.LearnWordActivity;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;

public class ItemFragment extends BaseFragment {

    /**
     * btnAnswer1 and btnAnswer2 are bound to the views with ids txt_example and
     * txt_mean_of_example; the answer logic treats them as choices one and two.
     */
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_spell)
    TextView txtSpell;
    @BindView(R.id.txt_example)
    TextView btnAnswer1;
    @BindView(R.id.txt_mean_of_example)
    TextView btnAnswer2;
    @BindView(R.id.btn_answer3)
    TextView btnAnswer3;
    @BindView(R.id.btn_answer4)
    TextView btnAnswer4;

    /**
     * Containers around each choice: their background shows the graded state and their enabled
     * flag gates further answers.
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
     * Passed to setResult when the user picks practice in the result dialog; as a mutable static,
     * a write to it affects every instance.
     */
    public static int RESULT_CODE = 11;

    /**
     * Assigned only in work from the arguments; onClick and showCorrectAnswer dereference it
     * without a check, so they rely on a non-null Word having been found.
     */
    private Word word;


    /**
     * Stores the Word under MyConstant.WORD so work can read it back; Word must therefore be
     * Serializable.
     */
    public static ItemFragment newInstance(int page, Word word) {
        ItemFragment fragment = new ItemFragment();
        Bundle args = new Bundle();
        args.putSerializable(MyConstant.WORD, word);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void work() {
        super.work();

        // With no arguments, word stays null and initControl returns at once, leaving the layout's
        // own texts in place.
        Bundle data = getArguments();
        if (data != null) {
            word = (Word) data.getSerializable(MyConstant.WORD);
        }
        initControl();
    }

    public void loadZoomOutAnimation(Context context) {
        // Resets an unanswered question to its neutral look and plays a zoom-out on its four
        // choice texts; an answered question keeps its green and red backgrounds.
        Animation animationZoomOut = AnimationUtils.loadAnimation(context, R.anim.zoom_out_animation);
        // The null checks on the bound views guard against a call made when the views are not
        // bound.
        if (word != null && word.yourAnswer == null && layoutItem1 != null) {
            //remove background
            layoutItem1.setBackgroundResource(R.drawable.selector_item_category);
            layoutItem2.setBackgroundResource(R.drawable.selector_item_category);
            layoutItem3.setBackgroundResource(R.drawable.selector_item_category);
            layoutItem4.setBackgroundResource(R.drawable.selector_item_category);

            // setAnimation only attaches the animation, and the parent layout is invalidated so it
            // redraws and the animation runs.
            if (btnAnswer1 != null) {
                btnAnswer1.setAnimation(animationZoomOut);
                layoutItem1.invalidate();
            }
            if (btnAnswer2 != null) {
                btnAnswer2.setAnimation(animationZoomOut);
                layoutItem2.invalidate();
            }
            if (btnAnswer3 != null) {
                btnAnswer3.setAnimation(animationZoomOut);
                layoutItem3.invalidate();
            }
            if (btnAnswer4 != null) {
                btnAnswer4.setAnimation(animationZoomOut);
                layoutItem4.invalidate();
            }
        }
    }

    private void initControl() {
        // Both the Word and the activity are needed, because the preference read below takes the
        // activity as its context.
        if (word == null || getLifecycleActivity() == null) {
            return;
        }

        // Texts are trimmed before display, and the comparisons below rely on that because
        // yourAnswer is copied from the displayed text.
        txtName.setText(word.name.trim());

//        Kind of exercise
        if (SharePreUtils.getKindOfLearn(getLifecycleActivity()) == 0) {
            if (word.spell != null && !word.spell.isEmpty()) {
                txtSpell.setText("" + word.spell);
            }
            txtSpell.setVisibility(View.VISIBLE);
        } else {
            txtSpell.setVisibility(View.GONE);
        }

        btnAnswer1.setText(word.answer1.trim());
        btnAnswer2.setText(word.answer2.trim());
        btnAnswer3.setText(word.answer3.trim());
        btnAnswer4.setText(word.answer4.trim());

        //word was answered
        if (word.yourAnswer != null) {
            // A question that already has an answer is locked, so it cannot be answered a second
            // time.
            isEnableControl(false);
            // Trimmed meaning compared exactly, matching how onClick graded it.
            if (word.mean.trim().equals(word.yourAnswer)) {
                // yourAnswer holds the text of the tapped choice, so the first choice whose text
                // equals it is the one recoloured.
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
                // On a wrong answer the correct choice is painted green first and then the picked
                // one red, matching what onClick drew.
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

    /**
     * The annotation declares which ids reach this method; the actual listeners are installed by
     * ItemFragment_ViewBinding.
     */
    @OnClick({R.id.layoutItem1, R.id.layoutItem2, R.id.layoutItem3, R.id.layoutItem4})
    public void onClick(View v) {
        // Only the four layoutItem views are wired here, so the cast holds; the default branch
        // falls back to the first choice.
        LinearLayout layout = (LinearLayout) v;
        TextView tv;
        switch (v.getId()) {
            case R.id.layoutItem1:
                tv = btnAnswer1;
                break;
            case R.id.layoutItem2:
                tv = btnAnswer2;
                break;
            case R.id.layoutItem3:
                tv = btnAnswer3;
                break;
            case R.id.layoutItem4:
                tv = btnAnswer4;
                break;
            default:
                tv = btnAnswer1;
                break;
        }

        // Storing the answer on the Word lets initControl redraw the graded state if the fragment
        // is set up again.
        word.yourAnswer = tv.getText().toString();


        // Example: mean " dog " trims to "dog". Tapping the choice showing dog stores "dog", plays
        // the success sound and paints it green. Tapping "cat" plays the failure sound, paints
        // that layout red and paints the dog layout green.
        if (word.mean.trim().equals(word.yourAnswer)) {
            CommonUtil.playMusic(getLifecycleActivity(), true);
            layout.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
        } else {
            CommonUtil.playMusic(getLifecycleActivity(), false);
            layout.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_red);
            showCorrectAnswer();
        }

        // Locking all four choices right after grading allows one answer per question, because a
        // disabled view delivers no further clicks.
        isEnableControl(false);

        // Every cast here assumes the host is a LearnWordActivity; any other host throws
        // ClassCastException.
        if (((LearnWordActivity) getLifecycleActivity()).isFinishQuestion()) {
            //final question
            ResultDialog dialog = new ResultDialog(getLifecycleActivity(), ((LearnWordActivity) getLifecycleActivity()).wordList, false,
                    new ResultDialog.DialogMessageListener() {

                        @Override
                        public void returnValue(boolean isPractice) {

                            // true finishes the activity with RESULT_CODE as its result; false
                            // keeps the activity open and makes its learn-again layout visible.
                            if (isPractice) {
                                //for learn again
                                getLifecycleActivity().setResult(RESULT_CODE);
                                getLifecycleActivity().finish();
                            } else {
                                ((LearnWordActivity) getLifecycleActivity()).layoutLearnAgain.setVisibility(View.VISIBLE);
                            }
                        }
                    });
            dialog.show();
        }
        // Runs after the dialog check. When the last page is answered but some word still has no
        // answer, indexNotAnswer returns something other than -1 and the previous button is made
        // visible.
        if (((LearnWordActivity) getLifecycleActivity()).indexNotAnswer() != -1 &&
                ((LearnWordActivity) getLifecycleActivity()).mPosition == ((LearnWordActivity) getLifecycleActivity()).wordList.size() - 1)
            ((LearnWordActivity) getLifecycleActivity()).fabPrevious.setVisibility(View.VISIBLE);

    }

    /**
     * Paints green the first choice, in order 1 to 4, whose trimmed text matches the meaning
     * ignoring case; if none matches, no background changes.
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
     * Applies one enabled flag to all four choice containers at once.
     */
    private void isEnableControl(boolean enable) {
        layoutItem1.setEnabled(enable);
        layoutItem2.setEnabled(enable);
        layoutItem3.setEnabled(enable);
        layoutItem4.setEnabled(enable);
    }
}
