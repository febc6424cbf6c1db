/*
 * Lets the user build a word by tapping letter tiles and returns it on confirm. onCreate inflates
 * the layout, and generateSpellView adds one clickable tile per entry of the spelling string array
 * to a flow layout. Tile clicks go to OnClickSpell, which appends to or trims the text in tvSpell.
 * The positive button dismisses the dialog and hands that text to DialogMessageListener, while
 * cancel only dismisses it.
 */
package com.pelneto.sample.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelneto.sample.R;

import org.apmem.tools.layouts.FlowLayout;

public class SpellDialog extends Dialog implements View.OnClickListener {

    private TextView tvPositive, tvCancel, tvSpell, tvTitle;
    private FlowLayout predicateLayout;
    private Activity mActivity;
    private String title;
    private DialogMessageListener dialogMessageListener;
    private OnClickSpell onClickSpell;

    public SpellDialog(Activity context, String title, DialogMessageListener listener) {
        super(context, R.style.CustomDialog);
        this.mActivity = context;
        this.dialogMessageListener = listener;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // setCanceledOnTouchOutside(true) on the next line makes the dialog cancelable again. Back
        // and outside touches then close it without any callback.
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        // Created before generateSpellView, which attaches this single shared instance to every
        // tile.
        onClickSpell = new OnClickSpell();
        View rootView = inflater.inflate(R.layout.dialog_spell, null);
        tvCancel = rootView.findViewById(R.id.tv_cancel);
        tvPositive = rootView.findViewById(R.id.tv_positive);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvSpell = rootView.findViewById(R.id.tv_spell);
        predicateLayout = rootView.findViewById(R.id.flow_word);
        generateSpellView();
        tvTitle.setText(title);
        tvPositive.setOnClickListener(this);
        tvCancel.setOnClickListener(this);


        // Requested before addContentView, because features cannot be requested once content
        // exists.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        addContentView(rootView, new WindowManager.LayoutParams(1024, 1024));
    }

    private void generateSpellView() {
        String[] letters = mActivity.getResources().getStringArray(R.array.array_spell);
        for (int i = 0; i < letters.length; i++) {
            TextView tag = new TextView(mActivity);
            // Each tile gets fixed 90 by 90 pixel params and an 8-pixel margin on every side, so
            // all tiles have the same size whatever their text.
            FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(90, 90);
            layoutParams.bottomMargin = 8;
            layoutParams.leftMargin = 8;
            layoutParams.rightMargin = 8;
            layoutParams.topMargin = 8;
            tag.setPadding(0, 0, 0, 0);
            tag.setTextSize(20);
            tag.setGravity(Gravity.CENTER);
            tag.setText(letters[i]);
            tag.setBackgroundResource(R.drawable.selector_item_spell);
            tag.setSingleLine(true);
            tag.setOnClickListener(onClickSpell);
            predicateLayout.addView(tag, layoutParams);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_positive:
                dismiss();
                // Runs after dismiss. tvSpell's text is still readable, and it is empty if no tile
                // was tapped.
                dialogMessageListener.returnSpelling(tvSpell.getText().toString());
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    public interface DialogMessageListener {
        public void returnSpelling(String spelling);
    }

    class OnClickSpell implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            String s = ((TextView) view).getText().toString();
            // A tile whose text is exactly "del" acts as backspace, and any other tile's text is
            // appended. Example: "ca" plus tile "t" gives "cat", then "del" gives "ca". On empty
            // text, "del" changes nothing.
            if (s.equals("del")) {
                String spelling = tvSpell.getText().toString();
                if (spelling.length() > 0) {
                    spelling = spelling.substring(0, spelling.length() - 1);
                    tvSpell.setText(spelling);
                }

            } else {
                tvSpell.setText(tvSpell.getText().toString() + s);
            }
        }

    }
}
