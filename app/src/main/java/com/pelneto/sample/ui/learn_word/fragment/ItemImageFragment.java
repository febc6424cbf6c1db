/*
 * Shows one picture quiz question: the word's name, its spelling when the learning-mode preference
 * is 0, and four candidate images loaded asynchronously by Glide into four targets. Each image
 * view is tagged with its image source string, and an option counts as correct when that tag
 * contains word.mean. The chosen tag is stored in word.yourAnswer, so a page rebuilt later
 * restores its green and red highlighting and stays locked. A failed image load looks up the
 * matching vocabulary and may offer to edit it in NewWordActivity; when that returns, the host
 * activity finishes, passing back the vocabulary id. The host must be a LearnWordByImageActivity,
 * whose isShowDialog flag, answer list and buttons this fragment reads and changes.
 */
package com.pelneto.sample.ui.learn_word.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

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
import com.pelneto.sample.dialog.ResultDialog;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.add_word.NewWordActivity;
import com.pelneto.sample.ui.learn_word.LearnWordByImageActivity;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;
import com.pelneto.sample.utils.bottom_dialog.BottomAction;

public class ItemImageFragment extends BaseFragment {
    /**
     * Result code given to the host activity in two cases: when returning after a word edit, and
     * when the user accepts the final result dialog.
     */
    public static final int RESULT_CODE = 90;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.imageView4)
    ImageView imageView4;
    @BindView(R.id.txt_spell)
    TextView txtSpell;
    @BindView(R.id.layoutImage1)
    LinearLayout layoutImage1;
    @BindView(R.id.layoutImage2)
    LinearLayout layoutImage2;
    @BindView(R.id.layoutImage3)
    LinearLayout layoutImage3;
    @BindView(R.id.layoutImage4)
    LinearLayout layoutImage4;
    @BindView(R.id.txt_mean)
    TextView txtMean;
    @BindView(R.id.layout_image)
    LinearLayout layoutImage;
    /**
     * Read from the arguments in work(); its yourAnswer field carries this page's answer, so an
     * answered page is shown as answered when it is rebuilt.
     */
    private Word word;
    private TextToSpeech textToSpeech;
    /**
     * Overwritten by every failed image load and by the update dialog's confirm, so it holds the
     * vocabulary whose id onActivityResult sends back.
     */
    Vocabulary vocabularyNeedUpdate;
    /**
     * Glide target for the first option: on success it shows the drawable and reveals the image
     * container; imageView1 is checked because unbinding nulls the bound views when a load
     * finishes late.
     */
    SimpleTarget target1 = new SimpleTarget() {
        @Override
        public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
            Drawable drawable = (Drawable) resource;
            if (drawable != null && imageView1 != null) {
                imageView1.setImageDrawable(drawable);
                layoutImage.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            vocabularyNeedUpdate = DatabaseHelper.getInstance().getVocabularyFromImage(word.answer1);
            showDialogWarning(e,vocabularyNeedUpdate);
        }
    };
    /**
     * Same as target1, but for the second option and answer2.
     */
    SimpleTarget target2 = new SimpleTarget() {
        @Override
        public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
            Drawable drawable = (Drawable) resource;
            if (drawable != null && imageView2 != null) {
                imageView2.setImageDrawable(drawable);
                layoutImage.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            vocabularyNeedUpdate = DatabaseHelper.getInstance().getVocabularyFromImage(word.answer2);
            showDialogWarning(e,vocabularyNeedUpdate);
        }
    };
    /**
     * Same as target1, but for the third option and answer3.
     */
    SimpleTarget target3 = new SimpleTarget() {
        @Override
        public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
            Drawable drawable = (Drawable) resource;
            if (drawable != null && imageView3 != null) {
                imageView3.setImageDrawable(drawable);
                layoutImage.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            vocabularyNeedUpdate = DatabaseHelper.getInstance().getVocabularyFromImage(word.answer3);
            showDialogWarning(e,vocabularyNeedUpdate);
        }
    };
    /**
     * Same as target1, but for the fourth option and answer4.
     */
    SimpleTarget target4 = new SimpleTarget() {
        @Override
        public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
            Drawable drawable = (Drawable) resource;
            if (drawable != null && imageView4 != null) {
                imageView4.setImageDrawable(drawable);
                layoutImage.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            vocabularyNeedUpdate = DatabaseHelper.getInstance().getVocabularyFromImage(word.answer4);
            showDialogWarning(e,vocabularyNeedUpdate);
        }
    };

    public static ItemImageFragment newInstance(int page, Word word) {
        ItemImageFragment fragment = new ItemImageFragment();
        // The word travels as a Serializable in the arguments Bundle, so the fragment can rebuild
        // it from arguments after re-creation.
        Bundle args = new Bundle();
        args.putSerializable(MyConstant.WORD, word);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item_image;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void work() {
        super.work();
        word = (Word) getArguments().getSerializable(MyConstant.WORD);
        initControl();
    }

    /**
     * Runs only for an unanswered question whose views are bound: it resets all four backgrounds
     * to the selector and gives every image the same Animation instance, so they animate together.
     */
    public void loadZoomOutAnimation(Context context) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.zoom_out_animation);
        if (word != null && word.yourAnswer == null && layoutImage1 != null) {
            layoutImage1.setBackgroundResource(R.drawable.selector_item_category);
            layoutImage2.setBackgroundResource(R.drawable.selector_item_category);
            layoutImage3.setBackgroundResource(R.drawable.selector_item_category);
            layoutImage4.setBackgroundResource(R.drawable.selector_item_category);
            if (imageView1 != null) {
                imageView1.setAnimation(animation);
                layoutImage1.invalidate();
            }
            if (imageView2 != null) {
                imageView2.setAnimation(animation);
                layoutImage2.invalidate();
            }
            if (imageView3 != null) {
                imageView3.setAnimation(animation);
                layoutImage3.invalidate();
            }
            if (imageView4 != null) {
                imageView4.setAnimation(animation);
                layoutImage4.invalidate();
            }
        }
    }


    private void initControl() {
        // A missing word or a detached fragment leaves the page blank rather than failing on a
        // null activity.
        if (word == null || getLifecycleActivity() == null) {
            return;
        }
        txtName.setText(word.name.trim());
        // Spelling is shown only when the learning-mode preference is 0 and a spelling exists; an
        // empty spelling shows as an empty, visible line.
        if (SharePreUtils.getKindOfLearn(getLifecycleActivity()) == 0 && word.spell != null) {
            txtSpell.setText(TextUtils.isEmpty(word.spell) ? "" : word.spell + "");
            txtSpell.setVisibility(View.VISIBLE);
        } else {
            txtSpell.setVisibility(View.GONE);
        }
        // The four loads run asynchronously and can finish in any order; each result lands in its
        // own target, not directly in a view.
        Glide.with(getLifecycleActivity()).load(word.answer1).into(target1);
        Glide.with(getLifecycleActivity()).load(word.answer2).into(target2);
        Glide.with(getLifecycleActivity()).load(word.answer3).into(target3);
        Glide.with(getLifecycleActivity()).load(word.answer4).into(target4);
        // The tags hold the answer strings that every correctness check compares against, so they
        // must be set before the user can click.
        imageView1.setTag(word.answer1);
        imageView2.setTag(word.answer2);
        imageView3.setTag(word.answer3);
        imageView4.setTag(word.answer4);
        // Rebuilds an answered page. Example: mean "dog", yourAnswer "img/dog.jpg" gives green on
        // the option whose tag contains it; a wrong yourAnswer gets red, and the correct option
        // gets green first.
        if (word.yourAnswer != null) {
            isEnableControl(false);
            if (word.yourAnswer.contains(word.mean)) {
                if (imageView1.getTag().toString().contains(word.yourAnswer)) {
                    layoutImage1.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
                } else if (imageView2.getTag().toString().contains(word.yourAnswer)) {
                    layoutImage2.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
                } else if (imageView3.getTag().toString().contains(word.yourAnswer)) {
                    layoutImage3.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
                } else if (word.yourAnswer.contains(imageView4.getTag().toString())) {
                    layoutImage4.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
                }
            } else {
                showCorrectAnswer();
                if (imageView1.getTag().toString().contains(word.yourAnswer)) {
                    layoutImage1.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_red);
                } else if (imageView2.getTag().toString().contains(word.yourAnswer)) {
                    layoutImage2.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_red);
                } else if (imageView3.getTag().toString().contains(word.yourAnswer)) {
                    layoutImage3.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_red);
                } else if (imageView4.getTag().toString().contains(word.yourAnswer)) {
                    layoutImage4.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_red);
                }
            }
        }
    }

    /**
     * Raising the activity's isShowDialog flag on the first failure suppresses dialogs for every
     * later failure on any page; it is raised before the null check, so a failure with no matching
     * vocabulary also blocks them.
     */
    private void showDialogWarning(Exception e, final Vocabulary vocabulary) {
        if(!((LearnWordByImageActivity)getLifecycleActivity()).isShowDialog){
            ((LearnWordByImageActivity)getLifecycleActivity()).isShowDialog =true;
            if (vocabulary == null) {
                return;
            }
            // Matches on the exception's simple class name, so only these exact class names are
            // handled; any other failure is only logged.
            String nameExcep = e.getClass().getSimpleName();
            if (nameExcep.equals("UnknownHostException")) {
                // An unknown host means no connection; confirming the dialog closes the whole
                // learning screen.
                BottomAction dialog = DialogFactory.getInstance().showDialogMessage(getLifecycleActivity(),
                        false,
                        getString(R.string.internet),
                        getString(R.string.internet_message),
                        getString(R.string.yes), null,
                        new DialogFactory.MessageListener() {
                            @Override
                            public void isOK(boolean value) {
                                if (value) {
                                    getLifecycleActivity().finish();
                                }
                            }
                        });
                // Shows the dialog only if it is not already showing.
                if (!dialog.isShowing()) {
                    dialog.show();
                }

            } else if (nameExcep.equals("SocketTimeoutException") || nameExcep.equals("IOException")) {
                // A timeout or I/O error is treated as a missing image; the dialog names the
                // vocabulary and offers to update it now.
                BottomAction dialog = DialogFactory.getInstance().showDialogMessage(getLifecycleActivity(),
                        false,
                        getString(R.string.missing_image),
                        String.format(getString(R.string.missing_image_description2), vocabulary.name)
                        , getString(R.string.udpate_now), null,
                        new DialogFactory.MessageListener() {
                            @Override
                            public void isOK(boolean value) {
                                if (value) {
                                    // The word offered here is the one reported back, whichever
                                    // image of the page failed last.
                                    vocabularyNeedUpdate = vocabulary;
                                    ((LearnWordByImageActivity)getLifecycleActivity()).isShowDialog =false;
                                    // Started from the fragment, so the result comes back to this
                                    // fragment's onActivityResult with
                                    // NewWordActivity.REQUEST_CODE.
                                    Intent intent = new Intent(getLifecycleActivity(), NewWordActivity.class);
                                    intent.putExtra(MyConstant.TOPIC, vocabulary);
                                    startActivityForResult(intent, NewWordActivity.REQUEST_CODE);
                                }
                            }
                        });
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            } else {
                Log.e("Linden", "load image: " + nameExcep);
            }
        }

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == NewWordActivity.REQUEST_CODE){
            Intent intent = new Intent();
            intent.putExtra(MyConstant.WORD_ID,vocabularyNeedUpdate.id);
            getLifecycleActivity().setResult(RESULT_CODE,intent);
            getLifecycleActivity().finish();
        }
    }

    @OnClick({R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4})
    public void onClick(View view) {
        ImageView button = (ImageView) view;
        word.yourAnswer = button.getTag().toString();
        if (word.yourAnswer.contains(word.mean)) {
            CommonUtil.playMusic(getLifecycleActivity(), true);
            switch (view.getId()) {
                case R.id.imageView1:
                    layoutImage1.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
                    break;
                case R.id.imageView2:
                    layoutImage2.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
                    break;
                case R.id.imageView3:
                    layoutImage3.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
                    break;
                case R.id.imageView4:
                    layoutImage4.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
                    break;
            }
        } else {
            CommonUtil.playMusic(getLifecycleActivity(), false);
            switch (view.getId()) {
                case R.id.imageView1:
                    layoutImage1.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_red);
                    break;
                case R.id.imageView2:
                    layoutImage2.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_red);
                    break;
                case R.id.imageView3:
                    layoutImage3.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_red);
                    break;
                case R.id.imageView4:
                    layoutImage4.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_red);
                    break;
            }
            showCorrectAnswer();
        }
        // Reveals the second meaning and locks all four options, so each page accepts only one
        // answer.
        txtMean.setText(word.mean2);
        isEnableControl(false);
        // Once the activity reports every question finished, a result dialog opens: accepting it
        // finishes with RESULT_CODE, and declining it shows the learn-again button.
        if (((LearnWordByImageActivity) getLifecycleActivity()).isFinishQuestion()) {
            new ResultDialog(
                    getLifecycleActivity()
                    , ((LearnWordByImageActivity) getLifecycleActivity()).wordList,
                    false
                    , new ResultDialog.DialogMessageListener() {
                @Override
                public void returnValue(boolean value) {
                    if (value) {
                        getLifecycleActivity().setResult(RESULT_CODE);
                        getLifecycleActivity().finish();
                    } else {
                        ((LearnWordByImageActivity) getLifecycleActivity()).imgLearnAgain.setVisibility(View.VISIBLE);
                    }
                }
            }).show();
        }
        //on the last item with some question still unanswered -> show the FAB previous button
        if (((LearnWordByImageActivity) getLifecycleActivity()).indexNotAnswer() != -1 &&
                ((LearnWordByImageActivity) getLifecycleActivity()).mPosition == ((LearnWordByImageActivity) getLifecycleActivity()).wordList.size() - 1) {
            ((LearnWordByImageActivity) getLifecycleActivity()).fabPrevious.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Marks only the first option, in order 1 to 4, whose trimmed tag contains the meaning; if
     * none matches, nothing is highlighted.
     */
    private void showCorrectAnswer() {
        if (imageView1.getTag().toString().trim().contains(word.mean)) {
            layoutImage1.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
        } else if (imageView2.getTag().toString().trim().contains(word.mean)) {
            layoutImage2.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
        } else if (imageView3.getTag().toString().trim().contains(word.mean)) {
            layoutImage3.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
        } else if (imageView4.getTag().toString().trim().contains(word.mean)) {
            layoutImage4.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
        }
    }

    /**
     * Enables or disables only the four image views; their backgrounds keep whatever highlight
     * they have.
     */
    private void isEnableControl(boolean value){
        imageView1.setEnabled(value);
        imageView2.setEnabled(value);
        imageView3.setEnabled(value);
        imageView4.setEnabled(value);
    }
}
