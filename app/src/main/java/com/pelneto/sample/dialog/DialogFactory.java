/*
 * Builds and shows the app's dialogs from one shared object that keeps no per-dialog state. A few
 * methods only hand their arguments to OptionDialog, InformDialog, MessageDialog or
 * TotalLikeDialog and show it. The rest inflate a layout, fill its views, wrap it in a
 * BottomDialog or BottomAction, and attach click handlers. Each dialog's state lives in its views
 * and in the final locals its handlers capture. Results reach the caller through the small
 * listener interfaces declared here, called from those handlers rather than returned. The methods
 * that build a BottomAction also return it so the caller can hold or dismiss it.
 */
package com.pelneto.sample.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.GenerateInfoVocabulary;
import com.pelneto.sample.model.NewFeed;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.utils.ImageSelector;
import com.pelneto.sample.utils.SharePreUtils;
import com.pelneto.sample.utils.bottom_dialog.BottomAction;
import com.pelneto.sample.utils.bottom_dialog.BottomDialog;
import com.shawnlin.numberpicker.NumberPicker;

import me.gujun.android.taggroup.TagGroup;

/**
 * Every dialog method takes the Context or Activity it attaches to, so the instance holds no
 * reference to any screen.
 */
public class DialogFactory {

    static private DialogFactory dialogFactory = null;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static DialogFactory getInstance() {
        if (dialogFactory == null) {
            dialogFactory = new DialogFactory();
        }
        return dialogFactory;
    }

    /**
     * Passes the title, both button labels and the choice callback to OptionDialog and shows it at
     * once; the overload below passes only the callback.
     */
    public void showOptionDialog(Activity activity, String title, String strLeftButtonLabel, String strRightButtonLabel,
                                 OptionDialog.DialogChooseAction dialogChooseAction) {
        OptionDialog dialog = new OptionDialog(activity, title, strLeftButtonLabel, strRightButtonLabel, dialogChooseAction);
        dialog.show();
    }

    public void showOptionDialog(Activity activity, OptionDialog.DialogChooseAction dialogChooseAction) {
        OptionDialog dialog = new OptionDialog(activity, dialogChooseAction);
        dialog.show();
    }

    public void showInformDialog(Activity activity, String strMess) {
        InformDialog dialog = new InformDialog(activity, strMess);
        dialog.show();
    }

    /**
     * When the activity is finishing nothing is shown and the listener is never called; otherwise
     * a MessageDialog with yes and no labels is shown.
     */
    public void showTwoButtonDialog(Activity act, String strTitle, String strMess, String textYes, String textNo, DialogListener dialogListener) {
        if (!act.isFinishing()) {
            MessageDialog dialog = new MessageDialog(act, strTitle, strMess, textYes, textNo, dialogListener);
            dialog.show();
        }
    }

    /**
     * Static, unlike its neighbours, so it can be called without getInstance; it uses the same
     * finishing check as the two-button version but takes a single label.
     */
    public static void showOneButtonDialog(Activity act, String strTitle, String strMess, String textYes, DialogListener dialogListener) {
        if (!act.isFinishing()) {
            MessageDialog dialog = new MessageDialog(act, strTitle, strMess, textYes, dialogListener);
            dialog.show();
        }
    }

    /**
     * Bottom sheet with a message and one OK button, built as not cancelable, so OK is the way out
     * and it always reports true.
     */
    public void showDialogOK(Context context, String msg, final DialogListener dialogListener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.bottomdialog_ok_layout, null);
        final Button btnOK = (Button) view.findViewById(R.id.btnOK);
        final TextView tvMessage = (TextView) view.findViewById(R.id.txt_msg);
        tvMessage.setText(msg);
        final BottomDialog pageDialog = new BottomDialog.Builder(context)
                .setCancelable(false)
                .setCustomView(view)
                .show();
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told before the dismiss, so it runs while the sheet is still up.
                dialogListener.isActionYes(true);
                pageDialog.dismiss();
            }
        });
    }

    /**
     * Title, message and one or two actions; with twoAction false the negative view is hidden and
     * the negative label is ignored. Unlike the other builders here this one ends with build(),
     * and the BottomAction is returned to the caller.
     */
    public BottomAction showDialogMessage(Context context, boolean twoAction, String title, String msg, String positive, String negative, final MessageListener messageListener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.bottomdialog_message, null);
        final TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        final TextView tvMessage = (TextView) view.findViewById(R.id.tvMsg);
        final TextView tvNegative = (TextView) view.findViewById(R.id.tvNegative);
        final TextView tvPositive = (TextView) view.findViewById(R.id.tvPositive);
        tvMessage.setText(msg);
        tvTitle.setText(title);
        tvPositive.setText(positive);
        if (!twoAction)
            tvNegative.setVisibility(View.GONE);
        else
            tvNegative.setText(negative);

        final BottomAction bottomDialog = new BottomAction.Builder(context)
                .setCustomView(view)
                .build();
        // Both actions dismiss first and then report, with false for the negative and true for the
        // positive.
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                    messageListener.isOK(false);
                }

            }
        });
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                    messageListener.isOK(true);
                }
            }
        });
        return bottomDialog;
    }

    /**
     * Non-cancelable sheet whose number picker starts at the font size read from SharePreUtils.
     */
    public BottomAction showFontSizeDialog(Context context, final FontSizeListener fontSizeListener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.bottomdialog_font_size_layout, null);
        final NumberPicker numberPicker = (NumberPicker) view.findViewById(R.id.number_picker);
        final TextView tvNegative = (TextView) view.findViewById(R.id.tvNegative);
        final TextView tvPositive = (TextView) view.findViewById(R.id.tvPositive);
        numberPicker.setValue(SharePreUtils.getSizeFont(context));
        final BottomAction pageDialog = new BottomAction.Builder(context)
                .setCancelable(false)
                .setCustomView(view)
                .show();
        // Cancel only closes the sheet; the listener is not called on this path.
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageDialog != null)
                    pageDialog.dismiss();
            }
        });
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageDialog != null) {
                    pageDialog.dismiss();
                    // Reports the picker's value at the moment of the click, after dismissing;
                    // e.g. moving it from 14 to 16 and pressing OK gives value(16). Nothing is
                    // saved here.
                    fontSizeListener.value(numberPicker.getValue());
                }
            }
        });
        return pageDialog;
    }

    public interface MessageListener {
        void isOK(boolean value);
    }

    public interface FontSizeListener {
        void value(int value);
    }

    /**
     * One-field prompt prefilled with value; the negative label is set from cancel, while the
     * positive label comes from the layout.
     */
    public BottomAction showInputDialog(Context context, String title, String msg, String cancel, String value, final InputListener inputListener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.bottomdialog_add_group_layout, null);
        final EditText tvName = (EditText) view.findViewById(R.id.et_group);
        final TextView tvNegative = (TextView) view.findViewById(R.id.tvNegative);
        final TextView tvPositive = (TextView) view.findViewById(R.id.tvPositive);
        final TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        final TextView tvMessage = (TextView) view.findViewById(R.id.tvMessage);
        tvName.setText(value);
        tvTitle.setText(title);
        tvMessage.setText(msg);
        tvNegative.setText(cancel);
        // The keyboard's Done action runs the positive click, so it passes the same empty check;
        // returning false leaves the event to the editor's default handling.
        tvName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    tvPositive.performClick();
                }
                return false;
            }
        });
        final BottomAction bottomDialog = new BottomAction.Builder(context)
                .setCustomView(view)
                .show();
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel reports null before dismissing, so null tells the caller the prompt was
                // backed out of.
                inputListener.onValue(null);
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }

            }
        });
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = tvName.getText().toString();
                // An empty field does nothing: no callback, and the sheet stays open. E.g. OK on
                // "" is ignored, while "Work" gives onValue("Work") and closes it; a lone space is
                // not empty and is accepted.
                if (!TextUtils.isEmpty(s)) {
                    inputListener.onValue(s);
                    if (bottomDialog != null) {
                        bottomDialog.dismiss();
                    }
                }
            }
        });

        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one. After 500 ms a synthetic down/up pair at the field's top-left corner acts like
        // a tap to focus it, then selectAll marks the prefilled text so typing replaces it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tvName.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0f, 0f, 0));
                tvName.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0f, 0f, 0));
                tvName.selectAll();
            }
        }, 500);
        return bottomDialog;
    }

    public interface InputListener {
        void onValue(String value);
    }

    /**
     * Same prompt as showInputDialog plus a checkbox, which only the cancel path reads.
     */
    public BottomAction showCollectionEmailDialog(Context context, String title, String msg, String cancel, String value, final CollectionEmailListener collectionEmailListener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.bottomdialog_collection_email_layout, null);
        final EditText tvName = (EditText) view.findViewById(R.id.et_group);
        final TextView tvNegative = (TextView) view.findViewById(R.id.tvNegative);
        final TextView tvPositive = (TextView) view.findViewById(R.id.tvPositive);
        final TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        final TextView tvMessage = (TextView) view.findViewById(R.id.tvMessage);
        final CheckBox ckAgain = (CheckBox) view.findViewById(R.id.cbAgain);
        tvName.setText(value);
        tvTitle.setText(title);
        tvMessage.setText(msg);
        tvNegative.setText(cancel);
        tvName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    tvPositive.performClick();
                }
                return false;
            }
        });
        final BottomAction bottomDialog = new BottomAction.Builder(context)
                .setCustomView(view)
                .show();
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel passes null together with the checkbox state, so a caller can tell a
                // plain dismiss from one with the box ticked.
                collectionEmailListener.onValue(null, ckAgain.isChecked());
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }

            }
        });
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = tvName.getText().toString();
                if (!TextUtils.isEmpty(s)) {
                    // A submitted value always comes with isAgain false, whatever the checkbox
                    // shows.
                    collectionEmailListener.onValue(s, false);
                    if (bottomDialog != null) {
                        bottomDialog.dismiss();
                    }
                }
            }
        });

        // Same delayed tap and select-all as in showInputDialog.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tvName.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0f, 0f, 0));
                tvName.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0f, 0f, 0));
                tvName.selectAll();
            }
        }, 500);
        return bottomDialog;
    }

    public interface CollectionEmailListener {
        void onValue(String value, boolean isAgain);
    }


    /**
     * Word form with meaning and description. A non-null newFeed prefills the fields and switches
     * the button to the update label; null starts blank with the post label.
     */
    public BottomAction showPostNewFeedDialog(final Context context, final NewFeed newFeed, final PostNewFeedListener postNewFeedListener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.bottomdialog_post_newfeed, null);
        final EditText etVocabulary = (EditText) view.findViewById(R.id.etVocabulary);
        final EditText etMean = (EditText) view.findViewById(R.id.etMean);
        final EditText etDescription = (EditText) view.findViewById(R.id.etDescription);
        final ImageSelector imgGenerate = (ImageSelector) view.findViewById(R.id.imgGenerate);
        final TextView tvNegative = (TextView) view.findViewById(R.id.tvNegative);
        final TextView tvPositive = (TextView) view.findViewById(R.id.tvPositive);
        if (newFeed != null) {
            etVocabulary.setText(newFeed.name);
            etMean.setText(newFeed.mean);
            etDescription.setText(newFeed.description);
            tvPositive.setText(R.string.update_new);
        } else {
            tvPositive.setText(R.string.post);
        }
        // Done on the word field triggers the generate button rather than submitting the form.
        etVocabulary.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    imgGenerate.performClick();
                }
                return false;
            }
        });
        final BottomAction bottomDialog = new BottomAction.Builder(context)
                .setCustomView(view)
                .show();
        // Created once per sheet and reused by every generate click.
        final LoadingDialog dialogLoading = new LoadingDialog(context);
        imgGenerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a non-empty word is looked up; otherwise a toast explains why nothing
                // happened.
                if (!TextUtils.isEmpty(etVocabulary.getText().toString())) {
                    dialogLoading.show();
                    // The loading dialog stays up until GenerateInfoVocabulary calls result with
                    // the looked-up Vocabulary.
                    new GenerateInfoVocabulary(etVocabulary.getText().toString(), new GenerateInfoVocabulary.GenerateInfoVocabularyListner() {
                        @Override
                        public void result(Vocabulary topicInfo) {
                            // An empty mean shows the not-found toast, but filling still goes on,
                            // so your_mean and the description parts can still be used.
                            if (topicInfo.mean.equals("")) {
                                Toast.makeText(context, R.string.error_message_generate_vocabulary_not_found, Toast.LENGTH_LONG).show();
                            }
                            dialogLoading.dismiss();
                            // your_mean takes precedence over mean; when both are empty the
                            // meaning field keeps what the user typed.
                            if (!TextUtils.isEmpty(topicInfo.your_mean)) {
                                etMean.setText(topicInfo.your_mean);
                            } else if (!TextUtils.isEmpty(topicInfo.mean)) {
                                etMean.setText(topicInfo.mean);
                            }
                            // The spell and example lines each end with a newline and the
                            // mean-example line does not, so a result with only spell and example1
                            // gives "Spell: x\nExample: y\n", with a trailing newline.
                            StringBuilder s = new StringBuilder();
                            if (!TextUtils.isEmpty(topicInfo.spell)) {
                                s.append(context.getString(R.string.spell)).append(": ").append(topicInfo.spell).append("\n");
                            }
                            if (!TextUtils.isEmpty(topicInfo.example1)) {
                                s.append(context.getString(R.string.example)).append(": ").append(topicInfo.example1).append("\n");
                            }
                            if (!TextUtils.isEmpty(topicInfo.mean_example1)) {
                                s.append(context.getString(R.string.mean_example)).append(": ").append(topicInfo.mean_example1);
                            }

                            // An empty builder leaves the current description untouched.
                            if (!TextUtils.isEmpty(s.toString())) {
                                etDescription.setText(s.toString());
                            }
                        }
                    });

                } else {
                    Toast.makeText(context, R.string.error_message_generate_vocabulary, Toast.LENGTH_LONG).show();
                }
            }
        });
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }

            }
        });
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submitting needs a word plus at least one of meaning or description. E.g. "cat"
                // with both empty shows the empty-meaning toast and keeps the sheet open, while
                // "cat" with only a description goes through.
                if (!TextUtils.isEmpty(etVocabulary.getText().toString())) {
                    if (TextUtils.isEmpty(etMean.getText().toString()) && TextUtils.isEmpty(etDescription.getText().toString())) {
                        Toast.makeText(context, R.string.error_message_post_newfeed_empty_mean, Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (bottomDialog != null) {
                        // Without an original, a new NewFeed is filled; with one, the caller's
                        // object is changed in place and that same reference is passed back.
                        if (newFeed == null) {
                            NewFeed mNewFeed = new NewFeed();
                            mNewFeed.name = etVocabulary.getText().toString();
                            mNewFeed.mean = etMean.getText().toString();
                            mNewFeed.description = etDescription.getText().toString();
                            postNewFeedListener.onValue(mNewFeed);
                        } else {
                            newFeed.name = etVocabulary.getText().toString();
                            newFeed.mean = etMean.getText().toString();
                            newFeed.description = etDescription.getText().toString();
                            postNewFeedListener.onValue(newFeed);
                        }

                        // Dismissed only after the listener has run.
                        bottomDialog.dismiss();
                    }
                } else {
                    Toast.makeText(context, R.string.error_message_post_newfeed_empty_vocabulary, Toast.LENGTH_LONG).show();
                }
            }
        });
        return bottomDialog;
    }

    /**
     * Action sheet for a feed item: delete and edit are visible only when isCurrentUser is true,
     * and the followers row is always hidden.
     */
    public BottomAction showOptionNewFeedDialog(final Context context, boolean isCurrentUser, final OptionNewFeedListener optionNewFeedListener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.bottomdialog_option_newfeed, null);
        LinearLayout layoutAddWord = (LinearLayout) view.findViewById(R.id.layoutAddWord);
        LinearLayout layoutDelete = (LinearLayout) view.findViewById(R.id.layoutDelete);
        LinearLayout layoutEdit = (LinearLayout) view.findViewById(R.id.layoutEdit);
        LinearLayout layoutFollowers = (LinearLayout) view.findViewById(R.id.layoutFollowers);
        final TextView txtDelete = (TextView) view.findViewById(R.id.txtDelete);
        final TextView txtEdit = (TextView) view.findViewById(R.id.txtEdit);
        final TextView txtAddWord = (TextView) view.findViewById(R.id.txtAddWord);
        final TextView txtFollow = (TextView) view.findViewById(R.id.txtFollow);
        final TextView tvNegative = (TextView) view.findViewById(R.id.tvNegative);
        if (!isCurrentUser) {
            layoutDelete.setVisibility(View.GONE);
            layoutEdit.setVisibility(View.GONE);
        } else {
            layoutDelete.setVisibility(View.VISIBLE);
            layoutEdit.setVisibility(View.VISIBLE);
        }
        layoutFollowers.setVisibility(View.GONE);
        final BottomAction bottomDialog = new BottomAction.Builder(context)
                .setCustomView(view)
                .show();
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }

            }
        });
        // Each row dismisses the sheet first and then calls its listener method.
        txtAddWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
                optionNewFeedListener.onAddWord();
            }
        });
        txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
                optionNewFeedListener.onDelete();
            }
        });
        txtEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
                optionNewFeedListener.onEdit();
            }
        });
        txtFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
                optionNewFeedListener.onFollowers();
            }
        });
        return bottomDialog;
    }

    /**
     * Shows the sort sheet; both of its buttons only close it.
     */
    public BottomAction showPostSortDialog(final Context context, final PostNewFeedListener postNewFeedListener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.bottomdialog_post_sort, null);
        final TextView tvNegative = (TextView) view.findViewById(R.id.tvNegative);
        final TextView tvPositive = (TextView) view.findViewById(R.id.tvPositive);
        final BottomAction bottomDialog = new BottomAction.Builder(context)
                .setCustomView(view)
                .show();
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }

            }
        });
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
            }
        });
        return bottomDialog;
    }

    /**
     * Receives the new or updated feed from the post form.
     */
    public interface PostNewFeedListener {
        void onValue(NewFeed newFeed);
    }

    /**
     * One method per row of the option sheet.
     */
    public interface OptionNewFeedListener {

        void onDelete();

        void onAddWord();

        void onEdit();

        void onFollowers();

    }

    /**
     * Delivers the tapped tag text; shared by the vocabulary picker and the language picker.
     */
    public interface DialogVocabularyListener {
        void tagClick(String s);
    }

    /**
     * Tag picker built from mTags with the input button hidden; a tag tap or cancel closes it, and
     * since it is cancelable, back or an outside touch can too.
     */
    public void showDialogVocabulary(Context context, String[] mTags, final DialogVocabularyListener listener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.bottomdialog_vocabulary_layout, null);
        final TagGroup mTagGroup = (TagGroup) view.findViewById(R.id.tag_group);
        final Button btnInput = (Button) view.findViewById(R.id.btnInput);
        final Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
        mTagGroup.setTags(mTags);
        btnInput.setVisibility(View.GONE);
        final BottomDialog pageDialog = new BottomDialog.Builder(context)
                .setCustomView(view)
                .setCancelable(true)
                .show();
        mTagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                // Dismisses before passing the tag on, the same order used throughout this class.
                pageDialog.dismiss();
                listener.tagClick(tag);

            }
        });
        btnInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageDialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageDialog.dismiss();
            }
        });

    }

    /**
     * Language picker that shows the stored language above the tag list.
     */
    public void showDialogLanguage(final Context context, String[] mTags, final DialogVocabularyListener listener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.bottomdialog_language_layout, null);
        final TagGroup mTagGroup = (TagGroup) view.findViewById(R.id.tag_group);
        final Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
        final TextView tvLanguage = (TextView) view.findViewById(R.id.tvLanguage);
        tvLanguage.setText(SharePreUtils.getLanguage(context));
        mTagGroup.setTags(mTags);
        final BottomDialog pageDialog = new BottomDialog.Builder(context)
                .setCustomView(view)
                .setCancelable(true)
                .show();
        mTagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                pageDialog.dismiss();
                // The chosen tag is saved as the language before the listener is notified, so the
                // save is done whatever the listener does next.
                SharePreUtils.saveLanguage(context, tag);
                listener.tagClick(tag);

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageDialog.dismiss();
            }
        });

    }

    /**
     * Builds and shows a TotalLikeDialog for one meaning and its like count.
     */
    public void showDialogTotalLike(Context context, String meaning, String totalLike) {
        new TotalLikeDialog(context, meaning, totalLike).show();
    }
}
