/*
 * Fills the detail tab for one vocabulary entry: pronunciation, meaning, the user's own meaning,
 * an example and its translation, and, for words only, the part of speech and group. Each text
 * part is hidden when the entry has no value for it. The picture comes from the entry's stored
 * image, loaded by Glide into a shared target. When there is no stored image or the load fails,
 * the getData task scrapes an image search results page for the word, shows the first https image
 * it finds and, for a word, stores that URL in the database.
 */
package com.pelneto.sample.ui.detail;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.model.Vocabulary;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DetailWordFragment extends BaseFragment {
    private TextToSpeech textToSpeech;
    @BindView(R.id.txt_spell)
    TextView txtSpell;
    @BindView(R.id.img_word)
    ImageView imgWord;
    @BindView(R.id.txt_mean)
    TextView txtMean;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.txt_example)
    TextView txtExample;
    @BindView(R.id.txt_category)
    TextView txtCategory;
    @BindView(R.id.txt_mean_of_example)
    TextView txtMeaOfExample;
    @BindView(R.id.layout_mean_of_example)
    LinearLayout layoutMeanOfExample;
    @BindView(R.id.layout_example)
    LinearLayout layoutExample;
    @BindView(R.id.txt_group)
    TextView txtGroup;
    @BindView(R.id.txt_your_mean)
    TextView txtYourMean;
    /**
     * updateData takes its entry as a parameter and does not store it here, so the failed-load
     * search and the database update use the entry read from the arguments.
     */
    private Vocabulary vocabulary = null;
    public static int REQUEST_CODE = 66;
    public static int RESULT_CODE = 44;
    private boolean isPhrase;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_word;
    }

    @Override
    protected void work() {
        super.work();
        // The engine starts asynchronously, and setTextToSpeech is called only when init reports
        // anything but ERROR.
        textToSpeech = new TextToSpeech(getLifecycleActivity(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    setTextToSpeech(textToSpeech);
                }
            }
        });
        // Without arguments nothing is shown. With them, the views are filled at once, so the
        // bound views must already exist when work() runs.
        Bundle bundle = getArguments();
        if (bundle != null) {
            vocabulary = bundle.getParcelable(MyConstant.TOPIC);
            isPhrase = bundle.getBoolean(MyConstant.PHRASE);
            updateData(vocabulary);
        }
    }


    /**
     * A null entry changes nothing. Spell and the two examples hide when null or empty, while mean
     * and your_mean hide only when null and otherwise show the trimmed text.
     */
    public void updateData(Vocabulary vocabulary) {
        if (vocabulary != null) {
            if (vocabulary.spell != null && !vocabulary.spell.isEmpty()) {
                txtSpell.setText(!TextUtils.isEmpty(vocabulary.spell) ? "" + vocabulary.spell.trim() : "");
                txtSpell.setVisibility(View.VISIBLE);
            } else {
                txtSpell.setVisibility(View.GONE);
            }
            if (vocabulary.example1 != null && !vocabulary.example1.isEmpty()) {
                txtExample.setText(vocabulary.example1);
                layoutExample.setVisibility(View.VISIBLE);
            } else {
                layoutExample.setVisibility(View.GONE);
            }
            if (vocabulary.mean_example1 != null && !vocabulary.mean_example1.isEmpty()) {
                txtMeaOfExample.setText(vocabulary.mean_example1);
                layoutMeanOfExample.setVisibility(View.VISIBLE);
            } else {
                layoutMeanOfExample.setVisibility(View.GONE);
            }
            if (vocabulary.mean != null) {
                txtMean.setText(vocabulary.mean.trim());
                txtMean.setVisibility(View.VISIBLE);
            } else {
                txtMean.setVisibility(View.GONE);
            }
            if (vocabulary.your_mean != null) {
                txtYourMean.setText(vocabulary.your_mean.trim());
                txtYourMean.setVisibility(View.VISIBLE);
            } else {
                txtYourMean.setVisibility(View.GONE);
            }
            // Phrases hide the category and group. For a word, the group name is looked up by id
            // and appended to the label text.
            if (!isPhrase) {
                txtCategory.setText("- " + getCategoryNameFromId(vocabulary.category));
                txtGroup.setText(getString(R.string.group_name) + DatabaseHelper.getInstance().getGroupNameFromId(vocabulary.group));
            } else {
                txtCategory.setVisibility(View.GONE);
                txtGroup.setVisibility(View.GONE);
            }
            // A value containing "http" or the shared storage path is loaded as it is; anything
            // else is treated as a name relative to MyConstant.LINK_VIEW, so "cat.jpg" loads
            // LINK_VIEW + "cat.jpg".
            if (vocabulary.image != null && !vocabulary.image.isEmpty()) {
                if (vocabulary.image.contains("http") || vocabulary.image.contains("/storage/emulated/0/")) {
                    Glide.with(getLifecycleActivity())
                            .load(vocabulary.image)
                            .into(target);
                } else {
                    Glide.with(getLifecycleActivity())
                            .load(MyConstant.LINK_VIEW + vocabulary.image)
                            .into(target);
                }
            } else {
                new getData().execute(vocabulary.name);
            }
        }
    }

    /**
     * Both Glide loads share this target. On success the drawable goes into imgWord; on failure
     * the picture is hidden and the search fallback starts.
     */
    SimpleTarget target = new SimpleTarget<Drawable>() {
        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable GlideAnimation<? super Drawable> glideAnimation) {
            if (resource != null) {
                imgWord.setImageDrawable(resource);
            }
        }

        @Override
        public void onLoadFailed(@Nullable Exception e, @Nullable Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            imgWord.setVisibility(View.GONE);
            new getData().execute(vocabulary.name);
        }
    };

    @Override
    public void onDestroy() {
        // The engine is stopped and shut down so it does not outlive the fragment.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    private String getCategoryNameFromId(int id) {
        // For example, id 2 on a five-item array gives list[2], while id 5 is past the end and
        // also gives null.
        String[] list = getResources().getStringArray(R.array.array_category);
        // A word without a part of speech (-1, as a pushed word comes) has no name.
        return id >= 0 && id < list.length ? list[id] : null;
    }

    /**
     * Runs the search off the main thread and returns the first image URL, or "" when there is
     * none; "" covers both an empty page and a failed request.
     */
    class getData extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            imgWord.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... strings) {
            String mWord = strings[0];
            // The word is URL encoded before it goes into the query.
            String url = "https://images.search.yahoo.com/search/images;_ylt=Awr9JhUhiMNejVcAExuJzbkF;_ylu=X3oDMTBsZ29xY3ZzBHNlYwNzZWFyY2gEc2xrA2J1dHRvbg--;_ylc=X1MDOTYwNjI4NTcEX3IDMgRhY3RuA2NsawRjc3JjcHZpZANvdExXdWpFd0xqTEVwOG5HWHIuTnJBQ2ZNVEkxTGdBQUFBQVQ4OFZIBGZyA3NmcARmcjIDc2EtZ3AEZ3ByaWQDBG5fc3VnZwMwBG9yaWdpbgNpbWFnZXMuc2VhcmNoLnlhaG9vLmNvbQRwb3MDMARwcXN0cgMEcHFzdHJsAwRxc3RybAM2BHF1ZXJ5A3BsYW5ldAR0X3N0bXADMTU4OTg3MjY3OQ--?p=" + Uri.encode(mWord) + "&fr=sfp&fr2=sb-top-images.search&ei=UTF-8&n=60&x=wrt";
            try {
                Document element = Jsoup.connect(url).get();
                Elements span = element.select("img[data-src]");
                for (Element elem : span) {
                    String mImage = elem.attr("data-src");
                    if (!TextUtils.isEmpty(mImage))
                        if (mImage.contains("https://")) {
                            return mImage;
                        }
                }
            } catch (IOException e) {
                // A network error is printed and ends in "", the same as an empty result.
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String mImage) {
            super.onPostExecute(mImage);
            // unbind sets imgWord to null, so a result that arrives after the view is gone is
            // dropped.
            if (imgWord != null) {
                if (!mImage.equals("")) {
                    imgWord.setVisibility(View.VISIBLE);
                    txtError.setVisibility(View.GONE);
                    Glide.with(getLifecycleActivity()).load(mImage).centerCrop().into(imgWord);
                    // Saving the URL means the next visit loads it directly and skips the search.
                    // Only words are saved: a phrase's id is not a MyWord id.
                    if (!isPhrase) {
                        DatabaseHelper.getInstance().updateImage(vocabulary.id, mImage);
                    }
                } else {
                    imgWord.setVisibility(View.GONE);
                    // The error text replaces the picture when the search found nothing.
                    txtError.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
