/*
 * Shows a dictionary entry for a word inside an embedded web container. The word comes either from
 * the Vocabulary parcel in the fragment arguments when work() runs, or from updateWeView(name). In
 * both cases a DictionaryVocabularyTask is built with this fragment as its listener. Its result()
 * callback hands the returned string to loadWebView, which loads that string as a URL.
 */
package com.pelneto.sample.ui.add_word;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.BindView;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.DictionaryVocabularyTask;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.utils.UnsupportedProtcolInterceptor;
import com.pelneto.sample.utils.webview.LxWebContainerView;
import com.pelneto.sample.utils.webview.WebViewStateListener;

public class EnglishMeanFragment extends BaseFragment implements DictionaryVocabularyTask.DictionaryVocabularyTaskListener {
    @BindView(R.id.webView)
    LxWebContainerView webContainerView;
    /**
     * Holds the latest task; each new word replaces the reference.
     */
    private DictionaryVocabularyTask dictionaryVocabularyTask;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_english_word;
    }

    @Override
    protected void work() {
        super.work();
        Bundle bundle = getArguments();
        if (bundle != null) {
            Vocabulary vocabulary = bundle.getParcelable(MyConstant.TOPIC);
            if (vocabulary != null) {
                // Nothing is requested when the arguments or the parcel are missing; the page then
                // waits for updateWeView.
                dictionaryVocabularyTask = new DictionaryVocabularyTask(vocabulary.name, this);
            }
        }
    }

    public void updateWeView(String name) {
        dictionaryVocabularyTask = new DictionaryVocabularyTask(name, this);
    }

    private void loadWebView(String description) {
        // The field is null whenever the view is not bound, and a result that arrives then is
        // dropped without loading.
        if(webContainerView != null) {
            // An interceptor and a state listener are added once per bound view, so repeated loads
            // reuse them.
            boolean firstLoad = webContainerView.getTag(R.id.webView) == null;
            if (firstLoad) {
                // The tag lives on the view itself, so a newly inflated container starts untagged
                // and gets its own interceptor and listener.
                webContainerView.setTag(R.id.webView, Boolean.TRUE);
                webContainerView.addLoadingInterceptor(new UnsupportedProtcolInterceptor(getLifecycleActivity()));
            }
            webContainerView.loadUrl(description);
            if (firstLoad) webContainerView.addOnWebViewStateListener(new WebViewStateListener() {
                @Override
                public void onStartLoading(String url, Bitmap favicon) {

                }

                @Override
                public void onFinishLoaded(String url) {

                }

                @Override
                public void onError(int errorCode, String description, String failingUrl) {
                    // Only errors are acted on: the code is logged and the user sees a long toast,
                    // while the other callbacks are left empty.
                    Log.e("Mirela", "code: " + errorCode);
                    Toast.makeText(getLifecycleActivity(), R.string.message_link_died, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {

                }
            });
        }
    }

    @Override
    public void result(String value) {
        loadWebView(value);
    }
}
