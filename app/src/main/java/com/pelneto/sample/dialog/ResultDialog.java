/*
 * Shows a quiz score for a list of Word items: how many answers matched, how many did not, and the
 * matched share as a percentage ring. onCreate inflates the layout, wires clicks to onClick and
 * adds the view. It then calls getResult to count the answers and fill the labels. The positive
 * and cancel buttons report true or false through DialogMessageListener and close the dialog. Back
 * presses and outside touches do nothing, so those two buttons are the only way out.
 */
package com.pelneto.sample.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.OnClick;

import com.github.lzyzsd.circleprogress.CircleProgress;
import com.pelneto.sample.R;
import com.pelneto.sample.model.Word;

import java.util.List;

public class ResultDialog extends Dialog implements View.OnClickListener {

    private TextView tvPositive, tvCancel, tvCorrect, tvWrong;
    private TableRow trCorrect, trWrong;
    private CircleProgress circleProgress;
    private Context context;
    private Activity mActivity;
    private String mMessage;
    private List<Word> wordList;
    private boolean isComparesUsingName;
    private DialogMessageListener dialogMessageListener;
    private CheckBox cbNotShowAgain;

    /**
     * isComparesUsingName picks which Word field counts as the right answer: name when true, mean
     * when false.
     */
    public ResultDialog(Activity context, List<Word> wordList, boolean isComparesUsingName, DialogMessageListener listener) {
        super(context, R.style.CustomDialog);
        this.mActivity = context;
        this.dialogMessageListener = listener;
        this.wordList = wordList;
        this.isComparesUsingName = isComparesUsingName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        View rootView = inflater.inflate(R.layout.dialog_result, null);
        tvPositive = rootView.findViewById(R.id.tv_positive);
        tvCancel = rootView.findViewById(R.id.tv_cancel);
        tvCorrect = rootView.findViewById(R.id.tv_correct_anwser);
        tvWrong = rootView.findViewById(R.id.tv_wrong_anwser);

        circleProgress = rootView.findViewById(R.id.circle_progress);
        trCorrect = rootView.findViewById(R.id.tr_correct);
        trWrong = rootView.findViewById(R.id.tr_wrong);

        trWrong.setOnClickListener(this);
        trCorrect.setOnClickListener(this);
        tvPositive.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        // Requested before addContentView, because window features cannot be requested once
        // content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addContentView(rootView, new WindowManager.LayoutParams(1024, 1024));

        int[] result = getResult();
        tvCorrect.setText(result[0] + "");
        tvWrong.setText(result[1] + "");

        // Full marks skip the division and show 100, including an empty list, where 0 equals size
        // 0. Otherwise the share is truncated: 2 of 3 gives 66.66 and shows 66.
        if (result[0] == wordList.size())
            circleProgress.setProgress(100);
        else {
            int v = (int) (result[0] / (float) wordList.size() * 100);
            circleProgress.setProgress(v);
        }



    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    @OnClick({R.id.tv_positive, R.id.tv_cancel, R.id.tr_wrong, R.id.tr_correct})
    public void onClick(View v) {
        // tr_correct and tr_wrong are registered too, but they have no case here, so tapping them
        // does nothing.
        switch (v.getId()) {
            case R.id.tv_positive:
                dialogMessageListener.returnValue(true);
                dismiss();
                break;
            case R.id.tv_cancel:
                dialogMessageListener.returnValue(false);
                dismiss();
                break;
        }
    }

    private int[] getResult() {
        int[] result = new int[2];
        int correct = 0, wrong = 0;
        for (Word word : wordList) {
            // A written name is matched ignoring case, as the writing screen grades it; a meaning
            // must match exactly once both are trimmed, as the tiles show it. A null yourAnswer throws here.
            if (isComparesUsingName ? word.yourAnswer.trim().equalsIgnoreCase(word.name) : word.yourAnswer.trim().equals(word.mean.trim()))
                correct++;
            else
                wrong++;
        }

        result[0] = correct;
        result[1] = wrong;
        return result;
    }

    /**
     * Swallows the back key, so it neither cancels nor dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
    }

    public interface DialogMessageListener {
        public void returnValue(boolean yes);
    }
}
