/*
 * Shows the trimmed meaning of one word, passed in through its arguments bundle, using the same
 * newInstance and work() pattern as the image quiz page.
 */
package com.pelneto.sample.ui.learn_word.fragment;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import butterknife.BindView;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.model.Word;

public class ItemLearnByWritenFragment extends BaseFragment {
    @BindView(R.id.txt_name)
    TextView txtName;

    private TextToSpeech textToSpeech;
    private Word word;

    /**
     * The page argument is not stored; only the word goes into the arguments.
     */
    public static ItemLearnByWritenFragment newInstance(int page, Word word) {
        ItemLearnByWritenFragment fragment = new ItemLearnByWritenFragment();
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
        return R.layout.fragment_item_learn_by_writen2;
    }

    @Override
    protected void work() {
        super.work();
        // Must precede initControl, which returns early when the word is null.
        word = (Word) getArguments().getSerializable(MyConstant.WORD);
        initControl();
    }

    /**
     * Returns early if the word or host activity is missing; otherwise word.mean must be non-null
     * to be trimmed.
     */
    private void initControl() {
        if (word == null || getLifecycleActivity() == null) return;
        txtName.setText(word.mean.trim());
        String yourAnswerText = word.yourAnswer;

    }

    private void isEnableControl(boolean isEnable) {
    }

}
