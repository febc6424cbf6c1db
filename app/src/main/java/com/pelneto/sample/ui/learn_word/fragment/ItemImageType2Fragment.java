/*
 * Shows one picture quiz page: Glide loads the image from word.name and four text answers are
 * filled in from the Word. Tapping an answer stores it in word.yourAnswer, colours the choice
 * green or red, reveals the correct choice if needed, and disables the choices. It then asks the
 * host LearnWordByImageType2Activity, to which it casts its activity, whether the quiz is
 * finished. If the image fails to load, it looks up the matching Vocabulary and may open
 * NewWordActivity. When that editor returns, the host is finished with RESULT_CODE and the
 * vocabulary id.
 */
package com.pelneto.sample.ui.learn_word.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.dialog.DialogListener;
import com.pelneto.sample.dialog.ResultDialog;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.add_word.NewWordActivity;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.ui.learn_word.LearnWordByImageType2Activity;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.bottom_dialog.BottomAction;

public class ItemImageType2Fragment extends BaseFragment {
    /**
     * Result code set on the host activity in two cases: after the image editor returns, and when
     * the user accepts the result dialog.
     */
    public static final int RESULT_CODE = 77;

    @BindView(R.id.imageView)
    ImageView imageView;

    /**
     * The four answer texts are bound to ids whose names differ from the fields. Answers are
     * matched by their displayed text, not by position.
     */
    @BindView(R.id.txt_example)
    TextView btnAnswer1;
    @BindView(R.id.txt_mean_of_example)
    TextView btnAnswer2;
    @BindView(R.id.btn_answer3)
    TextView btnAnswer3;
    @BindView(R.id.btn_answer4)
    TextView btnAnswer4;
    @BindView(R.id.txt_spell)
    TextView txtSpell;
    @BindView(R.id.layoutItem1)
    LinearLayout layoutItem1;
    @BindView(R.id.layoutItem2)
    LinearLayout layoutItem2;
    @BindView(R.id.layoutItem3)
    LinearLayout layoutItem3;
    @BindView(R.id.layoutItem4)
    LinearLayout layoutItem4;

    @BindView(R.id.txt_mean)
    TextView txtMean;
    @BindView(R.id.tv_error)
    TextView tvError;

    /**
     * Read from the arguments in work(). A null yourAnswer means the question is still unanswered,
     * and updateResult fills it in place.
     */
    private Word word;
    /**
     * Set only in the image failure callback and read by onActivityResult to report the id, so it
     * holds the vocabulary whose image failed to load.
     */
    private Vocabulary vocabularyNeedUpdate;

    /**
     * The page argument is not stored; only the word is put into the arguments bundle.
     */
    public static ItemImageType2Fragment newInstance(int page, Word word) {
        ItemImageType2Fragment fragment = new ItemImageType2Fragment();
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
        return R.layout.fragment_item_image_type3;
    }

    @Override
    protected void work() {
        super.work();
        // The word must be read before initControl, which returns at once when the word is null.
        word = (Word) getArguments().getSerializable(MyConstant.WORD);
        initControl();
    }

    /**
     * Only unanswered words are reset. Each answer layout gets the neutral selector background and
     * each answer text gets the zoom-out animation. Answered words keep their green or red
     * colouring.
     */
    public void loadZoomOutAnimation(Context context) {
        Animation animationZoomOut = AnimationUtils.loadAnimation(context, R.anim.zoom_out_animation);
        // A null layoutItem1 means the views are not bound, so nothing is touched.
        if (word != null && word.yourAnswer == null && layoutItem1 != null) {
            layoutItem1.setBackgroundResource(R.drawable.selector_item_category);
            layoutItem2.setBackgroundResource(R.drawable.selector_item_category);
            layoutItem3.setBackgroundResource(R.drawable.selector_item_category);
            layoutItem4.setBackgroundResource(R.drawable.selector_item_category);

            if (btnAnswer1 != null) {
                // setAnimation only attaches the animation; invalidating the enclosing layout
                // requests the redraw that lets it play.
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

    /**
     * Glide delivers an untyped resource, which is cast to Drawable. The null check on imageView
     * covers a load that finishes after the views were unbound.
     */
    SimpleTarget target = new SimpleTarget() {
        @Override
        public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
            Drawable drawable = (Drawable) resource;
            if (null != drawable && null != imageView) {
                imageView.setImageDrawable(drawable);
            }
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            // The failed image source, word.name, is also the key used to find the vocabulary that
            // owns it.
            vocabularyNeedUpdate = DatabaseHelper.getInstance().getVocabularyFromImage(word.name);
            showDialogWarning(e, vocabularyNeedUpdate);
        }
    };

    /**
     * The host's isShowDialogWarning flag keeps several pages from each raising a warning; the
     * first caller sets it. Only accepting the update clears it again, so a dismissed warning
     * blocks all later ones.
     */
    private void showDialogWarning(Exception e, final Vocabulary vocabulary) {
        if (!((LearnWordByImageType2Activity) getLifecycleActivity()).isShowDialogWarning) {
            ((LearnWordByImageType2Activity) getLifecycleActivity()).isShowDialogWarning = true;
            // The flag is already set at this point, so a null vocabulary suppresses later
            // warnings without showing anything.
            if (vocabulary != null) {
                String exceptionType = e.getClass().getSimpleName();
                // Matching uses the exact simple class name. For example, FileNotFoundException
                // reaches the log branch even though it is an IOException.
                if (exceptionType.equals("UnknownHostException")) {
                    DialogFactory.getInstance().showOneButtonDialog(getLifecycleActivity(),
                        getString(R.string.internet), getString(R.string.internet_message),
                        getString(R.string.okay), new DialogListener() {
                            @Override
                            public void isActionYes(boolean value) {
                                // With no host reachable, the only action offered closes the quiz.
                                getLifecycleActivity().finish();
                            }
                        });
                } else if (exceptionType.equals("SocketTimeoutException") || exceptionType.equals("IOException")) {
                    BottomAction sheetDialog = DialogFactory.getInstance()
                        .showDialogMessage(getLifecycleActivity(), false,
                            getString(R.string.missing_image),
                            String.format(getString(R.string.missing_image_description2), vocabulary.name),
                            getString(R.string.udpate_now), null,
                            new DialogFactory.MessageListener() {
                                @Override
                                public void isOK(boolean value) {
                                    if (value) {
                                        ((LearnWordByImageType2Activity) getLifecycleActivity()).isShowDialogWarning = false;
                                        Intent intentUpdate = new Intent(getLifecycleActivity(), NewWordActivity.class);
                                        intentUpdate.putExtra(MyConstant.TOPIC, vocabulary);
                                        // Started from the fragment rather than the activity so
                                        // that the result arrives in this fragment's
                                        // onActivityResult.
                                        startActivityForResult(intentUpdate, NewWordActivity.REQUEST_CODE);
                                    }
                                }
                            });
                    // Shown only if the factory has not already displayed it, so it never appears
                    // twice.
                    if (!sheetDialog.isShowing()) {
                        sheetDialog.show();
                    }
                } else {
                    Log.e("Mira", "load image: " + exceptionType);
                }
            }
        }
    }

    /**
     * Any result for NewWordActivity.REQUEST_CODE, including a cancel, finishes the host with
     * RESULT_CODE and the id of vocabularyNeedUpdate. This relies on the failure callback having
     * set that field first.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == NewWordActivity.REQUEST_CODE) {
            Intent intent = new Intent();
            intent.putExtra(MyConstant.WORD_ID, vocabularyNeedUpdate.id);
            getLifecycleActivity().setResult(RESULT_CODE, intent);
            getLifecycleActivity().finish();
        }
    }

    /**
     * Starts the image load, fills the answers, and, for a question answered earlier, rebuilds its
     * colouring and disables the choices.
     */
    private void initControl() {
        if (word == null || getLifecycleActivity() == null) return;

        Glide.with(this)
            .load(word.name)
            .into(this.target);
        btnAnswer1.setText(word.answer1);
        btnAnswer2.setText(word.answer2);
        btnAnswer3.setText(word.answer3);
        btnAnswer4.setText(word.answer4);
        // When the answer is correct, only the chosen layout turns green. When it is wrong, the
        // correct one turns green and the chosen one red. For example, with mean "cat" and
        // yourAnswer "dog" shown in answer 2, the layout holding "cat" turns green and layoutItem2
        // turns red.
        if (word.yourAnswer != null) {
            isEnableControl(false);
            if (word.mean.equals(word.yourAnswer)) {
                // The chosen answer is found by exact, untrimmed text. showCorrectAnswer instead
                // trims and ignores case.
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
     * Records the tapped answer, then reveals the second meaning and the spelling. It also
     * disables further choices and checks whether the whole quiz is done.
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

        if (word != null && word.mean2 != null) {
            txtMean.setText(word.mean2.trim());
        }

        // A null or empty spelling is shown as an empty string.
        txtSpell.setText(TextUtils.isEmpty(word.spell) ? "" : word.spell.trim());
        isEnableControl(false);
        // When every question is answered, ResultDialog is shown. Confirming finishes the host
        // with RESULT_CODE; declining shows the host's learn-again button.
        if (((LearnWordByImageType2Activity) getLifecycleActivity()).isFinishQuestion()) {
            new ResultDialog(getLifecycleActivity(), ((LearnWordByImageType2Activity) getLifecycleActivity()).wordList, false, new ResultDialog.DialogMessageListener() {
                @Override
                public void returnValue(boolean value) {
                    if (value) {
                        getLifecycleActivity().setResult(RESULT_CODE);
                        getLifecycleActivity().finish();
                    } else {
                        ((LearnWordByImageType2Activity) getLifecycleActivity()).imgLearnAgain.setVisibility(View.VISIBLE);
                    }
                }
            }).show();
        }
        // On the last page with some question still unanswered, the previous button is shown so
        // the user can go back. For example, with 10 words, mPosition 9 and indexNotAnswer()
        // returning 4, the button appears.
        if (((LearnWordByImageType2Activity) getLifecycleActivity()).indexNotAnswer() != -1 && ((LearnWordByImageType2Activity) getLifecycleActivity()).mPosition == ((LearnWordByImageType2Activity) getLifecycleActivity()).wordList.size() - 1) {
            ((LearnWordByImageType2Activity) getLifecycleActivity()).fabPrevious.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each of the four small image views opens the detail screen for the matching id1 to id4 of
     * the word.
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
        }
    }

    /**
     * Passes the id under TOPIC_ID to DetailActivity.
     */
    private void startDetail(int id) {
        Intent topicIntent = new Intent(getLifecycleActivity(), DetailActivity.class);
        topicIntent.putExtra(MyConstant.TOPIC_ID, id);
        startActivity(topicIntent);
    }

    /**
     * Correctness is an exact equals between the tapped text and word.mean. The sound played and
     * the colour follow that result, and a wrong answer also highlights the right one.
     */
    private void updateResult(String answer, LinearLayout button) {
        if (word != null) {
            word.yourAnswer = answer;
            if (word.mean.equals(word.yourAnswer)) {
                CommonUtil.playMusic(getLifecycleActivity(), true);
                button.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
            } else {
                CommonUtil.playMusic(getLifecycleActivity(), false);
                button.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_red);
                showCorrectAnswer();
            }
        }
    }

    /**
     * Only the first layout whose trimmed text equals word.mean, ignoring case, turns green. If
     * none match, nothing changes.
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
     * Only the four answer layouts are toggled; the image views that open details stay clickable.
     */
    private void isEnableControl(boolean isEnable) {
        layoutItem1.setEnabled(isEnable);
        layoutItem2.setEnabled(isEnable);
        layoutItem3.setEnabled(isEnable);
        layoutItem4.setEnabled(isEnable);
    }

}
