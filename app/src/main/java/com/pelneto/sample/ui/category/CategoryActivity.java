/*
 * Shows the user's vocabulary categories in a three-column grid, with a search box over all
 * vocabulary and floating buttons to add, delete or learn categories and to open settings. The
 * categories list is the shared state: each reload's listener clears it first and refills it
 * afterwards, and the grid adapter is pointed at it. Taps and long presses on grid cells arrive
 * through RecyclerTouchListener, and each mark toggle leads to deleteItem. deleteItem switches the
 * add button between its ADD and DELETE tags by whether any category is marked. addCategory reads
 * that tag to choose between the name dialog and the delete confirmation.
 */
package com.pelneto.sample.ui.category;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.AddCategoryTask;
import com.pelneto.sample.asyntask.LoadCategoryVocabulary;
import com.pelneto.sample.asyntask.SearchTask;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.dialog.InformCategoryDialog;
import com.pelneto.sample.model.CategoryVocabulary;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.ui.favourite.FavouriteActivity;
import com.pelneto.sample.ui.setting.SettingActivity;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;
import com.pelneto.sample.utils.bottom_dialog.BottomDialog;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends BaseActivity implements LoadCategoryVocabulary.LoadCategoryVocabularyListener {
    private CategoryAdapter adapter;
    private SearchAdapter searchAdapter;

    private BottomDialog bottomDialog = null;
    private BottomSheetBehavior mBehavior;
    /**
     * Backing list handed to the adapter and cleared and refilled in place on every reload, so
     * positions reported by grid touches index into it and go stale while a reload is running.
     */
    private List<CategoryVocabulary> categories = new ArrayList<>();

    @BindView(R.id.rcDetail)
    RecyclerView rcDetail;
    @BindView(R.id.img_view)
    ImageView imgView;

    @BindView(R.id.fab_add_new)
    FloatingActionButton fabButton;

    @BindView(R.id.layout_learn_word)
    LinearLayout layoutLearnVocabulary;

    @BindView(R.id.txt_add_title)
    TextView txtAddTitle;

    @BindView(R.id.fakeShadow)
    View fakeShadow;

    @BindView(R.id.bottomSheet)
    View mBottomSheet;
    @BindView(R.id.tv_positive)
    TextView tvPosition;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.et_add_category)
    EditText etAddCategory;

    @BindView(R.id.et_search)
    AutoCompleteTextView etSearch;


    private View customAddGroupView;
    private ItemTouchHelper mItemTouchHelper;
    @BindView(R.id.layout_main)
    LinearLayout layoutMain;
    /**
     * Filled by SearchTask and null until that task finishes; item clicks in the search box read
     * from it by dropdown position.
     */
    private ArrayList<Vocabulary> vocabularySearchList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        setBackgroundBlueColor(imgView, "ic_back.png");
        setupRecycleView();
        showInformDialog();
        // The search box stays disabled until the vocabulary list arrives, then gets a
        // SearchAdapter that starts suggesting after one typed character.
        new SearchTask(new SearchTask.SearchTaskListener() {
            @Override
            public void onPreExecute() {
                etSearch.setEnabled(false);
            }

            @Override
            public void onPostExecute(ArrayList<Vocabulary> vocabularies) {
                vocabularySearchList = vocabularies;
                // The view bindings set etSearch to null when cleared, so this late callback
                // checks it before touching the box.
                if (etSearch != null) {
                    etSearch.setEnabled(true);
                    searchAdapter = new SearchAdapter(CategoryActivity.this, R.layout.item_search, vocabularySearchList);
                    etSearch.setAdapter(searchAdapter);
                    etSearch.setThreshold(1);
                }
            }
        });
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The hint is hidden while the box has focus and restored when focus leaves.
                if (hasFocus) {
                    etSearch.setHint("");
                } else
                    etSearch.setHint(R.string.seach);
            }
        });
        etSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens DetailActivity with the chosen vocabulary's id under TOPIC_ID, then
                // empties the box and drops focus so it returns to its idle hint.
                Vocabulary vocabulary = vocabularySearchList.get(position);
                Intent intent = new Intent(getApplicationContext(), DetailActivity.class);
                intent.putExtra(MyConstant.TOPIC_ID, vocabulary.id);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityForResultWithAds(intent);
                etSearch.setText("");
                etSearch.setHint(R.string.seach);
                etSearch.clearFocus();
            }
        });
    }


    /**
     * Asks for a new category name, prefilled with the clipboard text, and runs AddCategoryTask on
     * it. The task returns the name and an image index, which become the new category's name and
     * image. A name already in the database only shows a toast. Otherwise the row is inserted, and
     * if the insert returns an id other than -1, the item is appended one second later and the
     * whole list is reloaded.
     */
    private void setupAddGroupDialog() {
        DialogFactory.getInstance().showInputDialog(this, getString(R.string.add_word), getString(R.string.add_word_description),
                getString(R.string.str_cancel), CommonUtil.getClipboard(CategoryActivity.this), new DialogFactory.InputListener() {
                    @Override
                    public void onValue(String text) {
                        if (text != null) {
                            new AddCategoryTask(text, new AddCategoryTask.AddCategoryTaskListener() {
                                @Override
                                public void onPreExecute() {

                                }

                                @Override
                                public void onPostExecute(String name, String index) {
                                    CategoryVocabulary categoryVocabulary = new CategoryVocabulary();
                                    categoryVocabulary.name = name;
                                    categoryVocabulary.image = index;
                                    // Duplicate check by name comes before the insert, so an
                                    // existing name never adds a second row.
                                    if (!DatabaseHelper.getInstance().checkCategoryExist(categoryVocabulary.name)) {
                                        long id = DatabaseHelper.getInstance().addCategoryVocabulary(categoryVocabulary);
                                        if (id != -1) {
                                            // Runs one second later on the main looper, the thread
                                            // where the adapter and the categories list are
                                            // changed.
                                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    adapter.appendItem(categoryVocabulary);

                                                    // Reloads with true for isInsert; when the callback
                                                    // reports isInsert, it opens FavouriteActivity with
                                                    // categories.get(0), the first row of the reloaded
                                                    // list.
                                                    new LoadCategoryVocabulary(true, new LoadCategoryVocabulary.LoadCategoryVocabularyListener() {
                                                        @Override
                                                        public void onPreExecute() {
                                                            // Cleared before loading so the addAll below
                                                            // replaces the list instead of appending to it.
                                                            categories.clear();
                                                        }

                                                        @Override
                                                        public void onPostExecute(List<CategoryVocabulary> vocabularyList, boolean isInsert) {
                                                            categories.addAll(vocabularyList);
                                                            adapter.setDataSource(categories);
                                                            deleteItem();
                                                            if (isInsert) {
                                                                Intent intent = new Intent(CategoryActivity.this, FavouriteActivity.class);

                                                                Bundle bundle = new Bundle();
                                                                List<CategoryVocabulary> list = new ArrayList<>();
                                                                list.add(categories.get(0));
                                                                bundle.putParcelableArrayList(MyConstant.CATEGORY, (ArrayList<? extends Parcelable>) list);
                                                                intent.putExtras(bundle);
                                                                startActivityForResultWithAds(intent);
                                                            }
                                                        }
                                                    });
                                                }
                                            }, 1000);

                                        }
                                    } else {
                                        Toast.makeText(CategoryActivity.this, R.string.str_group_exist, Toast.LENGTH_LONG).show();
                                    }
                                }
                            });

                        }
                    }

                }).show();
    }

    /**
     * Shows the info dialog only while the stored flag is false. The dialog's boolean answer is
     * saved as that flag, so answering true keeps it from showing on later launches.
     */
    private void showInformDialog() {
        if (!SharePreUtils.isShowInformDialog(this)) {
            InformCategoryDialog addGroupWordDialog = new InformCategoryDialog(this, getString(R.string.inform_message), new InformCategoryDialog.DialogMessageListener() {
                @Override
                public void returnCategoryName(boolean category) {
                    SharePreUtils.setShowInformDialog(CategoryActivity.this, category);
                }

            });
            addGroupWordDialog.show();
        }
    }

    /**
     * Sets up the three-column vertical grid. The adapter's DrawerListener opens FavouriteActivity
     * with no extras. The touch listener added below handles taps according to the button mode and
     * passes the tapped category.
     */
    private void setupRecycleView() {
        GridLayoutManager manager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        rcDetail.setLayoutManager(manager);

        adapter = new CategoryAdapter(this, getLayoutInflater(), new CategoryAdapter.DrawerListener() {
            @Override
            public void onItemClick(CategoryVocabulary topic, int pos) {
                Intent intent = new Intent(CategoryActivity.this, FavouriteActivity.class);
                startActivityForResultWithAds(intent);
            }

            @Override
            public void onItemLongClick(CategoryVocabulary topic, int pos) {

            }

        });
        rcDetail.setAdapter(adapter);

        rcDetail.addOnItemTouchListener(new CategoryActivity.RecyclerTouchListener(this,
            rcDetail, new CategoryActivity.ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                // deleteItem sets this tag; in DELETE mode a tap toggles the cell's mark, the same
                // as a long press, instead of opening the category.
                if (fabButton.getTag().equals("DELETE")) {
                    updateStatus(position);
                } else {
                    // The position comes from getChildAdapterPosition and can be -1, or past the
                    // end if a reload has just cleared categories; such taps show an error toast
                    // instead of opening anything.
                    if (position >= 0 && position < categories.size()){
                        Intent intent = new Intent(CategoryActivity.this, FavouriteActivity.class);

                        Bundle bundle = new Bundle();
                        List<CategoryVocabulary> list = new ArrayList<>();
                        list.add(categories.get(position));
                        bundle.putParcelableArrayList(MyConstant.CATEGORY, (ArrayList<? extends Parcelable>) list);
                        intent.putExtras(bundle);
                        startActivityForResultWithAds(intent);
                    }else {
                        Toast.makeText(CategoryActivity.this, R.string.str_loading_error_meg, Toast.LENGTH_LONG).show();
                        Log.e("Tam LOI ", "CategoryActivity - addOnItemTouchListener");
                    }
                }
            }

            @Override
            public void onLongClick(View view, int position) {
                // A long press toggles the mark in either mode, which is how the screen enters
                // delete mode from ADD.
                updateStatus(position);
            }
        }));

    }

    /**
     * Flips the mark on one category, redraws only that cell and re-evaluates the button mode. The
     * position is ignored when it is not a valid index into categories.
     */
    private void updateStatus(int position) {
        if (position < 0 || position >= categories.size()) {
            return;
        }
        categories.get(position).isLongClick = !categories.get(position).isLongClick;
        adapter.notifyItemChanged(position);
        // deleteItem recounts every mark, so unmarking the last one returns the button to ADD.
        deleteItem();
    }

    /**
     * Collects the marked categories in list order and returns an empty list when none are marked.
     * The count sets the button mode and fills the delete message, and the list itself is what
     * learnVocabulary sends.
     */
    private List<CategoryVocabulary> deleteItemCategory() {
        List<CategoryVocabulary> list = new ArrayList<>();
        for (CategoryVocabulary categoryVocabulary : categories) {
            if (categoryVocabulary.isLongClick){
                list.add(categoryVocabulary);
            }
        }
        return list;
    }

    /**
     * Chooses the button mode from the mark count. One or more marks show the delete icon, the
     * delete title, the DELETE tag and the learn-words layout. Zero marks restore the add icon,
     * the add title and the ADD tag, and hide that layout. For example, marking two cells and then
     * unmarking both switches to DELETE on the first mark and back to ADD on the second unmark.
     */
    private void deleteItem() {
        // fabButton is null once the bindings are cleared; then only a toast is shown.
        if (fabButton != null) {
            int size = deleteItemCategory().size();
            if (size != 0) {
                fabButton.setImageResource(R.drawable.ic_delete);
                txtAddTitle.setText(R.string.delete_group_name);
                fabButton.setTag("DELETE");

                layoutLearnVocabulary.setVisibility(View.VISIBLE);
            } else {
                fabButton.setImageResource(R.drawable.ic_add);
                txtAddTitle.setText(R.string.add_word);
                fabButton.setTag("ADD");
                layoutLearnVocabulary.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(CategoryActivity.this, R.string.str_category_error_meg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the categories each time the screen comes back to the front, passing false for
        // isInsert.
        new LoadCategoryVocabulary(false, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Tam ", "Interstitail show");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The ADD tag opens the name dialog; any other tag asks to confirm deleting the marked
     * categories, with their count formatted into the message.
     */
    @OnClick(R.id.fab_add_new)
    public void addCategory() {
        // A null button or a tag that was never set shows an error toast and logs instead.
        if (fabButton != null && fabButton.getTag() != null) {
            if (fabButton.getTag().equals("ADD")) {
                setupAddGroupDialog();
            } else {
                DialogFactory.getInstance().showDialogMessage(this, true, getString(R.string.delete_group),
                        String.format(getString(R.string.delete_message), "" + deleteItemCategory().size()), getString(R.string.yes), getString(R.string.str_cancel),
                        new DialogFactory.MessageListener() {
                            @Override
                            public void isOK(boolean isDelete) {
                                if (isDelete) {
                                    deleteCategory();
                                }
                            }
                        }).show();
            }
        } else {
            Toast.makeText(CategoryActivity.this, R.string.str_category_error_meg, Toast.LENGTH_LONG).show();
            Log.e("Tam LOI", "CategoryActivity - addCategory");
        }
    }

    /**
     * Opens FavouriteActivity in LEARN_WORD_BY_HEART mode with a null CATEGORY entry.
     */
    @OnClick(R.id.fab_word)
    public void learnWord() {
        Intent intent = new Intent(this, FavouriteActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(MyConstant.LEARN_TYPE, MyConstant.LEARN_WORD_BY_HEART);
        bundle.putParcelableArrayList(MyConstant.CATEGORY, null);
        intent.putExtras(bundle);
        startActivityForResultWithAds(intent);
    }

    @OnClick(R.id.fab_learn_word)
    public void learnVocabulary() {
        // Opens FavouriteActivity in LEARN_CATEGORY_LIST mode.
        Intent intent = new Intent(this, FavouriteActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(MyConstant.LEARN_TYPE, MyConstant.LEARN_CATEGORY_LIST);
        // Pass the selected categories
        bundle.putParcelableArrayList(MyConstant.CATEGORY, (ArrayList<? extends Parcelable>) deleteItemCategory());
        intent.putExtras(bundle);
        startActivityForResultWithAds(intent);
    }

    @OnClick(R.id.fab_setting)
    public void setting() {
        // Started with startActivity, unlike the other screens, so no result request code is
        // attached.
        startActivity(new Intent(this, SettingActivity.class));
    }

    /**
     * Every result-tracked launch goes through here with request code 1011; onActivityResult only
     * logs, so the code and result are not read.
     */
    void startActivityForResultWithAds(Intent intent) {
        startActivityForResult(intent, 1011);
    }

    /**
     * Deletes each marked category by its id converted to a string, and deletes that category's
     * words only when the category delete returned something other than -1. It then reloads the
     * list through this activity's load callbacks.
     */
    private void deleteCategory() {
        List<CategoryVocabulary> list = categories;
        for (CategoryVocabulary category : list) {
            if (category.isLongClick) {
                long id = DatabaseHelper.getInstance().deleteCategory("" + category.id);
                if (id != -1) {
                    DatabaseHelper.getInstance().deleteMyWordByCategoryID("" + category.id);
                }
            }
        }
        new LoadCategoryVocabulary(false, this);
    }


    /**
     * Empties categories before loading so onPostExecute's addAll replaces the contents instead of
     * appending.
     */
    @Override
    public void onPreExecute() {
        categories.clear();
    }

    @Override
    public void onPostExecute(List<CategoryVocabulary> vocabularyList, boolean isInsert) {
        categories.addAll(vocabularyList);
        Log.e("Tam", "categoryVocabularies " + vocabularyList.size());
        adapter.setDataSource(categories);
        deleteItem();
        if (isInsert){
            Intent intent = new Intent(CategoryActivity.this, FavouriteActivity.class);

            Bundle bundle = new Bundle();
            List<CategoryVocabulary> list = new ArrayList<>();
            list.add(categories.get(0));
            bundle.putParcelableArrayList(MyConstant.CATEGORY, (ArrayList<? extends Parcelable>) list);
            intent.putExtras(bundle);
            startActivityForResultWithAds(intent);
        }
    }

    /**
     * Needs mBehavior, which only setupBottomMenu assigns.
     */
    private void showBottomSheetView() {
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Hides the fake shadow view on API 21 and above, and attaches a bottom sheet behavior whose
     * state and slide callbacks do nothing.
     */
    private void setupBottomMenu() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            fakeShadow.setVisibility(View.GONE);
        }
        mBehavior = BottomSheetBehavior.from(mBottomSheet);
        // set callback for changes
        mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    /**
     * Callback pair used by RecyclerTouchListener; the position is the adapter position of the
     * touched child.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /**
     * Detects taps and long presses over grid children without consuming any events.
     * onInterceptTouchEvent always returns false, so the RecyclerView still scrolls and children
     * still get their touches.
     */
    class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private CategoryActivity.ClickListener clicklistener;
        private GestureDetector gestureDetector;

        RecyclerTouchListener(Context context, final RecyclerView recycleView, final CategoryActivity.ClickListener clicklistener) {

            this.clicklistener = clicklistener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true here makes the detector's onTouchEvent return true for the up
                    // event that completes a tap, which is what fires onClick below.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recycleView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clicklistener != null) {
                        // getChildAdapterPosition can return NO_POSITION (-1) while a layout is
                        // pending; updateStatus ignores that value.
                        clicklistener.onLongClick(child, recycleView.getChildAdapterPosition(child));
                    }

                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // The detector sees every event that passes through this listener, and onClick fires
            // once per completed tap on a child.
            if (child != null && clicklistener != null && gestureDetector.onTouchEvent(e)) {
                clicklistener.onClick(child, rv.getChildAdapterPosition(child));
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

}
