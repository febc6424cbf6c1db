/*
 * Shows the meaning of one word in a single text view. newInstance stores the Word in the fragment
 * arguments, and work reads it back and writes its trimmed meaning into txtName.
 */
package com.pelneto.sample.ui.learn_word.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.model.Word;

public class ItemLearnByWritten2Fragment extends BaseFragment {
    @BindView(R.id.txt_name)
    TextView txtName;

    public static ItemLearnByWritten2Fragment newInstance(int value, Word word) {
        ItemLearnByWritten2Fragment itemLearnByWritten2Fragment = new ItemLearnByWritten2Fragment();
        Bundle data = new Bundle();
        data.putSerializable(MyConstant.WORD, word);
        itemLearnByWritten2Fragment.setArguments(data);
        return itemLearnByWritten2Fragment;
    }

    private Word word;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void work() {
        super.work();
        // Arguments can be null, for example if the fragment was built without newInstance; word
        // then stays null.
        final Bundle getArgument = getArguments();
        if (getArgument != null) {
            word = (Word) getArgument.getSerializable(MyConstant.WORD);
        }
        initControl();
    }

    private void initControl() {
        // Nothing is shown when no word came in the arguments, or when the fragment is not
        // attached to an activity.
        if (word == null) {
            return;
        }
        if (getLifecycleActivity() == null) {
            return;
        }
        // word.mean must be non-null, because trim is called on it directly.
        txtName.setText(word.mean.trim());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item_learn_by_writen2;
    }
}
