/*
 * Form for adding or editing one vocabulary word or English phrase. work() fills the form from the
 * fragment arguments. It uses either an existing Vocabulary (to edit it, or one passed under the
 * sach-giai key) or a fresh word with a category list, and it starts an image lookup when no image
 * is stored. Image lookups, meaning lookups and ImageActivity results all write into imageLink and
 * the text fields through callbacks. The add button passes the field texts to saveOrUpdateWord,
 * which validates them and writes a MyWord or Phrase row. It then rebuilds the vocabulary field
 * and reports through AddWordFragmentListener. The isPhrase flag is read once from the arguments;
 * it picks the table and columns and locks several inputs.
 */
package com.pelneto.sample.ui.add_word;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.GenerateImageTask;
import com.pelneto.sample.asyntask.GenerateInfoVocabulary;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.dialog.InformCategoryDialog;
import com.pelneto.sample.dialog.LoadingDialog;
import com.pelneto.sample.model.CategoryVocabulary;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;
import com.pelneto.sample.utils.UIUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import jp.wasabeef.picasso.transformations.BlurTransformation;

public class AddWordFragment extends BaseFragment {
    /**
     * Public codes kept on the class; onActivityResult in this class matches the literal 123
     * instead of these.
     */
    public static int REQUEST_CODE = 73;
    public static int RESULT_CODE = 37;
    /**
     * Background picture; work() loads it blurred.
     */
    @BindView(R.id.img_view)
    ImageView imgView;
    /**
     * Shows the group name. Its tag holds the selected group id, or null when none is chosen, and
     * saveOrUpdateWord reads the tag, not the text.
     */
    @BindView(R.id.txt_group_name)
    TextView txtGroupName;

    @BindView(R.id.layout_english_mean)
    RelativeLayout layoutEnglishMean;
    @BindView(R.id.et_new_word)
    EditText etNewWord;
    @BindView(R.id.img_generate)
    ImageView imgGenerate;
    @BindView(R.id.et_spell)
    EditText etSpell;
    @BindView(R.id.et_mean)
    EditText etMean;
    @BindView(R.id.et_example)
    EditText etExample;
    @BindView(R.id.et_mean_example)
    EditText etMeanExample;
    @BindView(R.id.imageView)
    ImageView imageView;
    /**
     * Stored inverted: checked is saved as favourite false and unchecked as favourite true.
     */
    @BindView(R.id.cb_learn_word)
    CheckBox cbLearnWord;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    /**
     * Its selected position, an index into array_category, is saved as the category column.
     */
    @BindView(R.id.sp_category)
    Spinner spCategory;
    @BindView(R.id.sp_group_name)
    Spinner spGroupName;
    @BindView(R.id.et_your_mean)
    EditText etYourMean;

    @BindView(R.id.layout_learn)
    LinearLayout layoutLearn;
    @BindView(R.id.layout_new_word)
    LinearLayout layoutNewWord;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    /**
     * Label of the save button: update_new when editing an existing word, add_new when saving will
     * insert.
     */
    @BindView(R.id.txt_update)
    TextView txtUpdate;

    private AddWordFragmentListener listener;
    /**
     * Word being edited. It is null for a fresh entry until the first save, which replaces it with
     * a new object holding the saved values and id.
     */
    private Vocabulary vocabulary;
    /**
     * Image source to be saved. Empty or null means no image, and saveOrUpdateWord then refuses to
     * save. It may hold an http URL, a device path, or a bare name that is shown with
     * MyConstant.LINK_VIEW in front.
     */
    private String imageLink = "";
    /**
     * Used only by the fresh-entry branch of work() to fill the group label; the edit branch uses
     * a local variable of the same name.
     */
    private CategoryVocabulary category = null;
    private boolean isPhrase;
    private LoadingDialog dialogLoading;
    private List<CategoryVocabulary> categories;
    private SpninerAdapter arrayCategoryAdapter;
    /**
     * Passed to every GenerateImageTask. When a lookup returns an empty url, this value becomes
     * the image name instead. It is only read from the arguments in the fresh-word branch, so it
     * stays null when editing.
     */
    private String idFromQuote = null;
    /**
     * Set whenever the TOPIC argument holds no vocabulary, even if the sach-giai key is empty too.
     * When true, saving a word inserts a new row instead of updating.
     */
    private boolean isFromSachGiai = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_word;
    }

    /**
     * Fills the form from the arguments and installs the keyboard handler on the word field. With
     * no arguments bundle, only the handler is installed.
     */
    @Override
    protected void work() {
        super.work();

        Uri photoURI = Uri.fromFile(new File("//android_asset/raw/" + "ic_back.png"));
        // Picasso resizes the background to 200 by 350, crops the center and blurs it. White shows
        // while it loads and black_overlay if the load fails.
        Picasso.get().load(photoURI)
                .placeholder(R.color.white)
                .error(R.color.black_overlay)
                .resize(200, 350).centerCrop().transform(new BlurTransformation(getLifecycleActivity())).into(imgView);

        // Created before any lookup starts, because every lookup callback dismisses this dialog.
        dialogLoading = new LoadingDialog(getLifecycleActivity());

        // The spinner adapter must be in place before the setSelection calls below, since their
        // positions index the array_category entries.
        setupCategory();

        Bundle bundle = getArguments();
        if (bundle != null) {
            vocabulary = bundle.getParcelable(MyConstant.TOPIC);
            if (vocabulary == null) {
                // Second key tried when TOPIC is empty; the flag marks that the save must insert.
                vocabulary = bundle.getParcelable("vocabulary_from_sach_giai");
                isFromSachGiai = true;
            }
            // Bundle.getBoolean returns false when the key is absent, so words are the default.
            isPhrase = bundle.getBoolean(MyConstant.PHRASE);
            if (vocabulary != null) {
                etNewWord.setText(vocabulary.name);
                spCategory.setSelection(vocabulary.group);
                etSpell.setText(vocabulary.spell);
                etMean.setText(vocabulary.mean);
                etYourMean.setText(vocabulary.your_mean);
                etExample.setText(vocabulary.example1);
                etMeanExample.setText(vocabulary.mean_example1);
                if (!isPhrase) {
                    cbLearnWord.setChecked(!vocabulary.favourite);
                } else {
                    // Phrases cannot be marked for learning, regenerated, recategorised, renamed
                    // or given a new meaning. The locked fields are tinted to show it.
                    cbLearnWord.setChecked(false);
                    cbLearnWord.setEnabled(false);
                    imgGenerate.setEnabled(false);
                    spCategory.setEnabled(false);
                    layoutLearn.setBackgroundColor(getResources().getColor(R.color.color_circle_border_avatar));

                    etNewWord.setEnabled(false);
                    etMean.setEnabled(false);

                    spCategory.setBackgroundColor(getResources().getColor(R.color.color_circle_border_avatar));
                    layoutNewWord.setBackgroundColor(getResources().getColor(R.color.color_circle_border_avatar));
                    etNewWord.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    etMean.setBackgroundColor(getResources().getColor(R.color.color_circle_border_avatar));
                }

                // Looks up the group label from the word's group id. For sach-giai words it is
                // replaced just below by the stored default category.
                CategoryVocabulary category = DatabaseHelper.getInstance().getCategory(vocabulary.group);

                if (isFromSachGiai) {
                    category = DatabaseHelper.getInstance().getCategory(getLifecycleActivity());
                    // The word is sent to the host at once so it can show it, before any save
                    // happens.
                    listener.returnDataWebview(etNewWord.getText().toString());
                    if (arrayCategoryAdapter!=null) {
                        arrayCategoryAdapter.notifyDataSetChanged();
                    }
                }

                // A null tag here makes saveOrUpdateWord refuse a word until the user picks a
                // group through the group dialog.
                if (category != null) {
                    txtGroupName.setText(category.name);
                    txtGroupName.setTag(category.id);
                } else {
                    txtGroupName.setText(R.string.edit_group_name);
                    txtGroupName.setTag(null);
                }
                //load lai anh
                if (vocabulary.image != null && !vocabulary.image.isEmpty()) {
                    // Full URLs and device storage paths are loaded as they are; anything else is
                    // treated as a name under LINK_VIEW. For example, an image value "cat.jpg"
                    // loads LINK_VIEW + "cat.jpg".
                    if (vocabulary.image.contains("http")
                            || vocabulary.image.contains("/storage/emulated/0/")) {
                        Glide.with(getLifecycleActivity())
                                .load(vocabulary.image)
                                .error(R.drawable.ic_image_error)
                                .into(imageView);
                    } else {
                        Glide.with(getLifecycleActivity())
                                .load(MyConstant.LINK_VIEW + vocabulary.image)
                                .error(R.drawable.ic_image_error)
                                .into(imageView);
                    }
                    // The raw stored value is kept, not the prefixed one, so saving writes the
                    // same value back.
                    imageLink = vocabulary.image;
                } else {
                    //contruct request
                    if (dialogLoading != null && getLifecycleActivity() != null && !getLifecycleActivity().isFinishing()) {
                        dialogLoading.show();
                    }
                    // idFromQuote is still null on this path, so if the lookup returns an empty
                    // url, nothing is shown and imageLink stays empty.
                    new GenerateImageTask(vocabulary.name, getLifecycleActivity(), idFromQuote, new GenerateImageTask.GenerateImageTaskListener() {
                        @Override
                        public void result(String url) {
                            if (dialogLoading != null && getLifecycleActivity() != null && !getLifecycleActivity().isFinishing()) {
                                dialogLoading.dismiss();
                            }
                            // Any exception in the callback is caught and ignored, so a failed
                            // load leaves imageLink unchanged unless it was already assigned.
                            try {
                                if (!url.isEmpty()) {
                                    Glide.with(getLifecycleActivity())
                                            .load(url)
                                            .into(imageView);
                                    imageLink = url;
                                } else {
                                    if (idFromQuote != null) {
                                        Glide.with(getLifecycleActivity())
                                                .load(MyConstant.LINK_VIEW + idFromQuote)
                                                .asBitmap()
                                                .into(imageView);
                                        imageLink = idFromQuote;
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                }
                // A sach-giai word is saved as a new row, so its button reads add_new; other
                // existing words are updated.
                if (!isFromSachGiai) {
                    txtUpdate.setText(R.string.update_new);
                } else {
                    txtUpdate.setText(R.string.add_new);
                }
                spCategory.setSelection(vocabulary.category);
                // Moves the cursor to the end of the loaded word.
                etNewWord.setSelection(etNewWord.length());
            } else {
                // A fresh entry uses the first category passed in. With none passed, it falls back
                // to the stored default category; with no category at all, the user chooses one.
                categories = getArguments().getParcelableArrayList(MyConstant.CATEGORY);
                if (categories != null && categories.size() > 0) {
                    category = categories.get(0);
                } else {
                    category = DatabaseHelper.getInstance().getCategory(getLifecycleActivity());
                }
                // A word passed in by the caller is filled in and looked up at once.
                String word = getArguments().getString(MyConstant.WORD, null);
                if (word != null && !word.isEmpty()) {
                    etNewWord.setText(word);
                    etNewWord.setSelection(word.length());

                    // Read before performClick so the lookup that click starts already sees the
                    // quote id.
                    idFromQuote = getArguments().getString("vocabulary_from_quote", null);
                    // Runs the img_generate case of onClick as a tap would, so the image and
                    // meaning lookups start without user action.
                    imgGenerate.performClick();
                }
                // With no category from the arguments or the database, the label asks the user to
                // pick a group and the tag stays null.
                txtGroupName.setText(category != null ? category.name : getString(R.string.edit_group_name));
                txtGroupName.setTag(category != null ? category.id : null);
                txtUpdate.setText(R.string.add_new);
            }
        }
        // On Enter or the IME next action, looks up image and meaning for the typed word. It does
        // so only when the word is non-empty and both spelling and meaning are still empty, so
        // filled-in entries are not overwritten.
        etNewWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (!etNewWord.getText().toString().isEmpty()) {
                        if (etSpell.getText().toString().isEmpty() && etMean.getText().toString().isEmpty()) {
                            dialogLoading.show();
                            new GenerateImageTask(etNewWord.getText().toString(), getLifecycleActivity(), idFromQuote, new GenerateImageTask.GenerateImageTaskListener() {
                                @Override
                                public void result(String url) {
                                    if (dialogLoading != null && getLifecycleActivity() != null && !getLifecycleActivity().isFinishing()) {
                                        dialogLoading.dismiss();
                                    }
                                    try {
                                        // Same image handling as the generate button: a non-empty
                                        // url wins, otherwise the quote id, otherwise nothing
                                        // changes.
                                        if (!url.isEmpty()) {
                                            Glide.with(getLifecycleActivity())
                                                    .load(url)
                                                    .into(imageView);
                                            imageLink = url;
                                        } else {
                                            if (idFromQuote != null) {
                                                Glide.with(getLifecycleActivity())
                                                        .load(MyConstant.LINK_VIEW + idFromQuote)
                                                        .asBitmap()
                                                        .into(imageView);

                                                imageLink = idFromQuote;
                                            }
                                        }
                                        // The view fields are checked for null because this runs
                                        // later, from a callback, when they may have been cleared.
                                        if (etNewWord != null) {
                                            // The meaning lookup's result fills spelling, meaning,
                                            // example, example translation and own meaning, and
                                            // passes the returned name to the host. The keyboard
                                            // is hidden whether or not a result arrived.
                                            GenerateInfoVocabulary generateInfoVocabulary = new GenerateInfoVocabulary(etNewWord.getText().toString(), new GenerateInfoVocabulary.GenerateInfoVocabularyListner() {
                                                @Override
                                                public void result(Vocabulary topicInfo) {
                                                    if (topicInfo != null && etSpell != null && etMean != null && etExample != null && listener != null && etMeanExample != null && etYourMean != null) {
                                                        etSpell.setText(topicInfo.spell);
                                                        etMean.setText(topicInfo.mean);
                                                        etExample.setText(topicInfo.example1);
                                                        etMeanExample.setText(topicInfo.mean_example1);
                                                        etYourMean.setText(topicInfo.your_mean);
                                                        listener.returnDataWebview(topicInfo.name);

                                                    }
                                                    UIUtils.hideSoftKeyboard(getLifecycleActivity());
                                                }
                                            });
                                        } else {
                                            // Shown when the word field is gone by the time the
                                            // image result arrives; the meaning lookup is then
                                            // skipped.
                                            Toast.makeText(getLifecycleActivity(), R.string.str_category_error_meg, Toast.LENGTH_LONG).show();
                                            Log.e("Alex LOI", "AddWordFragment - onPostExecute");
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        }
                    }
                }
                // Returning false lets the editor also run its default handling of the action,
                // such as moving focus.
                return false;
            }
        });


    }

    /**
     * The host sets this to receive save and cancel results and the words looked up for its web
     * view.
     */
    public void setListener(AddWordFragmentListener listener) {
        this.listener = listener;
    }

    /**
     * Fills the category spinner from array_category. The selected position, not the text, is what
     * gets saved.
     */
    private void setupCategory() {
        String[] mangakas = getResources().getStringArray(R.array.array_category);

        arrayCategoryAdapter = new SpninerAdapter(getLifecycleActivity(), R.layout.item_spinner, mangakas);
        spCategory.setAdapter(arrayCategoryAdapter);
    }


    /**
     * Dispatches taps by view id; the ids listed in the annotation are the only ones routed here.
     */
    @OnClick({R.id.layout_add_new, R.id.layout_cancel, R.id.et_spell, R.id.imageView, R.id.txt_group_name, R.id.img_generate, R.id.tv_check})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView:
                // Does nothing while the word is empty. Otherwise ImageActivity receives the word,
                // and its result comes back to onActivityResult under request code 123.
                if (!etNewWord.getText().toString().isEmpty()) {
                    Intent intent = new Intent(getLifecycleActivity(), ImageActivity.class);
                    intent.putExtra(MyConstant.WORD, etNewWord.getText().toString());
                    startActivityForResult(intent, 123);
                }
                break;
            case R.id.txt_group_name:
                // A chosen group sets the label text and tag and stores the list position in
                // preferences as the new default position.
                GroupDialog dialog= new GroupDialog(getLifecycleActivity(), new GroupDialog.DialogMessageListener() {
                    @Override
                    public void returnCategory(CategoryVocabulary category, int position) {
                        txtGroupName.setText(category.name);
                        txtGroupName.setTag(category.id);
                        SharePreUtils.savePositionCategory(getLifecycleActivity(), position);
                    }
                });
                dialog.show();
                break;

            case R.id.layout_add_new:


                // All field texts are read here and validated by saveOrUpdateWord, not in this
                // case.
                String newWord = etNewWord.getText().toString();
                String spell = etSpell.getText().toString();
                String mean = etMean.getText().toString();
                String yourMean = etYourMean.getText().toString();
                String example = etExample.getText().toString();
                String meanExample = etMeanExample.getText().toString();

                saveOrUpdateWord(newWord, spell, mean, yourMean,example, meanExample);
                break;
            case R.id.layout_cancel:
                // Reports cancellation with the current vocabulary, which is null for an entry
                // never saved.
                if (listener != null) {
                    listener.onFinish(false, vocabulary);
                } else {
                    Toast.makeText(getLifecycleActivity(), R.string.str_category_error_meg, Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.img_generate:
                // Unlike the editor handler, this runs even when spelling and meaning are filled,
                // and it overwrites them with the lookup result. An empty word shows
                // please_input_word instead.
                if (!etNewWord.getText().toString().isEmpty()) {
                    if (getLifecycleActivity() != null && !getLifecycleActivity().isFinishing()) {
                        dialogLoading.show();
                    }
                    new GenerateImageTask(etNewWord.getText().toString(), getLifecycleActivity(), idFromQuote, new GenerateImageTask.GenerateImageTaskListener() {
                        @Override
                        public void result(String url) {
                            if (dialogLoading != null && getLifecycleActivity() != null && !getLifecycleActivity().isFinishing()) {
                                dialogLoading.dismiss();
                            }
                            try {
                                if (!url.isEmpty()) {
                                    Glide.with(getLifecycleActivity())
                                            .load(url)
                                            .into(imageView);
                                    imageLink = url;
                                } else {
                                    if (idFromQuote != null) {
                                        Glide.with(getLifecycleActivity())
                                                .load(MyConstant.LINK_VIEW + idFromQuote)
                                                .asBitmap()
                                                .into(imageView);

                                        imageLink = idFromQuote;
                                    }
                                }
                                if (etNewWord != null) {
                                    GenerateInfoVocabulary generateInfoVocabulary = new GenerateInfoVocabulary(etNewWord.getText().toString(), new GenerateInfoVocabulary.GenerateInfoVocabularyListner() {
                                        @Override
                                        public void result(Vocabulary topicInfo) {
                                            if (topicInfo != null && etSpell != null && etMean != null && etExample != null && listener != null && etYourMean != null && etMeanExample != null) {
                                                etSpell.setText(topicInfo.spell);
                                                etMean.setText(topicInfo.mean);
                                                etExample.setText(topicInfo.example1);
                                                etMeanExample.setText(topicInfo.mean_example1);
                                                etYourMean.setText(topicInfo.your_mean);
                                                // The name is trimmed before it reaches the host,
                                                // unlike on the editor path.
                                                listener.returnDataWebview(topicInfo.name.trim());
                                            }
                                            UIUtils.hideSoftKeyboard(getLifecycleActivity());
                                        }
                                    });
                                } else {
                                    Toast.makeText(getLifecycleActivity(), R.string.str_category_error_meg, Toast.LENGTH_LONG).show();
                                    Log.e("Alex LOI", "AddWordFragment - onPostExecute");
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                } else {
                    Toast.makeText(getContext(), getString(R.string.please_input_word), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tv_check:
                // Lets a tap on the label toggle the checkbox as well.
                cbLearnWord.setChecked(!cbLearnWord.isChecked());
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123) {
            if (data != null) {
                if (resultCode == MyConstant.RESULT_CODE_FROM_DEVICE) {
                    imageLink = data.getStringExtra(MyConstant.LINK);
                } else if (resultCode == 123) {
                    imageLink = data.getStringExtra(MyConstant.LINK);
                }
                // The picture is reloaded only for a non-empty link; a null link still replaces
                // the previous value.
                if (imageLink != null && !imageLink.isEmpty()) {
                    Glide.with(getLifecycleActivity())
                            .load(imageLink)
                            .into(imageView);
                }
            }
        }
    }

    /**
     * Validates in order: word, own meaning, image, then group (words only). The first failure
     * shows its toast and returns without writing. It then updates or inserts the row, rebuilds
     * vocabulary and notifies the host only when the database call did not return -1.
     */
    private void saveOrUpdateWord(String newWord, String spell, String mean, String yourMean, String example, String meanExample) {


        if (newWord.isEmpty()) {
            CommonUtil.showToast(getLifecycleActivity(), getString(R.string.new_word_error));
            return;
        }
        // Own meaning is required, while the looked-up meaning may be empty.
        if (yourMean.isEmpty()) {
            CommonUtil.showToast(getLifecycleActivity(), getString(R.string.meaning_error));
            return;
        }

        if (imageLink == null || imageLink.isEmpty()) {
            CommonUtil.showToast(getLifecycleActivity(), getString(R.string.image_error));
            return;
        }
        // Phrases may be saved without a group; words must have one.
        if (txtGroupName.getTag() == null && !isPhrase) {
            CommonUtil.showToast(getLifecycleActivity(), getString(R.string.group_name_error));
            return;
        }

        String str = "";
        ContentValues values = new ContentValues();
        String table = "";

        // Phrase rows use the columns example and translate, and have no favourite or groupID
        // columns.
        if (isPhrase) {
            table = "Phrase";
            values.put("name", newWord);
            values.put("spell", spell);
            values.put("mean", mean);
            values.put("example", example);
            values.put("translate", meanExample);
            values.put("category", spCategory.getSelectedItemPosition());
            values.put("image", imageLink);
            values.put("your_mean", yourMean);
        } else {
            table = "MyWord";
            values.put("name", newWord);
            values.put("spell", spell);
            values.put("mean", mean);
            values.put("example1", example);
            values.put("mean_example1", meanExample);
            values.put("category", spCategory.getSelectedItemPosition());
            values.put("image", imageLink);
            // Inverted: an unchecked box stores favourite true.
            values.put("favourite", !cbLearnWord.isChecked());
            // The tag is known to be non-null here because of the group check above. For example,
            // tag 5 is stored as "5".
            values.put("groupID", txtGroupName.getTag().toString());
            values.put("your_mean", yourMean);
        }
        // -1 marks failure; only a result other than -1 produces the success toast and the
        // onFinish call.
        long id = -1;

        if (!isPhrase) {
            // Words are updated only when editing an existing entry that did not arrive under the
            // sach-giai key; every other word is inserted.
            if (vocabulary != null && !isFromSachGiai) {
                //update
                id = Application.database.update(table, values, " id = ? ", new String[]{"" + vocabulary.id});
                vocabulary.name = newWord;
                vocabulary.spell = spell;
                vocabulary.mean = mean;
                vocabulary.your_mean = yourMean;
                vocabulary.example1 = example;
                vocabulary.mean_example1 = meanExample;
                vocabulary.category = spCategory.getSelectedItemPosition();
                if (imageLink != null && !imageLink.isEmpty()) {
                    vocabulary.image = imageLink;
                }
                // The in-memory copy carries the value written to the row.
                vocabulary.favourite = !cbLearnWord.isChecked();
                // Parses the tag back to an int, so a tag of "5" gives group 5.
                vocabulary.group = Integer.parseInt(txtGroupName.getTag().toString());
            } else {
                id = Application.database.insert(table, null, values);
                // A new object replaces vocabulary so the host receives the inserted id and the
                // saved values.
                vocabulary = new Vocabulary();
                vocabulary.id = (int) id;
                vocabulary.name = newWord;
                vocabulary.spell = spell;
                vocabulary.mean = mean;
                vocabulary.your_mean = yourMean;
                vocabulary.example1 = example;
                vocabulary.mean_example1 = meanExample;
                vocabulary.category = spCategory.getSelectedItemPosition();
                if (imageLink != null && !imageLink.isEmpty()) {
                    vocabulary.image = imageLink;
                }
                vocabulary.favourite = !cbLearnWord.isChecked();
                vocabulary.group = Integer.parseInt(txtGroupName.getTag().toString());
            }
        } else {
            // Whether a Phrase row with this id already exists decides between update and insert.
            com.pelneto.sample.model.EnglishPhrase vocabularytemp = DatabaseHelper.getInstance().getPhrase(vocabulary.id);
            if (vocabularytemp != null) {
                //update
                id = Application.database.update(table, values, " id = ? ", new String[]{"" + vocabulary.id});
                vocabulary.name = newWord;
                vocabulary.spell = spell;
                vocabulary.mean = mean;
                vocabulary.your_mean = yourMean;
                vocabulary.example1 = example;
                vocabulary.mean_example1 = meanExample;
                vocabulary.category = spCategory.getSelectedItemPosition();
                if (imageLink != null && !imageLink.isEmpty()) {
                    vocabulary.image = imageLink;
                }
                // Phrases are always marked favourite in memory; this value is not written to the
                // row.
                vocabulary.favourite =  true;
                // Phrases may have no group tag, and group 0 is used then.
                if (txtGroupName.getTag() != null) {
                    vocabulary.group = Integer.parseInt(txtGroupName.getTag().toString());
                } else {
                    vocabulary.group = 0;
                }
            } else {

                if (vocabulary != null) {
                    // The new Phrase row reuses the passed vocabulary's id, so the phrase keeps
                    // the same id it came with.
                    values.put("id", vocabulary.id);
                }
                id = Application.database.insert(table, null, values);


                vocabulary = new Vocabulary();
                vocabulary.id = (int) id;
                vocabulary.name = newWord;
                vocabulary.spell = spell;
                vocabulary.mean = mean;
                vocabulary.your_mean = yourMean;
                vocabulary.example1 = example;
                vocabulary.mean_example1 = meanExample;
                vocabulary.category = spCategory.getSelectedItemPosition();
                if (imageLink != null && !imageLink.isEmpty()) {
                    vocabulary.image = imageLink;
                }
                vocabulary.favourite = true;
                if (txtGroupName.getTag() != null) {
                    vocabulary.group = Integer.parseInt(txtGroupName.getTag().toString());
                } else {
                    vocabulary.group = 0;
                }
            }
        }
        if (id != -1) {
            if (!isPhrase) {
                // For example, word "apple" in group "Fruits" gives "\"apple\" " + str_add_update
                // + " \"Fruits\" " + str_successfully.
                str = "\"" + newWord + "\" " + getString(R.string.str_add_update) + " \"" + txtGroupName.getText().toString().trim() + "\" " + getString(R.string.str_successfully);
            } else {
                str = "\"" + newWord + "\" Update to list english phrase successfully";
            }
            Toast.makeText(getLifecycleActivity(), str, Toast.LENGTH_LONG).show();
            // The host gets the rebuilt vocabulary; without a listener, the toast is the only
            // result shown.
            if (listener != null) {
                listener.onFinish(true, vocabulary);
            }
        }
    }

    private void showInformDialog() {
        // Shows the notice only while isShowInformAddWordDialog returns false. The dialog's
        // callback stores the boolean it returns through setShowInformAddWordDialog.
        if (!SharePreUtils.isShowInformAddWordDialog(getLifecycleActivity())) {
            InformCategoryDialog dialog = new InformCategoryDialog(getLifecycleActivity(), "ddddd",
                    new InformCategoryDialog.DialogMessageListener() {
                        @Override
                        public void returnCategoryName(boolean isShowDialog) {
                            SharePreUtils.setShowInformAddWordDialog(getLifecycleActivity(), isShowDialog);
                        }
                    }
            );
            dialog.show();
        }
    }


    /**
     * Callbacks from this form to its host.
     */
    public interface AddWordFragmentListener {
        /**
         * success is true after a save, with the saved vocabulary, and false on cancel, with the
         * vocabulary as it was passed in.
         */
        void onFinish(boolean success, Vocabulary vocabulary);

        /**
         * Receives a word to show: the loaded sach-giai word or a name returned by the meaning
         * lookup.
         */
        void returnDataWebview(String word);
    }
}
