/*
 * Shows one vocabulary entry as a pager page. work() reads the entry from the fragment arguments,
 * and initControl fills the bound views, hiding each section whose field is null or empty. A
 * stored image is loaded through Glide into target. When there is no stored image, or the load
 * fails, the getData task scrapes an image search page for the first https link. On success the
 * task shows that image and writes the link back to the MyWord table. The bound view fields are
 * nulled when bindings are cleared, which is why the asynchronous callbacks check imgWord before
 * touching views.
 */
package com.pelneto.sample.ui.live_show.fragment;

import android.content.ContentValues;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.model.Vocabulary;

import java.io.IOException;
import java.net.URLEncoder;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ItemLiveShowFragment extends BaseFragment {

    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_example)
    TextView txtExample;
    @BindView(R.id.txt_mean_of_example)
    TextView txtMeanOfExample;
    @BindView(R.id.txt_spell)
    TextView txtSpell;
    @BindView(R.id.img_word)
    ImageView imgWord;
    @BindView(R.id.txt_mean)
    TextView txtMean;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.txt_category)
    TextView txtCategory;
    @BindView(R.id.layout_mean_example)
    LinearLayout layoutMeanExample;
    @BindView(R.id.layout_example)
    LinearLayout layoutExample;
    @BindView(R.id.txt_your_mean)
    TextView txtYourMean;
    private TextToSpeech textToSpeech;
    /**
     * Set in work() from the arguments, then read by initControl, the load-failure callback and
     * updateImage.
     */
    private Vocabulary vocabulary;

    public TextView getTxtName() {
        return txtName;
    }

    public TextView getTxtExample() {
        return txtExample;
    }

    public TextView getTxtMeanOfExample() {
        return txtMeanOfExample;
    }

    public TextView getTxtSpell() {
        return txtSpell;
    }

    public ImageView getImgWord() {
        return imgWord;
    }

    public TextView getTxtMean() {
        return txtMean;
    }
public TextView getTxtYourMean() {
        return txtYourMean;
    }

    public TextView getTxtError() {
        return txtError;
    }

    public TextView getTxtCategory() {
        return txtCategory;
    }

    public LinearLayout getLayoutMeanExample() {
        return layoutMeanExample;
    }

    public LinearLayout getLayoutExample() {
        return layoutExample;
    }
    

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The word travels in the arguments bundle under MyConstant.WORD, so work() can read it back
     * even after the fragment is recreated from saved state.
     */
    public static ItemLiveShowFragment newInstance(int page, Vocabulary word){
        ItemLiveShowFragment fragment = new ItemLiveShowFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(MyConstant.WORD, word);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void work() {
        super.work();
        vocabulary = getArguments().getParcelable(MyConstant.WORD);
        initControl();
    }

    /**
     * Does nothing unless there is an entry and the fragment is attached to an activity, since
     * Glide and the resources lookup need the activity.
     */
    private void initControl() {
        if (vocabulary != null && getLifecycleActivity() != null) {
            txtName.setText(vocabulary.name);
            txtCategory.setText("- " + getCategoryNameFromId(vocabulary.category));
            if (vocabulary.mean != null && !vocabulary.mean.isEmpty()) {
                txtMean.setText(vocabulary.mean);
                txtMean.setVisibility(View.VISIBLE);
            } else {
                txtMean.setVisibility(View.GONE);
            }

            if (vocabulary.your_mean != null && !vocabulary.your_mean.isEmpty()) {
                txtYourMean.setText(vocabulary.your_mean);
                txtYourMean.setVisibility(View.VISIBLE);
            } else {
                txtYourMean.setVisibility(View.GONE);
            }

            if (vocabulary.spell != null && !vocabulary.spell.isEmpty()) {
                String str = "";
                str += !TextUtils.isEmpty(vocabulary.spell) ? "" + vocabulary.spell : "";
                txtSpell.setText(str);
                txtSpell.setVisibility(View.VISIBLE);
            } else {
                txtSpell.setVisibility(View.GONE);
            }

            // The whole example row is toggled, not just its text, so an empty example leaves no
            // blank label behind.
            if (vocabulary.example1 != null && !vocabulary.example1.isEmpty()) {
                txtExample.setText(vocabulary.example1);
                layoutExample.setVisibility(View.VISIBLE);
            } else {
                layoutExample.setVisibility(View.GONE);
            }

            if (vocabulary.mean_example1 != null && !vocabulary.mean_example1.isEmpty()) {
                txtMeanOfExample.setText(vocabulary.mean_example1);
                layoutMeanExample.setVisibility(View.VISIBLE);
            } else {
                layoutMeanExample.setVisibility(View.GONE);
            }

            if (vocabulary.image != null && !vocabulary.image.isEmpty()) {
                // Relative names are resolved against the server; full URLs and local files load directly
                if (!vocabulary.image.contains("http") && !vocabulary.image.contains("/storage/emulated/0/")) {
                    // For example, "cat.png" loads from MyConstant.LINK_VIEW + "cat.png", while
                    // any value containing "http" or the external storage path loads unchanged.
                    Glide.with(getLifecycleActivity()).load(MyConstant.LINK_VIEW + vocabulary.image).into(target);
                } else {
                    Glide.with(getLifecycleActivity()).load(vocabulary.image).into(target);
                }
            } else {
                // With no stored image, the entry's name becomes the search query.
                new getData().execute(vocabulary.name);
            }
        }
    }

    private void isEnableControl(boolean isEnable) {
        txtExample.setEnabled(isEnable);
        txtMeanOfExample.setEnabled(isEnable);
    }

    /**
     * Glide delivers the resource untyped, so it is cast to Drawable. It is applied only while
     * imgWord is still bound, because the load can finish after the views are released.
     */
    SimpleTarget target = new SimpleTarget() {
        @Override
        public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
            Drawable drawable = (Drawable) resource;
            if (drawable != null) {
                if (imgWord != null) {
                    imgWord.setImageDrawable(drawable);
                }
            }
        }

        // A failed load falls back to the web search, but only while the views are still bound,
        // since the task's callbacks write to them.
        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            if (imgWord != null) {
                new getData().execute(vocabulary.name);
            }
        }
    };

    // Searches an image for the word and returns the first https link, or "" if none is found
    class getData extends AsyncTask<String, String, String> {

        /**
         * Runs on the main thread before the search starts; it hides the image slot so the
         * previous or empty image isn't shown while waiting.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            imgWord.setVisibility(View.GONE);
        }

        /**
         * The word is URL-encoded as UTF-8, so spaces and non-ASCII letters survive in the p query
         * parameter. Only img elements carrying a data-src attribute are scanned, in page order.
         * Any IOException is printed and ends in the empty-string result.
         */
        @Override
        protected String doInBackground(String... strings) {
            String q = strings[0];
            try {
                Elements images = Jsoup.connect("https://images.search.yahoo.com/search/images;_ylt=Awr9JhUhiMNejVcAExuJzbkF;_ylu=X3oDMTBsZ29xY3ZzBHNlYwNzZWFyY2gEc2xrA2J1dHRvbg--;_ylc=X1MDOTYwNjI4NTcEX3IDMgRhY3RuA2NsawRjc3JjcHZpZANvdExXdWpFd0xqTEVwOG5HWHIuTnJBQ2ZNVEkxTGdBQUFBQVQ4OFZIBGZyA3NmcARmcjIDc2EtZ3AEZ3ByaWQDBG5fc3VnZwMwBG9yaWdpbgNpbWFnZXMuc2VhcmNoLnlhaG9vLmNvbQRwb3MDMARwcXN0cgMEcHFzdHJsAwRxc3RybAM2BHF1ZXJ5A3BsYW5ldAR0X3N0bXADMTU4OTg3MjY3OQ--?p=" + URLEncoder.encode(String.valueOf(q), "UTF-8") + "&fr=sfp&fr2=sb-top-images.search&ei=UTF-8&n=60&x=wrt").get()
                        .select("img[data-src]");
                for (Element element : images) {
                    String link = element.attr("data-src");
                    if (!TextUtils.isEmpty(link) && link.contains("https://")) {
                        return link;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        /**
         * Runs on the main thread. An empty result shows the error text in place of the image,
         * while a found link is displayed center-cropped and then persisted.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (imgWord != null) {
                Log.e("Image link", s);
                if (!s.equals("")) {
                    imgWord.setVisibility(View.VISIBLE);
                    txtError.setVisibility(View.GONE);
                    Glide.with(getContext()).load(s).centerCrop().into(imgWord);
                    //Update dữ liệu về database
                    updateImage(s);
                } else {
                    imgWord.setVisibility(View.GONE);
                    txtError.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Writes the link into the image column of the MyWord row whose id matches the entry. Once the
     * entry is read again with this value, initControl loads it directly because it contains
     * "http".
     */
    private void updateImage(String link) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("image", link);
        Application.database.update("MyWord", contentValues, " id = ? ", new String[]{vocabulary.id + ""});
    }

    /**
     * Indexes R.array.array_category by id. An id equal to or beyond the array length returns
     * null, and a negative id throws ArrayIndexOutOfBoundsException.
     */
    public String getCategoryNameFromId(int id) {
        String[] resources = getResources().getStringArray(R.array.array_category);
        if (id < resources.length) {
            return resources[id];
        }
        return null;
    }

    /**
     * This layout must contain every id bound in the view binding, or binding throws on the first
     * missing one.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_show_item;
    }

    /**
     * Clicks on the example and its meaning reach this method through the binding's debounced
     * listeners.
     */
    @OnClick({R.id.txt_example, R.id.txt_mean_of_example})
    public void onClick(View v) {
    }

}
