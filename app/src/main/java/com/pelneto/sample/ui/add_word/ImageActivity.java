/*
 * Lets the user pick an image for a word, either from a web image search or from a file on the
 * device, and hands the choice back to the calling activity. onCreate fills the search box from
 * the WORD extra and starts a search. Each search runs in a getData task, which scrapes image
 * links from the result page; the grid then shows those links. Tapping an image returns its link
 * with result code 123. The device button first ensures storage permission, then opens the
 * document picker under request code 76, and the picked file's path is returned with
 * RESULT_CODE_FROM_DEVICE.
 */
package com.pelneto.sample.ui.add_word;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.dialog.DialogUtils;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.ImageFilePath;
import com.pelneto.sample.utils.UIUtils;
import com.pelneto.sample.utils.bottom_dialog.BottomAction;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import net.bohush.geometricprogressview.GeometricProgressView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ImageActivity extends BaseActivity {
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.rcDetail)
    RecyclerView rcDetail;
    private ImageAdapter imageAdapter;
    @BindView(R.id.txt_name)
    EditText txtName;
    /**
     * Points at the results list of the most recently started search task; it is set in
     * onPreExecute and read back in onPostExecute.
     */
    private ArrayList<String> links;
    /**
     * At most one search is live at a time, because startSearch cancels the current one before
     * replacing it.
     */
    private getData searchTask;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Write comes first in this array, so grantResults[0] in onRequestPermissionsResult is the
     * write-permission result.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    @BindView(R.id.progressView)
    GeometricProgressView progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        // The header image is loaded through Picasso, resized to 200 by 350, center-cropped and
        // blurred, with a white placeholder while loading and an overlay colour on error.
        String imagePath = "//android_asset/raw/ic_back.png";
        Uri uri = Uri.fromFile(new File(imagePath));
        Picasso.get().load(uri)
                .placeholder(R.color.white)
                .error(R.color.black_overlay)
                .resize(200, 350)
                .centerCrop()
                .transform(new BlurTransformation(this))
                .into(imgView);
        setupRecycleView();
        String word = getIntent().getStringExtra(MyConstant.WORD);
        txtName.setText(word);
        // Puts the cursor after the prefilled word so typing extends it.
        txtName.setSelection(txtName.getText().length());
        txtName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    UIUtils.hideSoftKeyboard(ImageActivity.this);
                    startSearch(txtName.getText().toString());
                }
                // Returning false leaves the action to the default handling, even when a search
                // was started.
                return false;
            }
        });
        // The first search uses the extra as given; a null extra reaches the task, which then
        // skips URL-encoding.
        startSearch(word);
    }

    /**
     * Cancelling the previous task means it gets onCancelled instead of onPostExecute, so an
     * older, slower request cannot overwrite the grid after a newer query.
     */
    private void startSearch(String query) {
        if (searchTask != null) {
            searchTask.cancel(true);
        }
        searchTask = new getData();
        searchTask.execute(query);
    }

    @Override
    protected void onDestroy() {
        // A search still running is cancelled here so its onPostExecute never touches views of a
        // destroyed activity.
        if (searchTask != null) {
            searchTask.cancel(true);
        }
        super.onDestroy();
    }

    private void setupRecycleView() {
        // Three columns, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rcDetail.setLayoutManager(gridLayoutManager);
        imageAdapter = new ImageAdapter(this, getLayoutInflater(), new ImageAdapter.DrawerListener() {
            @Override
            public void onItemClick(String image, int position) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra(MyConstant.LINK, image);
                // Result code 123 with the tapped image URL under LINK; the activity closes right
                // after.
                setResult(123, returnIntent);
                finish();
            }
        });
        rcDetail.setAdapter(imageAdapter);
    }

    @OnClick(R.id.img_left)
    public void onFinish(View view) {
        finish();
    }

    @OnClick(R.id.img_device)
    public void onDevice(View view) {
        // Both permissions must already be granted; otherwise a request is made, and the picker
        // opens later from onRequestPermissionsResult.
        if (CommonUtil.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && CommonUtil.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Any MIME type is accepted, so the picker is not limited to images.
            intent.setType("*/*");
            startActivityForResult(intent, 76);
        } else {
            verifyStoragePermissions(this);
        }
    }

    /**
     * Returns the absolute path of the public DCIM directory, creating the directory first when it
     * is missing.
     */
    String getGalleryPath() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (!dir.exists()) {
            dir.mkdir();
        }
        String galleryPath = dir.getAbsolutePath();
        return galleryPath;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If data is null, as when the picker is dismissed, nothing is set and this activity stays
        // open.
        if (requestCode == 76) {
            if (data != null) {
                Uri fileUri = data.getData();
                // ImageFilePath turns the picker's content URI into a path string, which is what
                // the caller receives under LINK.
                String path = ImageFilePath.getPath(this, fileUri);

                Intent returnIntent = new Intent();
                returnIntent.putExtra(MyConstant.LINK, path);
                setResult(MyConstant.RESULT_CODE_FROM_DEVICE, returnIntent);
                finish();
            }
        }
    }

    /**
     * Requests both storage permissions together, under REQUEST_EXTERNAL_STORAGE, when either is
     * missing; it does nothing when both are granted.
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have storage permissions
        int permissionWrite = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionRead = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permissionWrite != PackageManager.PERMISSION_GRANTED || permissionRead != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            // Only the first result, the write permission, is checked. A denial shows a warning
            // whose OK closes the activity. A grant, or an empty result array, falls through and
            // opens the same picker as onDevice.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                DialogUtils.showDialogWarning(this, getString(R.string.warining), getString(R.string.the_app_was_not_allowed_to_permission, getString(R.string.permission_storage)), getString(R.string.ok), new DialogUtils.IDialogWarning() {
                    @Override
                    public void onOk() {
                        finish();
                    }
                });
            } else {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                startActivityForResult(intent, 76);
            }
        }
    }

    /**
     * Takes the query as its only parameter and returns up to 21 https image links, or null when
     * the page request fails.
     */
    class getData extends AsyncTask<String, String, List<String>> {
        /**
         * Filled on the background thread; it reaches the adapter through links only once the task
         * completes.
         */
        private final ArrayList<String> results = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the fetch, so onPostExecute can read this task's list
            // back through links.
            links = results;
            progressView.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<String> doInBackground(String... params) {
            String string = params[0];
            Document doc = null;
            try {
                // Form-encodes the query so it fits in the URL, e.g. "red apple" becomes
                // "red+apple".
                String query = string != null ? URLEncoder.encode(string, "UTF-8") : string;
                String url = "https://images.search.yahoo.com/search/images;_ylt=Awr9JhUhiMNejVcAExuJzbkF;_ylu=X3oDMTBsZ29xY3ZzBHNlYwNzZWFyY2gEc2xrA2J1dHRvbg--;_ylc=X1MDOTYwNjI4NTcEX3IDMgRhY3RuA2NsawRjc3JjcHZpZANvdExXdWpFd0xqTEVwOG5HWHIuTnJBQ2ZNVEkxTGdBQUFBQVQ4OFZIBGZyA3NmcARmcjIDc2EtZ3AEZ3ByaWQDBG5fc3VnZwMwBG9yaWdpbgNpbWFnZXMuc2VhcmNoLnlhaG9vLmNvbQRwb3MDMARwcXN0cgMEcHFzdHJsAwRxc3RybAM2BHF1ZXJ5A3BsYW5ldAR0X3N0bXADMTU4OTg3MjY3OQ--?p=" + query + "&fr=sfp&fr2=sb-top-images.search&ei=UTF-8&n=60&x=wrt";
                Log.e("Mira1", "url: " + url);
                doc = Jsoup.connect(url).get();
                // Candidate images are img elements with a data-src attribute; their src attribute
                // is ignored.
                Elements img = doc.select("img[data-src]");
                int count = 0;
                for (Element el : img) {
                    String l = el.attr("data-src");
                    if (!TextUtils.isEmpty(l) && l.contains("https://")) {
                        results.add(l);
                        Log.e("Mira1", "link: " + l);
                        count += 1;
                    }
                    // Stops after the 21st kept link, which fills seven rows of the three-column
                    // grid.
                    if (count == 21) {
                        break;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Any IOException from the request or parse becomes null, which onPostExecute
                // treats as a connection failure.
                return null;
            }
            return results;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(List<String> s) {
            super.onPostExecute(s);
            // progressView can be null once the view bindings are cleared.
            if (progressView != null) {
                progressView.setVisibility(View.GONE);
            }
            // A successful fetch shows the list, even when it is empty. A null result shows a
            // message dialog, and confirming it (b true) closes the activity.
            if (s != null) {
                imageAdapter.setDataSource(links);
            } else {
                BottomAction dialog = DialogFactory.getInstance().showDialogMessage(ImageActivity.this, false, ImageActivity.this.getString(R.string.internet), ImageActivity.this.getString(R.string.internet_message), ImageActivity.this.getString(R.string.okay), null, new DialogFactory.MessageListener() {
                    @Override
                    public void isOK(boolean b) {
                        if (b) {
                            finish();
                        }
                    }
                });
                // Shows the dialog only if the factory did not already display it.
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        }
    }
}
