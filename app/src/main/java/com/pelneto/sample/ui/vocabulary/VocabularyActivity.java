/*
 * Screen that lists one unit's vocabulary and lets the user hear a word or start adding it as a
 * new word. onCreate reads the unit identifier from the launching intent. The title and the
 * database query in setupRecycleView both use suffixes of it, so it must be set before the list is
 * built. The adapter reports taps through DrawerListener. Sound taps go to the shared TextToSpeech
 * engine, and add taps open an input dialog that launches NewWordActivity. The engine is created
 * here and released in onDestroy.
 */
package com.pelneto.sample.ui.vocabulary;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.ui.add_word.NewWordActivity;

import java.util.Locale;

public class VocabularyActivity extends BaseActivity {
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.rcDetail)
    RecyclerView rcDetail;
    public static int REQUEST_CODE = 11119;
    private TextToSpeech textToSpeech;
    private String unitID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocabulary);
        if (getIntent() != null) {
            // The extra must be present and at least three characters long, since both
            // substring(3) here and substring(2) in setupRecycleView index into it.
            unitID = getIntent().getStringExtra("UnitID");
            txtTitle.setText("Từ vựng bài " + unitID.substring(3));
            txtTitle.setText("Từ vựng bài " + unitID.substring(3));
        }
        setupRecycleView();
        // Initialisation is asynchronous, and English is only set once onInit reports a status
        // other than ERROR.
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.ENGLISH);
                }
            }
        });
    }

    private void setupRecycleView() {
        // A one-column vertical grid, which lays items out like a plain vertical list.
        GridLayoutManager customLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        rcDetail.setLayoutManager(customLayoutManager);
        VocabularyAdapter adapter = new VocabularyAdapter(this, getLayoutInflater(), new VocabularyAdapter.DrawerListener() {
            @Override
            public void addVocabulary(Vocabulary vocabulary) {
                addVocabularyDialog(vocabulary);
            }

            @Override
            public void onItemClick(Vocabulary download, int pos) {

            }

            @Override
            public void onSound(Vocabulary vocabulary) {
                String toSpeak = vocabulary.name;
                // QUEUE_FLUSH drops any word still being spoken, so rapid taps speak only the
                // latest word.
                textToSpeech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
            }
        });
        rcDetail.setAdapter(adapter);
        // Drops the first two characters of the unit identifier. For a seven-character identifier,
        // the query uses its last five characters while the title shows its last four.
        String id = unitID.substring(2);

        adapter.setDataSource(DatabaseHelper.getInstance().getVocabularies(id));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (textToSpeech != null) {
            // Releases the speech engine; onSound must not be called after this.
            textToSpeech.shutdown();
        }
    }

    @OnClick(R.id.img_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    private void addVocabularyDialog(Vocabulary vocabulary) {
        // The input dialog is prefilled with the tapped word, and nothing is launched when the
        // listener receives null.
        DialogFactory.getInstance()
                .showInputDialog(this, getString(R.string.add_vocabulary),
                        getString(R.string.add_vocabulary_description), getString(R.string.str_cancel), vocabulary.name, new DialogFactory.InputListener() {
                            @Override
                            public void onValue(String value) {
                                if (value != null) {
                                    Intent intent = new Intent(VocabularyActivity.this, NewWordActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString(MyConstant.WORD, value);
                                    // Vocabulary must be Parcelable for putParcelable.
                                    // NewWordActivity receives both the possibly edited text under
                                    // MyConstant.WORD and the original entry.
                                    bundle.putParcelable("vocabulary_from_sach_giai", vocabulary);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            }
                        }).show();
    }
}
