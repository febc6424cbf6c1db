/*
 * Lists vocabulary rows from the MyWord table and lets the user act on them. With no categories it
 * shows words whose favourite flag is 0; with one or more categories it shows words with favourite
 * 1 from those groups. work() builds the word list and the action bottom sheet, then starts
 * loadData, which fills the shared vocabularies list on a background thread and hands it to
 * oneAdapter. After a load or clearAll the list ends with an empty Vocabulary, so counts subtract
 * one and refreshTopic() strips it before words go to other activities. Tapping a word opens the
 * sheet, whose actions write to the database and update the list, the adapter and the host
 * activity's tab label. Results from started activities either reload the list or open another
 * learning activity.
 */
package com.pelneto.sample.ui.favourite.fragment;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.model.CategoryVocabulary;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.ui.add_word.NewWordActivity;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.ui.favourite.FavouriteActivity;
import com.pelneto.sample.ui.favourite.FragmentListener;
import com.pelneto.sample.ui.favourite.adapter.Item;
import com.pelneto.sample.ui.favourite.adapter.ItemAdapter;
import com.pelneto.sample.ui.favourite.adapter.Word600Adapter;
import com.pelneto.sample.ui.learn_word.LearnWordActivity;
import com.pelneto.sample.ui.learn_word.LearnWordByImageActivity;
import com.pelneto.sample.ui.learn_word.LearnWordByImageType2Activity;
import com.pelneto.sample.ui.learn_word.LearnWordByMeanActivity;
import com.pelneto.sample.ui.learn_word.LearnWordByWritenActivity;
import com.pelneto.sample.ui.learn_word.LearnWordByWritenType2Activity;
import com.pelneto.sample.ui.learn_word.fragment.ItemByMeanFragment;
import com.pelneto.sample.ui.learn_word.fragment.ItemFragment;
import com.pelneto.sample.ui.learn_word.fragment.ItemImageFragment;
import com.pelneto.sample.ui.learn_word.fragment.ItemImageType2Fragment;
import com.pelneto.sample.ui.live_show.LiveShowActivity;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.bottom_dialog.BottomDialog;

import java.util.ArrayList;
import java.util.List;

public class MyWordFragment extends BaseFragment implements ItemAdapter.ItemListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fakeShadow)
    View fakeShadow;
    @BindView(R.id.rcDetail)
    RecyclerView rcDetail;
    @BindView(R.id.txt_empty_view)
    TextView txtEmptyView;
    @BindView(R.id.bottomSheet)
    View mBottomSheet;
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.txt_word_option)
    TextView txtWordOption;
    /**
     * Shared by loadData, which clears and fills it, and by the delete, favourite and clear-all
     * actions. Its last element is the empty entry appended after each load.
     */
    private List<Vocabulary> vocabularies = new ArrayList<>();
    private ItemAdapter mAdapter;
    /**
     * Adapter for rcDetail. It is created in setupRecycleView before loadData runs, because the
     * task's callbacks skip the update while this is null.
     */
    private Word600Adapter oneAdapter;
    /**
     * Controls the sheet holding the action grid. It is created in setupBottomMenu and used by the
     * scroll listener and the item handlers.
     */
    private BottomSheetBehavior mBehavior;
    /**
     * Selects the mode. Null means words with favourite 0, one entry means a single group, and
     * more entries means the union of their groups. It is read when the adapters are built, so
     * setType must run before work().
     */
    private List<CategoryVocabulary> categories;
    private FragmentListener fragmentListener;
    /**
     * Last position stored by updatePosition, or taken from the single category during a load. It
     * is sent to LiveShowActivity.
     */
    private int position;
    private BottomDialog lessonDialog;

    private View customLessonView;

    /**
     * Set from the single category in setType, reset to 0 by addWord, and set to the tapped row in
     * showBottomSheetView.
     */
    private int mPosition = 0;

    public BottomSheetBehavior getBottomSheetBehavior() {
        return mBehavior;
    }

    public Word600Adapter getOneAdapter() {
        return oneAdapter;
    }

    public void setListener(FragmentListener listener) {
        this.fragmentListener = listener;
    }

    /**
     * Keeps the list reference. Only when it holds exactly one category is that category's stored
     * position copied into mPosition.
     */
    public void setType(List<CategoryVocabulary> categories) {
        this.categories = categories;
        if (categories != null && categories.size() == 1) {
            mPosition = categories.get(0).position;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the fragment's onCreateOptionsMenu is not called, and fragment_menu is
        // never added to the toolbar.
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_menu, menu);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_word;
    }

    @Override
    protected void work() {
        super.work();
        // The order matters: oneAdapter must exist before loadData publishes rows, otherwise the
        // first results are dropped by the null checks in the task.
        setupRecycleView();
        new loadData().execute();
        setupBottomMenu();
        setupInterstitialAd();
    }

    private void setupBottomMenu() {
        // From Lollipop on, the fake shadow view is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            fakeShadow.setVisibility(View.GONE);
        }
        // The sheet must be hideable so it can be set to STATE_HIDDEN, which keeps it off screen
        // until a word is tapped.
        mBehavior = BottomSheetBehavior.from(mBottomSheet);
        mBehavior.setHideable(true);
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        recyclerView.setHasFixedSize(true);
        // The actions are laid out in two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(getLifecycleActivity(), 2));
        // The items are built from the current categories, so the second action depends on the
        // mode set before this call.
        mAdapter = new ItemAdapter(getLifecycleActivity(), createItems(), this);
        recyclerView.setAdapter(mAdapter);

        // The view becomes visible, but the hidden state set above keeps it off screen.
        mBottomSheet.setVisibility(View.VISIBLE);
    }

    /**
     * Builds four actions. The second is the heart when categories is null and the broken heart
     * otherwise. onItemClick switches on these drawable ids, so changing an icon here means
     * changing the switch cases too.
     */
    public List<Item> createItems() {
        List<Item> items = new ArrayList<>();
        items.add(new Item(R.drawable.ic_delete_pink_64, (getString(R.string.delete_word))));
        if (categories == null) {
            items.add(new Item(R.drawable.ic_heart_pink_64, (getString(R.string.word_learn))));
        } else {
            items.add(new Item(R.drawable.ic_broken_pink_64, (getString(R.string.word_not_learn))));
        }
        items.add(new Item(R.drawable.ic_edit_pink_64, (getString(R.string.edit_add_group_name))));
        items.add(new Item(R.drawable.ic_detail_pink_64, (getString(R.string.show_detail))));
        return items;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.ll_add_word)
    public void addWord(View view) {
        // Resets mPosition before opening NewWordActivity. Any result for this request code
        // reloads the list in onActivityResult.
        mPosition = 0;
        Intent intent = new Intent(getLifecycleActivity(), NewWordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(MyConstant.CATEGORY, (ArrayList<? extends Parcelable>) categories);
        intent.putExtras(bundle);
        startActivityForResult(intent, NewWordActivity.REQUEST_CODE);
    }

    @OnClick(R.id.ll_live_show)
    public void liveShow(View view) {
        // A size above one means at least one real word besides the trailing empty entry.
        if (vocabularies.size() > 1) {
            Intent intent = new Intent(getLifecycleActivity(), LiveShowActivity.class);
            intent.putParcelableArrayListExtra(MyConstant.TOPIC, (ArrayList<? extends Parcelable>) refreshTopic());
            // Sends the position last recorded by updatePosition or by a single-category load.
            intent.putExtra(MyConstant.POSITION, position);
            startActivityForResult(intent, LiveShowActivity.REQUEST_CODE);
        } else {
            CommonUtil.showToast(getLifecycleActivity(), getString(R.string.live_show_error_message));
        }
    }

    // Copy of the list without the trailing empty placeholder entry
    private List<Vocabulary> refreshTopic() {
        List<Vocabulary> vocabularyList = new ArrayList<>(vocabularies);
        vocabularyList.remove(vocabularyList.size() - 1);
        return vocabularyList;
    }

    @OnClick(R.id.ll_learn_word)
    public void learnWord(View view) {
        // Eleven entries means at least ten real words plus the trailing empty one. With fewer,
        // only an informational dialog is shown, and its listener does nothing.
        if (vocabularies.size() >= 11) {
            setupLearnVocabularyDialog();
        } else {
            DialogFactory factory = DialogFactory.getInstance();
            factory.showDialogMessage(requireContext(), false, getString(R.string.learning_vocabulary), getString(R.string.learning_vocabulary_message),
                    getString(R.string.yes), null, new DialogFactory.MessageListener() {
                        @Override
                        public void isOK(boolean isOK) {
                        }
                    }).show();
        }
    }

    private void setupRecycleView() {
        // The words are shown in a single vertical column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getLifecycleActivity(), 1, GridLayoutManager.VERTICAL, false);
        rcDetail.setLayoutManager(gridLayoutManager);
        oneAdapter = new Word600Adapter(getLifecycleActivity(), getLifecycleActivity().getLayoutInflater(),
                categories == null, new Word600Adapter.DrawerListener() {
            @Override
            public void onItemClick(Vocabulary vocabulary, int position) {
                showBottomSheetView(vocabulary, position);
            }

            @Override
            public void onUpdateFavourite(Vocabulary vocabulary, int position) {
            }

            @Override
            public void updatePosition(int position, int id) {
                // Records the position reported by the adapter and writes it to the catelog row
                // with the given id.
                MyWordFragment.this.position = position;
                ContentValues cv = new ContentValues();
                cv.put("position", position);
                Application.database.update("catelog", cv, " id = ?   " ,new String[]{id + ""});
            }
        });
        rcDetail.setAdapter(oneAdapter);
        rcDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mBehavior.setHideable(true);
                mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });
    }

    /**
     * DatabaseHelper returns -1 on failure, and then nothing in memory changes. On success the
     * word is removed from the list by equality and from the adapter by position, and the
     * clear-all icon and tab count are refreshed.
     */
    private void updateFavourite(Vocabulary vocabulary, int position) {
        long id = DatabaseHelper.getInstance().updateVocabularyFavorite(vocabulary);
        if (id != -1) {
            vocabularies.remove(vocabulary);
            oneAdapter.removeAtPosition(position);
            if (getLifecycleActivity() != null) {
                // The clear-all icon is shown only in the no-category mode and only while the
                // adapter holds more than one item, that is, at least one real word besides the
                // empty entry.
                if (oneAdapter.getItemCount() > 1 && categories == null) {
                    ((FavouriteActivity) getLifecycleActivity()).getImageViewClearAll().setVisibility(View.VISIBLE);
                } else {
                    ((FavouriteActivity) getLifecycleActivity()).getImageViewClearAll().setVisibility(View.GONE);
                }
            }
            updateNumberWord(vocabularies);
        }
    }

    @Override
    public void onItemClick(Item item, Vocabulary vocabulary, int position) {
        // Edit and detail keep the default true and hide the sheet after a 500 ms delay. Delete
        // and the favourite toggle set it to false and hide the sheet at once.
        boolean isDrawerClose = true;
        switch (item.getDrawableResource()) {
            case R.drawable.ic_delete_pink_64:
                isDrawerClose = false;
                deleteTopic(vocabulary, position);
                break;
            case R.drawable.ic_heart_pink_64:
            case R.drawable.ic_broken_pink_64:
                isDrawerClose = false;
                updateFavourite(vocabulary, position);
                break;
            case R.drawable.ic_edit_pink_64:
                isDrawerClose = true;
                Intent intent = new Intent(getLifecycleActivity(), NewWordActivity.class);
                Bundle bundle = new Bundle();
                // The selected word is passed under TOPIC. Any result for this request code
                // triggers a reload.
                bundle.putParcelable(MyConstant.TOPIC, vocabulary);
                intent.putExtras(bundle);
                startActivityForResult(intent, NewWordActivity.REQUEST_CODE);
                break;
            case R.drawable.ic_detail_pink_64:
                intent = new Intent(getLifecycleActivity(), DetailActivity.class);
                // The word id is sent. Result codes from DetailActivity are handled in
                // onActivityResult.
                intent.putExtra(MyConstant.TOPIC_ID, vocabulary.id);
                startActivityForResult(intent, DetailActivity.REQUEST_CODE);
                break;
        }
        if (isDrawerClose) {
            // The Handler takes the looper of the calling thread, which is the main thread for
            // click callbacks, so the delayed hide runs on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBehavior.setHideable(true);
                    mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
            }, 500);
        } else if (getLifecycleActivity() != null) {
            getLifecycleActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
            });
        }
    }

    /**
     * Deletes the MyWord row with the word's id, then removes the same index from the adapter and
     * the list. A null word only shows an error toast and logs.
     */
    private void deleteTopic(Vocabulary vocabulary, int position) {
        if (vocabulary != null) {
            int deleteId = Application.database.delete("MyWord", " id = ? ", new String[]{vocabulary.id + ""});
            if (deleteId != -1) {
                oneAdapter.removeAtPosition(position);
                vocabularies.remove(position);
                if (getLifecycleActivity() != null) {
                    // If only one item remains, which is the empty entry, the clear-all icon is
                    // hidden. Otherwise it is shown only in the no-category mode. With categories
                    // set and words left, the icon is left unchanged.
                    if (oneAdapter.getDataSource().size() == 1) {
                        ((FavouriteActivity) getLifecycleActivity()).getImageViewClearAll().setVisibility(View.GONE);
                    } else if (categories == null) {
                        ((FavouriteActivity) getLifecycleActivity()).getImageViewClearAll().setVisibility(View.VISIBLE);
                    }
                }
                updateNumberWord(vocabularies);
            }
        } else {
            Toast.makeText(getContext(), R.string.str_category_error_meg, Toast.LENGTH_LONG).show();
            Log.e("Tam ", "MyWordFragment - deleteTopic");
        }
    }

    /**
     * Reloads vocabularies in three phases: it clears them on the main thread, queries in the
     * background and publishes after each row, then finishes on the main thread with the count and
     * visibility updates.
     */
    public class loadData extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The list is emptied here, before the query starts, so rows from an earlier load are
            // not kept.
            vocabularies.clear();
        }

        @Override
        protected Void doInBackground(Void... params) {
            String stringExecute = "";
            // Chooses the query by mode. Null categories selects favourite 0. One category selects
            // that group with favourite 1 and also copies its position.
            if (categories == null) {
                stringExecute = "select * from MyWord where   favourite  = 0 order by id desc";
            } else if (categories.size() == 1) {
                stringExecute = "select * from MyWord where groupID = " + categories.get(0).id + "  and favourite  = 1 order by id desc";
                position = categories.get(0).position;
            } else if (categories.size() > 0) {
                // Builds " groupID = a or  groupID = b or " and cuts the last three characters to
                // drop the final "or ". With ids 3 and 5 the clause becomes " groupID = 3 or
                // groupID = 5 ", put in parentheses before the favourite condition is appended.
                String categoryArray = "";
                for (int i = 0; i < categories.size(); i++) {
                    categoryArray += " groupID = " + categories.get(i).id + " or ";
                }
                stringExecute = "select * from MyWord where (" +
                        categoryArray.substring(0, categoryArray.length() - 3) + ")  and favourite  = 1 order by id desc";
            } else {
                // An empty, non-null categories list ends the task here, so vocabularies stays
                // empty and no trailing entry is added.
                Toast.makeText(getLifecycleActivity(), R.string.str_category_error_meg, Toast.LENGTH_LONG).show();
                Log.e("Tam LOI", "MyWordFragment - loadData");
                return null;
            }
            Log.e("Tam query", stringExecute);
            // Each column is read by name. The id, groupID and category columns are read as ints,
            // and favourite is true for any value above zero.
            Cursor c = Application.database.rawQuery(stringExecute, null);
            while (c.moveToNext()) {
                int id = c.getInt(c.getColumnIndex("id"));
                String name = c.getString(c.getColumnIndex("name"));
                String mean = c.getString(c.getColumnIndex("mean"));
                String yourMean = c.getString(c.getColumnIndex("your_mean"));
                String spell = c.getString(c.getColumnIndex("spell"));
                int groupId = c.getInt(c.getColumnIndex("groupID"));
                String example1 = c.getString(c.getColumnIndex("example1"));
                String meanExample = c.getString(c.getColumnIndex("mean_example1"));
                String example2 = c.getString(c.getColumnIndex("example2"));
                String meanExample2 = c.getString(c.getColumnIndex("mean_example2"));
                String image = c.getString(c.getColumnIndex("image"));
                int category = c.getInt(c.getColumnIndex("category"));
                boolean favourite = (c.getInt(c.getColumnIndex("favourite")) > 0);
                // Non-null strings are trimmed, except example2 and mean_example2, which are
                // passed as read.
                Vocabulary vocabulary = new Vocabulary(id, name != null ? name.trim() : name, mean != null ? mean.trim() : mean, yourMean != null ? yourMean.trim() : yourMean,
                        spell != null ? spell.trim() : spell, groupId, example1 != null ? example1.trim() : example1, meanExample != null ? meanExample.trim() : meanExample,
                        example2, meanExample2, favourite, image != null ? image.trim() : image, category);
                vocabularies.add(vocabulary);
                // Each row triggers onProgressUpdate on the main thread, which hands the growing
                // list to the adapter.
                publishProgress();
            }
            // The cursor is closed before the empty entry is appended, so that entry always sits
            // last.
            c.close();
            // Trailing empty placeholder entry
            vocabularies.add(new Vocabulary());
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
            if (oneAdapter != null && vocabularies != null) {
                oneAdapter.setDataSource(vocabularies);
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (oneAdapter != null) {
                oneAdapter.setDataSource(vocabularies);
                updateNumberWord(vocabularies);
                // In single-category mode, the list or the empty-state text is shown. A size above
                // one means real words exist.
                if (getLifecycleActivity() != null && categories != null && categories.size() == 1) {
                    if (vocabularies.size() > 1) {
                        rcDetail.setVisibility(View.VISIBLE);
                        txtEmptyView.setVisibility(View.GONE);
                    } else {
                        rcDetail.setVisibility(View.GONE);
                        txtEmptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // In the other modes the clear-all icon is shown only when words exist and
                    // categories is null. Any exception from the cast or the lookup is swallowed.
                    try {
                        if (getLifecycleActivity() != null) {
                            if (vocabularies.size() > 1 && categories == null) {
                                ((FavouriteActivity) getLifecycleActivity()).getImageViewClearAll().setVisibility(View.VISIBLE);
                            } else {
                                ((FavouriteActivity) getLifecycleActivity()).getImageViewClearAll().setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Rewrites the first tab's label as its base text plus the real word count, which is size
     * minus one. Any exception, such as a host that is not FavouriteActivity, leaves the label
     * unchanged.
     */
    private void updateNumberWord(List<Vocabulary> datas) {
        try {
            String tabFavourite = ((FavouriteActivity) getLifecycleActivity()).tabLayout.getTabAt(0).getText().toString();
            int index = tabFavourite.indexOf('(');
            // substring(0, index - 1) also drops the space before the parenthesis. For example,
            // "Learned (12)" becomes "Learned", and with 12 entries in datas the label becomes
            // "Learned (11)".
            if (index != -1) {
                tabFavourite = tabFavourite.substring(0, index - 1);
            }
            ((FavouriteActivity) getLifecycleActivity()).tabLayout.getTabAt(0).setText(tabFavourite + " (" + (datas.size() - 1) + ")");
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == NewWordActivity.REQUEST_CODE) {
            // Any result from NewWordActivity reloads the list, whether the user saved or
            // cancelled.
            new loadData().execute();
        } else if (requestCode == LiveShowActivity.REQUEST_CODE) {
            // LiveShowActivity triggers a reload only when it returns its own RESULT_CODE.
            if (resultCode == LiveShowActivity.RESULT_CODE) {
                new loadData().execute();
            }
        } else if (requestCode == DetailActivity.REQUEST_CODE) {
            if (resultCode == DetailActivity.RESULT_CODE) {
                new loadData().execute();
            } else if (resultCode == ItemFragment.RESULT_CODE) {
                Intent intent = new Intent(getLifecycleActivity(), LearnWordActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList(MyConstant.TOPIC, (ArrayList<? extends Parcelable>) refreshTopic());
                intent.putExtras(bundle);
                startActivityForResult(intent, DetailActivity.REQUEST_CODE);
            } else if (resultCode == ItemByMeanFragment.RESULT_CODE) {
                Intent intent = new Intent(getLifecycleActivity(), LearnWordByMeanActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList(MyConstant.TOPIC, (ArrayList<? extends Parcelable>) refreshTopic());
                intent.putExtras(bundle);
                startActivityForResult(intent, DetailActivity.REQUEST_CODE);
            } else if (resultCode == ItemImageFragment.RESULT_CODE) {
                // For the image modes, the word with the returned id is replaced by a fresh
                // database copy before relaunching, so the new activity gets the updated data.
                // With no match, such as the default id -1, nothing is replaced.
                if (data != null) {
                    int id = data.getIntExtra(MyConstant.WORD_ID, -1);
                    Vocabulary vocabulary = DatabaseHelper.getInstance().getVocabularyFromId(id);
                    for (int i = 0; i < vocabularies.size(); i++) {
                        if (vocabularies.get(i).id == id) {
                            vocabularies.set(i, vocabulary);
                            break;
                        }
                    }
                    Toast.makeText(getContext(), R.string.description_update_finish, Toast.LENGTH_LONG).show();
                }
                Intent intent = new Intent(getLifecycleActivity(), LearnWordByImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList(MyConstant.TOPIC, (ArrayList<? extends Parcelable>) refreshTopic());
                intent.putExtras(bundle);
                startActivityForResult(intent, DetailActivity.REQUEST_CODE);
            } else if (resultCode == ItemImageType2Fragment.RESULT_CODE) {
                if (data != null) {
                    int id = data.getIntExtra(MyConstant.WORD_ID, -1);
                    Vocabulary vocabulary = DatabaseHelper.getInstance().getVocabularyFromId(id);
                    for (int i = 0; i < vocabularies.size(); i++) {
                        if (vocabularies.get(i).id == id) {
                            vocabularies.set(i, vocabulary);
                            break;
                        }
                    }
                    Toast.makeText(getContext(), R.string.description_update_finish, Toast.LENGTH_LONG).show();
                }
                Intent intent = new Intent(getLifecycleActivity(), LearnWordByImageType2Activity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList(MyConstant.TOPIC, (ArrayList<? extends Parcelable>) refreshTopic());
                intent.putExtras(bundle);
                startActivityForResult(intent, DetailActivity.REQUEST_CODE);
            } else if (resultCode == LearnWordByWritenActivity.RESULT_CODE || resultCode == LearnWordByWritenType2Activity.RESULT_CODE) {
                Intent intent = new Intent(getLifecycleActivity(), resultCode == LearnWordByWritenActivity.RESULT_CODE
                        ? LearnWordByWritenActivity.class : LearnWordByWritenType2Activity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList(MyConstant.TOPIC, (ArrayList<? extends Parcelable>) refreshTopic());
                intent.putExtras(bundle);
                startActivityForResult(intent, DetailActivity.REQUEST_CODE);
            }
        }
        // Runs after every result, for every request code.
        showInterstitialAd();
    }

    /**
     * Returns early when the same word name is already shown in an expanded sheet. Otherwise the
     * adapter and title are set for the tapped row.
     */
    private void showBottomSheetView(Vocabulary vocabulary, int position) {
        if (txtWordOption.getText().equals(vocabulary.name) && mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
            return;
        mPosition = position;
        mAdapter.setVocabulary(vocabulary);
        mAdapter.setPosition(position);
        txtWordOption.setText(vocabulary.name);
        // An already expanded sheet showing another word is collapsed first, then expanded again.
        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the adapter's listener, so action taps no longer reach this fragment once its
        // views are gone.
        if (mAdapter != null) {
            mAdapter.setListener(null);
        }
    }

    /**
     * Deletes every MyWord row with favourite 0, whatever the current categories are. On success
     * it empties the list and re-adds the trailing entry after the adapter update, so the tab
     * count shows 0.
     */
    public void clearAll() {

        int deleteId = Application.database.delete("MyWord", " favourite = ? ", new String[]{0 + ""});
        if (deleteId != -1) {
            if (oneAdapter != null) {
                vocabularies.clear();
                oneAdapter.setDataSource(vocabularies);
                if (getLifecycleActivity() != null) {
                    ((FavouriteActivity) getLifecycleActivity()).getImageViewClearAll().setVisibility(View.GONE);
                }
                vocabularies.add(new Vocabulary());
                updateNumberWord(vocabularies);
            }
        }
    }

    private void setupLearnVocabularyDialog() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        customLessonView = inflater.inflate(R.layout.bottomdialog_learn_vocabulary_layout, null);
        CardView cardViewLearnWord = customLessonView.findViewById(R.id.layout_learn_word_name);
        CardView cardViewLearnMean = customLessonView.findViewById(R.id.layout_learn_word_mean);

        CardView cardViewLearnWrite = customLessonView.findViewById(R.id.layout_learn_word_written);
        CardView cardViewLearnWriteType_2 = customLessonView.findViewById(R.id.layout_learn_word_written_type_2);

        CardView cardViewLearnImage = customLessonView.findViewById(R.id.layout_learn_image_1);
        CardView cardViewLearnImage_2 = customLessonView.findViewById(R.id.layout_learn_image_2);

        // Cards get a width of half the screen width minus 50 and a height of half minus 100. For
        // example, a width of 1080 gives i = 440, so each card is 490 by 440 with 20 margins.
        int i = CommonUtil.getScreenWidth(getContext()) / 2 - 100;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(i + 50, i);
        // One params object is shared by all six cards, so they all take the same size and
        // margins.
        params.setMargins(20, 20, 20, 20);
        cardViewLearnWord.setLayoutParams(params);
        cardViewLearnMean.setLayoutParams(params);
        cardViewLearnWrite.setLayoutParams(params);
        cardViewLearnWriteType_2.setLayoutParams(params);
        cardViewLearnImage.setLayoutParams(params);
        cardViewLearnImage_2.setLayoutParams(params);

        // The dialog is shown before the listeners are set. Each card later starts its learning
        // activity with refreshTopic() and DetailActivity.REQUEST_CODE, then dismisses the dialog.
        lessonDialog = new BottomDialog.Builder(getContext())
                .setTitle("Danh mục")
                .setCustomView(customLessonView)
                .show();

        cardViewLearnWord.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getLifecycleActivity(), LearnWordActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList(MyConstant.TOPIC, (ArrayList<? extends Parcelable>) refreshTopic());
                intent.putExtras(bundle);
                startActivityForResult(intent, DetailActivity.REQUEST_CODE);
                lessonDialog.dismiss();
            }
        });
        cardViewLearnMean.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getLifecycleActivity(), LearnWordByMeanActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList(MyConstant.TOPIC, (ArrayList<? extends Parcelable>) refreshTopic());
                intent.putExtras(bundle);
                startActivityForResult(intent, DetailActivity.REQUEST_CODE);
                lessonDialog.dismiss();
            }
        });

        cardViewLearnWrite.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getLifecycleActivity(), LearnWordByWritenActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList(MyConstant.TOPIC, (ArrayList<? extends Parcelable>) refreshTopic());
                intent.putExtras(bundle);
                startActivityForResult(intent, DetailActivity.REQUEST_CODE);
                lessonDialog.dismiss();
            }
        });

        cardViewLearnWriteType_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getLifecycleActivity(), LearnWordByWritenType2Activity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList(MyConstant.TOPIC, (ArrayList<? extends Parcelable>) refreshTopic());
                intent.putExtras(bundle);
                startActivityForResult(intent, DetailActivity.REQUEST_CODE);
                lessonDialog.dismiss();
            }
        });

        cardViewLearnImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getLifecycleActivity(), LearnWordByImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList(MyConstant.TOPIC, (ArrayList<? extends Parcelable>) refreshTopic());
                intent.putExtras(bundle);
                startActivityForResult(intent, DetailActivity.REQUEST_CODE);
                lessonDialog.dismiss();
            }
        });

        cardViewLearnImage_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getLifecycleActivity(), LearnWordByImageType2Activity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList(MyConstant.TOPIC, (ArrayList<? extends Parcelable>) refreshTopic());
                intent.putExtras(bundle);
                startActivityForResult(intent, DetailActivity.REQUEST_CODE);
                lessonDialog.dismiss();
            }
        });

    }
}
