/*
 * Shows a full-screen menu of seven learning modes over a blurred background and reports the
 * chosen mode to DialogMessageListener as an int from 0 to 6. onCreate inflates the layout, sends
 * the seven option layouts and the close image to onClick, and loads the background with Picasso.
 * Every tap closes the dialog, and the close image closes it without calling the listener.
 */
package com.pelneto.sample.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelneto.sample.R;
import com.pelneto.sample.utils.ImageSelector;
import com.squareup.picasso.Picasso;

import java.io.File;

import jp.wasabeef.picasso.transformations.BlurTransformation;

public class LearnWordDialog extends Dialog implements View.OnClickListener {
    private EditText etName;
    private LinearLayout layoutMean, layoutName, layoutWritten, layoutWrittenType2, layoutImage1, layoutImage2, layoutImage3;
    private Context context;
    private DialogMessageListener dialogMessageListener;
    private ImageSelector imgClose;
    private Activity mActivity;
    private ImageView imgView;

    public LearnWordDialog(Activity context, DialogMessageListener listener) {
        // The context is kept both as an Activity, for the inflater, and as a Context, for the
        // blur transformation.
        super(context, R.style.CustomDialog);
        mActivity = context;
        dialogMessageListener = listener;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setCancelable(true);
        // Inflated without a parent, so the MATCH_PARENT params passed to addContentView set the
        // size.
        View dialog = layoutInflater.inflate(R.layout.dialog_learn_word, null);
        etName = dialog.findViewById(R.id.et_add_category);
        layoutName = dialog.findViewById(R.id.layout_learn_word_name);
        layoutMean = dialog.findViewById(R.id.layout_learn_word_mean);
        layoutWritten = dialog.findViewById(R.id.layout_learn_word_written);
        layoutWrittenType2 = dialog.findViewById(R.id.layout_learn_word_written_type_2);
        layoutImage1 = dialog.findViewById(R.id.layout_learn_image_1);
        layoutImage2 = dialog.findViewById(R.id.layout_learn_image_2);
        // Named layoutImage3 but looked up as layout_learn_image_7, which reports type 6 in
        // onClick.
        layoutImage3 = dialog.findViewById(R.id.layout_learn_image_7);
        imgClose = dialog.findViewById(R.id.img_close);
        imgView = dialog.findViewById(R.id.img_view);

        layoutName.setOnClickListener(this);
        layoutMean.setOnClickListener(this);
        layoutWritten.setOnClickListener(this);
        layoutWrittenType2.setOnClickListener(this);
        layoutImage1.setOnClickListener(this);
        layoutImage2.setOnClickListener(this);
        layoutImage3.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        // Must run before addContentView, because features cannot be requested once content
        // exists. The translucent status flag lets the full-screen content reach under the status
        // bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        addContentView(dialog, params);

        // A file Uri built from the joined path string, which Picasso loads off the main thread.
        Uri uri = Uri.fromFile(
                new File(
                        "//android_asset/raw/" + "ic_back.png"));

        // White shows while loading and black_overlay shows if the load fails. The resize to 200
        // by 350 must come before centerCrop, and the blur runs on the cropped bitmap before it
        // reaches imgView.
        Picasso.get().load(uri)
                .placeholder(R.color.white)
                .error(R.color.black_overlay)
                .resize(200, 350)
                .centerCrop()
                .transform(new BlurTransformation(context))
                .into(imgView);

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Type codes are name 0, mean 1, written 2, written type 2 as 3, image 1 as 4, image 2 as
        // 5 and image 7 as 6. For example, tapping layout_learn_word_written calls
        // returnTypeLearnWord(2) and then closes the dialog.
        switch (v.getId()) {
            case R.id.layout_learn_word_mean:
                dialogMessageListener.returnTypeLearnWord(1);
                break;
            case R.id.layout_learn_word_name:
                dialogMessageListener.returnTypeLearnWord(0);
                break;
            case R.id.layout_learn_word_written:
                dialogMessageListener.returnTypeLearnWord(2);
                break;
            case R.id.layout_learn_word_written_type_2:
                dialogMessageListener.returnTypeLearnWord(3);
                break;
            case R.id.layout_learn_image_1:
                dialogMessageListener.returnTypeLearnWord(4);
                break;
            case R.id.layout_learn_image_2:
                dialogMessageListener.returnTypeLearnWord(5);
                break;
            case R.id.layout_learn_image_7:
                dialogMessageListener.returnTypeLearnWord(6);
                break;
            case R.id.img_close:
                dismiss();
                break;
            default:
                break;
        }
        // Runs after every case, so each option closes the dialog after notifying the listener,
        // and for img_close dismiss is simply called a second time.
        dismiss();
    }


    public interface DialogMessageListener {
        void returnTypeLearnWord(int type);
    }
}
