/*
 * Shows lessons in a one-column grid whose data source is picked by typeData: paged server
 * requests for types 0, 1 and 3, and callback tasks for types 4, 5 and 6. Results from every
 * source go through showData, which fills AdapterFriend through the EndlessRecyclerAdapter wrapper
 * and tells the wrapper whether more pages exist. When the list end is reached,
 * onLoadMoreRequested advances currentPage, and the page dialog can jump straight to a chosen
 * page. The options menu offers the page picker or a bulk delete, depending on the type. Tapping a
 * row opens the ZGallery viewer.
 */
package com.pelneto.sample.gallery.activities;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.TopicFavouriteTask;
import com.pelneto.sample.asyntask.TopicNewTask;
import com.pelneto.sample.asyntask.TopicSaveInternal;
import com.pelneto.sample.asyntask.TopicShuffleTask;
import com.pelneto.sample.asyntask.TopicWithPageTask;
import com.pelneto.sample.base.EndlessRecyclerAdapter;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.gallery.ZGallery;
import com.pelneto.sample.gallery.adapters.AdapterFriend;
import com.pelneto.sample.gallery.adapters.PageAdapter;
import com.pelneto.sample.gallery.adapters.listeners.GridClickListener;
import com.pelneto.sample.gallery.entities.ZColor;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;
import com.pelneto.sample.utils.bottom_dialog.BottomDialog;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Acts as the row click listener for AdapterFriend and as the load-more listener for the endless
 * wrapper, so both adapters call back into this activity.
 */
public final class ZGridActivity extends BaseActivity
        implements GridClickListener, EndlessRecyclerAdapter.RequestToLoadMoreListener {
    private AdapterFriend friendAdapter;
    private EndlessRecyclerAdapter endlessRecyclerAdapter;
    private RecyclerView mRecyclerView;
    private TextView txtEmpty;
    private BottomDialog pageDialog;
    /**
     * Set from the server's next-page flag; onLoadMoreRequested only fetches while it is true, and
     * it is also forwarded to the gallery.
     */
    private boolean isNext = false;
    /**
     * Null until onCreateOptionsMenu runs, so data callbacks that may finish earlier must check it
     * before use.
     */
    private MenuItem mnuPage;
    private MenuItem mnuDelete;

    @Override
    protected int getResourceLayoutId() {
        return R.layout.activity_grid;
    }

    /**
     * The grid has a single column, so it lays rows out like a vertical list; the endless wrapper
     * owns the RecyclerView and AdapterFriend is reached through getWrappedAdapter.
     */
    @Override
    protected void afterInflation() {
        txtEmpty = findViewById(R.id.txt_empty);

        mRecyclerView = findViewById(R.id.recyclerView);
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(manager);
        friendAdapter = new AdapterFriend(this, getLayoutInflater(), typeData, this);
        endlessRecyclerAdapter = new EndlessRecyclerAdapter(this, friendAdapter, this);
        mRecyclerView.setAdapter(endlessRecyclerAdapter);
        switch (typeData) {
            case MyConstant.UPDATE:
                executeTopicNewTask();
                break;
            case MyConstant.SHOW_ALL:
            case MyConstant.VIEW:
                // Types 0 and 3 start from the page held in currentPage.
                executeTopicWithPageTask(currentPage);
                break;
            case MyConstant.RANDOM:
                new TopicShuffleTask(new TopicShuffleTask.CallBackTask() {
                    @Override
                    public void value(ArrayList<Lesson> topics, boolean isErrorCon) {
                        if (isErrorCon) {
                            if (!isFinishing()) {
                                DialogFactory.getInstance().showInformDialog(ZGridActivity.this, getResources().getString(R.string.connection_error));
                            }
                        } else {
                            imageURLs = topics;
                            // Passing false tells the endless wrapper there is nothing more to
                            // load, so these sources show one batch only.
                            showData(topics, false);
                        }
                    }
                });
                break;
            case MyConstant.SAVE:
                new TopicSaveInternal(this, new TopicSaveInternal.CallBackTask() {
                    @Override
                    public void value(ArrayList<Lesson> fileDownloads) {
                        imageURLs = fileDownloads;
                        showData(fileDownloads, false);
                        // The data can arrive after the menu was built, so the delete item's
                        // visibility is updated here as well as in onCreateOptionsMenu.
                        if(mnuDelete!=null){
                            mnuDelete.setVisible(imageURLs != null && imageURLs.size() > 0);
                        }
                    }
                });
                break;
            case MyConstant.FAVOURITE:
                new TopicFavouriteTask(new TopicFavouriteTask.CallBackTask() {
                    @Override
                    public void value(ArrayList<Lesson> fileDownloads) {
                        imageURLs = fileDownloads;
                        showData(fileDownloads, false);
                    }
                });
                break;
        }
    }

    /**
     * Requests the page currently held in currentPage; on success the batch is shown with no
     * further pages signalled. "New" leaves the saved quote page alone.
     */
    private void executeTopicNewTask() {
        new TopicNewTask(currentPage, new TopicNewTask.CallBackTask() {
            @Override
            public void value(ArrayList<Lesson> topics, boolean isErrorCon) {
                if (isErrorCon) {
                    // Skips the dialog while the activity is finishing, so no dialog is shown for
                    // a closing window.
                    if (!isFinishing()) {
                        DialogFactory.getInstance().showInformDialog(ZGridActivity.this, getResources().getString(R.string.connection_error));
                    }
                } else {
                    showData(topics, false);
                }
            }
        });
    }


    private void executeTopicWithPageTask(int page) {
        // currentPage is updated before the request so that showData's page-1 check and the saved
        // page both refer to the requested page.
        currentPage = page;
        new TopicWithPageTask(currentPage, new TopicWithPageTask.CallBackTask() {
            @Override
            public void value(ArrayList<Lesson> topics, boolean isErrorCon, boolean nextPage) {
                // Stored even on a connection error, so a failed request also decides whether
                // later load-more calls proceed.
                isNext = nextPage;
                if (isErrorCon) {
                    if (!isFinishing()) {
                        DialogFactory.getInstance().showInformDialog(ZGridActivity.this, getResources().getString(R.string.connection_error));
                    }
                } else {
                    SharePreUtils.saveCurrentPageQuote(ZGridActivity.this, currentPage);
                    showData(topics, isNext);
                }
            }
        });
    }

    /**
     * Delete is offered only for saved items (5) and favourites (6) and only when the list is
     * non-empty, and for favourites only when isRandom is false; the page picker is hidden for
     * types 1, 4, 5 and 6.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_grid, menu);
        mnuPage = menu.findItem(R.id.mnuPage);
        mnuDelete = menu.findItem(R.id.mnuDelete);
        switch (typeData) {
            case MyConstant.SAVE:
                mnuPage.setVisible(false);
                mnuDelete.setVisible(imageURLs != null && imageURLs.size() > 0);
                break;
            case MyConstant.FAVOURITE:
                mnuPage.setVisible(false);
                mnuDelete.setVisible(imageURLs != null && imageURLs.size() > 0 && !isRandom);
                break;
            default:
                mnuDelete.setVisible(false);
                if (typeData == MyConstant.RANDOM) {
                    mnuPage.setVisible(false);
                } else {
                    mnuPage.setVisible(typeData != MyConstant.UPDATE);
                }
                break;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The media player's position is returned with result code 300; any exception from the
        // player is ignored so that back navigation still happens.
        if (item.getItemId() == android.R.id.home) {
            try {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("Sound", Application.mediaPlayer.getCurrentPosition());
                setResult(300, resultIntent);
            } catch (Exception e) {
            }
            onBackPressed();
        } else if (item.getItemId() == R.id.mnuPage) {
            int totalPages = SharePreUtils.getTotalEnglishQuoteLesson(this);
            // The page count rounds up, 20 a page: for example 45 lessons gives pages 1 to 3.
            showDialogPage((totalPages + 19) / 20);

        } else if (item.getItemId() == R.id.mnuDelete) {
            showDialogConfirmDelete();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showDialogConfirmDelete() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.bottomdialog_message_layout, null);
        final Button btnCancel = customView.findViewById(R.id.btnCancel);
        final Button btnOK = customView.findViewById(R.id.btnOK);
        TextView txtMsg = customView.findViewById(R.id.txt_msg);
        String msg = getString(R.string.str_delete_confirm_favourite_msg);
        txtMsg.setText(typeData == MyConstant.SAVE ? getString(R.string.str_delete_confirm_save_msg) : msg);

        // This local dialog shadows the field, so the field still holds only the page-picker
        // dialog.
        final BottomDialog pageDialog = new BottomDialog.Builder(this)
                .setCustomView(customView)
                .show();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageDialog != null && !isFinishing()) {
                    pageDialog.dismiss();
                }
            }
        });

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeData == MyConstant.FAVOURITE) {
                    ContentValues newValues = new ContentValues();
                    newValues.put("favourite", false);
                    // With a null where clause every row of topic_quote has favourite set to
                    // false, not only the rows shown.
                    int row = Application.database.update("topic_quote", newValues, null, null);
                    if (row != -1) {
                        ((AdapterFriend) endlessRecyclerAdapter.getWrappedAdapter()).getDataSource().clear();
                        ((AdapterFriend) endlessRecyclerAdapter.getWrappedAdapter()).notifyDataSetChanged();
                        mnuDelete.setVisible(false);
                    }
                } else if (typeData == MyConstant.SAVE) {
                    // For saved items the files are removed first and then the displayed list is
                    // emptied the same way.
                    CommonUtil.deleteAllFileSave(getBaseContext());
                    ((AdapterFriend) endlessRecyclerAdapter.getWrappedAdapter()).getDataSource().clear();
                    ((AdapterFriend) endlessRecyclerAdapter.getWrappedAdapter()).notifyDataSetChanged();
                    mnuDelete.setVisible(false);
                }
                if (pageDialog != null && !isFinishing()) {
                    pageDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onClick(int pos) {
        // The gallery gets a copy of the current rows, except for type 5, where it is given an
        // empty list.
        ArrayList<Lesson> lessons = new ArrayList<>();
        if (typeData != MyConstant.SAVE) {
            lessons.addAll(((AdapterFriend) endlessRecyclerAdapter.getWrappedAdapter()).getDataSource());
        }
        ZGallery.with(ZGridActivity.this, lessons)
                .setToolbarTitleColor(ZColor.WHITE)
                .setToolbarColorResId(toolbarColorResId)
                .setSelectedImgPosition(pos)
                .setTitle("")
                .isNext(isNext)
                .setCurrentPage(currentPage)
                .setTypeData(typeData)
                .show();
        // The tapped position is stored after the gallery is launched.
        SharePreUtils.saveLastPosition(this, pos);
    }

    /**
     * Builds pages 1 to totalPage in a six-column grid and scrolls to the page saved in
     * preferences; the dialog is kept in the field so the item click can dismiss it.
     */
    private void showDialogPage(int totalPage) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.bottomdialog_page_layout, null);
        final RecyclerView rcPage = customView.findViewById(R.id.rcPage);
        List<Integer> list = nums(totalPage);
        rcPage.setLayoutManager(new GridLayoutManager(ZGridActivity.this, 6));
        PageAdapter pageAdapter = new PageAdapter(ZGridActivity.this, getLayoutInflater(), new GridClickListener() {
            @Override
            public void onClick(int pos) {
                // For paged types the current rows are cleared and the chosen page is fetched,
                // which also makes it the new currentPage.
                if (typeData == MyConstant.SHOW_ALL || typeData == MyConstant.VIEW) {
                    ((AdapterFriend) endlessRecyclerAdapter.getWrappedAdapter()).getDataSource().clear();
                    executeTopicWithPageTask(list.get(pos));
                }
                if (pageDialog != null && !isFinishing()) {
                    pageDialog.dismiss();
                }
            }
        });
        rcPage.setAdapter(pageAdapter);
        pageAdapter.setDataSource(list);
        rcPage.smoothScrollToPosition(getIndexPage(list, SharePreUtils.getCurrentPageQuote(this)));
        pageDialog = new BottomDialog.Builder(ZGridActivity.this)
                .setTitle(getString(R.string.str_choose_page))
                .setCustomView(customView)
                .show();
    }

    // Position of the given page number in the list, or 0 if it is not there
    private int getIndexPage(List<Integer> list, int total) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == total) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns 1 through end inclusive; an end below 1 gives an empty list.
     */
    private List<Integer> nums(int end) {
        List<Integer> list = new ArrayList<>();
        for (int i = 1; i <= end; i++) {
            list.add(i);
        }
        return list;
    }

    /**
     * Each time the activity returns to the foreground, the shared media player is started or
     * paused to match the sound preference.
     */
    @Override
    protected void onResume() {
        super.onResume();
        startMediaPlayer();
    }

    private void startMediaPlayer() {
        try {
            if (SharePreUtils.getSoundQuote(this)) {
                Application.mediaPlayer.start();
            } else {
                Application.mediaPlayer.pause();
            }
        } catch (Exception e) {
            Log.e("Dev LOI 3", e.toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only result code 300 with an intent replaces imageURLs with the list the opened screen
        // sent back under "List".
        if (intent != null && resultCode == 300) {
            imageURLs = intent.getParcelableArrayListExtra("List");
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page counter is advanced before dispatch; types 0 and 3 then fetch that page
        // through executeTopicWithPageTask, type 1 fetches through executeTopicNewTask, other
        // types do nothing.
        if (isNext) {
            currentPage++;
            switch (typeData) {
                case MyConstant.SHOW_ALL:
                case MyConstant.VIEW:
                    executeTopicWithPageTask(currentPage);
                    break;
                case MyConstant.UPDATE:
                    executeTopicNewTask();
                    break;
            }
        }
    }

    /**
     * Fetches one page of lessons of a given type from the SOAP service on a background thread and
     * shows it on the main thread.
     */
    private class TopicTaskWithType extends AsyncTask<Integer, Void, ArrayList<Lesson>> {
        private boolean isErrorCon = false;
        private String type;

        TopicTaskWithType(String type) {
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Lesson> doInBackground(Integer... params) {
            ArrayList<Lesson> list = new ArrayList<>();
            try {
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "getTopicEnglishsWithPageAndType";
                String URL = "http://webservice-host.example/webservice.asmx?WSDL";
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("page", params[0]);
                request.addProperty("type", type);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // Sets the .NET encoding flag, and the SOAP action sent is the namespace followed
                // by the method name.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
                androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
                SoapObject response = (SoapObject) envelope.getResponse();
                if (response != null) {
                    // This writes the activity's isNext from the background thread; onPostExecute
                    // then reads it on the main thread.
                    isNext = Boolean.valueOf(response.getPropertyAsString("isNext"));
                    SoapObject soapTopics = (SoapObject) response.getProperty("topics");

                    for (int i = 0; i < soapTopics.getPropertyCount(); i++) {
                        SoapObject soapTopic = (SoapObject) soapTopics.getProperty(i);
                        Lesson lesson = new Lesson();
                        lesson.id = Integer.valueOf(soapTopic.getPropertyAsString("id"));
                        lesson.name = soapTopic.getPropertyAsString("image");
                        try {
                            // A topic without a type property falls back to "1".
                            lesson.type = soapTopic.getPropertyAsString("type");
                        } catch (Exception ss) {
                            lesson.type = "1";
                        }
                        list.add(lesson);
                    }
                } else {
                    // A null response returns null, which showData treats as an empty result.
                    return null;
                }
            } catch (Exception e) {
                Log.e("LOI 6", e.toString());
                // Any failure flags a connection error and returns whatever lessons were parsed
                // before it.
                isErrorCon = true;
            }
            return list;
        }

        @Override
        protected void onPostExecute(ArrayList<Lesson> list) {
            super.onPostExecute(list);
            if (isErrorCon) {
                DialogFactory.getInstance().showInformDialog(ZGridActivity.this, getResources().getString(R.string.connection_error));
            } else {
                ((AdapterFriend) endlessRecyclerAdapter.getWrappedAdapter()).getDataSource().clear();
                showData(list, isNext);
            }
        }
    }

    /**
     * Sets the page item's title to the fixed label followed by the page number.
     */
    private void setTitleMenuItem(int currentPage) {
        SpannableString s = new SpannableString("Trang " + currentPage);
        s.setSpan(new ForegroundColorSpan(Color.RED), 0, s.length(), 0);
        mnuPage.setTitle(s.toString());
    }

    /**
     * A null or empty batch only tells the wrapper there is nothing more to load. Page 1 replaces
     * the adapter's rows and later pages append to them. For example, with currentPage 3 the batch
     * is added after the earlier pages, and onDataReady(isNext) tells the wrapper whether to ask
     * again.
     */
    public void showData(ArrayList<Lesson> list, boolean isNext) {
        try {
            if (list == null || list.size() == 0) {
                endlessRecyclerAdapter.onDataReady(false);
                return;
            }
            if (currentPage == 1) {
                ((AdapterFriend) endlessRecyclerAdapter.getWrappedAdapter()).setDataSource(list);
            } else {
                ((AdapterFriend) endlessRecyclerAdapter.getWrappedAdapter()).appendItems(list);
            }
            endlessRecyclerAdapter.onDataReady(isNext);
        } catch (Exception ss) {
            Toast.makeText(this, R.string.str_category_error_meg, Toast.LENGTH_LONG).show();
            Log.e("Dev LOI", "ZGridActivity - showData");
        }
    }
}
