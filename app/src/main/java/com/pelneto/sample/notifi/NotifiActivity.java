/*
 * Full-screen viewer for one remote image whose name arrives in the "name" intent extra; Glide
 * loads LINK_VIEW plus that name into a zoomable view. The options menu sets the shared option
 * field and reloads the image as a bitmap into target. When the bitmap arrives, target saves it,
 * attaches it, shares it, or runs text extraction and lists the found words as tags that open
 * NewWordActivity. Setting the background goes through targetImage and a background task instead.
 * Storage permissions are requested when the activity is created.
 */
package com.pelneto.sample.notifi;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.GetTextFromImageTask;
import com.pelneto.sample.asyntask.ProgressSetBackgroundTask;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.dialog.DialogListener;
import com.pelneto.sample.dialog.DialogLoading;
import com.pelneto.sample.dialog.OptionDialog;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.ui.add_word.NewWordActivity;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.bottom_dialog.BottomDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

import uk.co.senab.photoview.PhotoViewAttacher;

public class NotifiActivity extends AppCompatActivity implements View.OnClickListener {

    private DialogLoading dialogLoading;
    private TextView txtClose;
    private ImageView imgOption;
    /**
     * Holds the selected menu action, -1 until one is chosen. target reads it when the bitmap
     * arrives, and it is never reset, so it keeps the last choice.
     */
    private int option = -1;
    /**
     * Holds the image name after the marker suffix is cut off. Every URL built here uses it, as do
     * save names, and it is passed on to NewWordActivity.
     */
    private String image;
    private boolean isShowing = true;
    private PhotoViewAttacher mPhotoViewAttacher;

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both storage permissions, requested together by verifyStoragePermissions with request code
     * 1.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.setFullScreen(this);
        setContentView(R.layout.activity_notifi);
        // The permission request is asynchronous, so setup and the image load continue without
        // waiting for the user's answer.
        verifyStoragePermissions(this);

        txtClose = (TextView) findViewById(R.id.txtClose);
        imgOption = (ImageView) findViewById(R.id.imgOption);
        txtClose.setOnClickListener(this);
        imgOption.setOnClickListener(this);
        final ImageView imageView = (ImageView) findViewById(R.id.image);
        // The extra must be present, since indexOf on a null name would throw.
        image = getIntent().getStringExtra("name");
        // Cuts the name at the first marker, so a name saved here as image + marker + date maps
        // back to the same base image; names without the marker are kept whole.
        int index = image.indexOf("YONGCHENG");
        if (index != -1) {
            image = image.substring(0, index);
        }

        Log.e("Hoa link", MyConstant.LINK_VIEW + image);
        // The listener runs before Glide shows the image, and both callbacks return false so Glide
        // still applies its default handling to the view.
        Glide.with(this).load(MyConstant.LINK_VIEW + image).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                // Every load failure is reported as a connection error dialog, whatever the
                // exception.
                DialogFactory.getInstance().showInformDialog(NotifiActivity.this, getResources().getString(R.string.connection_error));
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // A new attacher is created each time a resource becomes ready, and taps on the
                // photo flip isShowing.
                mPhotoViewAttacher = new PhotoViewAttacher(imageView);
                mPhotoViewAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                        if (isShowing) {
                            isShowing = false;
                        } else {
                            isShowing = true;
                        }
                    }

                    public void onOutsidePhotoTap() {

                    }
                });
                return false;
            }
        }).into(imageView);
    }

    @Override
    public void onClick(View view) {
        // Close finishes the activity; the option icon opens the action dialog whose choice drives
        // the loads below.
        switch (view.getId()) {
            case R.id.txtClose:
                finish();
                break;
            case R.id.imgOption:
                // Menu actions set option before loading: 1 shares (5), 2 saves to the card (3), 3
                // attaches (4), 6 extracts text (6). Action 4 instead sets the image as background
                // through a separate target.
                DialogFactory.getInstance().showOptionDialog(NotifiActivity.this, new OptionDialog.DialogChooseAction() {

                    @Override
                    public void onAction(int action) {
                        switch (action) {
                            case OptionDialog.ACTION_SHARE_FACEBOOK:
                                option = MyConstant.OPTION_SHARE_FACE;
                                convertImage();
                                break;

                            case OptionDialog.ACTION_SAVE_IMAGE:
                                option = MyConstant.OPTION_SAVE;
                                convertImage();
                                break;

                            case OptionDialog.ACTION_SEND_EMAIL:
                                option = MyConstant.OPTION_SEND_EMAIL;
                                convertImage();
                                break;

                            case OptionDialog.ACTION_SEND_SET_BACKGROUND:
                                // option is left unchanged here because targetImage does not read
                                // it.
                                loadImage();
                                break;
                            case OptionDialog.ACTION_SEND_VOCABULARY:
                                option = MyConstant.OPTION_GET_TEXT;
                                convertImage();
                                break;
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    private void onFavourite(Lesson topic) {
        ContentValues values = new ContentValues();
        values.put("favourite", !topic.favourite);
        long result = Application.database.update("topic", values, "name = ?", new String[]{"" + topic.name});
        if (result != -1) {
            if (topic.favourite) {
                DialogFactory.getInstance().showInformDialog(this, "Bỏ yêu thích thành công");
            } else {
                DialogFactory.getInstance().showInformDialog(this, "Thêm yêu thích thành công");
            }
            topic.favourite = !topic.favourite;
        } else {
            DialogFactory.getInstance().showInformDialog(this, "Sảy ra lỗi");
        }
    }

    private void onShareFacebook(final Bitmap bitmap) {
        // With a logged-in user, a null bitmap shows the share error. With no user, a one-button
        // dialog shows the not-logged-in share message instead.
        if (DatabaseHelper.getInstance().getUser() != null) {
            if (bitmap == null) {
                DialogFactory.getInstance().showInformDialog(NotifiActivity.this, getString(R.string.str_share_image_error));
                return;
            }
        } else {
            DialogFactory.getInstance().showOneButtonDialog(this,
                    getString(R.string.str_share),
                    getString(R.string.str_share_not_login_msg),
                    getString(R.string.str_ok), new DialogListener() {
                        @Override
                        public void isActionYes(boolean action) {
                        }
                    });
        }
    }


    /**
     * One shared target: the branch is chosen by option when the bitmap arrives, so option must be set
     * before convertImage is called.
     */
    private SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            // option is never cleared after use, so each menu action must assign it again before
            // calling convertImage.
            switch (option) {
                case MyConstant.OPTION_SAVE:
                    // The file name is the image name plus the marker and Date.toString(), so
                    // repeated saves of one image get distinct names unless they fall within the
                    // same second.
                    CommonUtil.saveImageToSdCard(NotifiActivity.this,
                            resource,
                            MyConstant.FOLDER_NAME + "/" + MyConstant.FOLDER_IMAGE,
                            image + "YONGCHENG" + new Date().toString(),
                            new CommonUtil.SaveImageListener() {
                                @Override
                                public void saveFinish() {
                                    DialogFactory.getInstance().showInformDialog(NotifiActivity.this, getString(R.string.txt_save_image_success));
                                }

                                @Override
                                public void saveFailure() {
                                    DialogFactory.getInstance().showInformDialog(NotifiActivity.this, getString(R.string.txt_save_image_failure));
                                }
                            });
                    break;
                case MyConstant.OPTION_SEND_EMAIL:
                    CommonUtil.attachFile(NotifiActivity.this, resource);
                    break;
                case MyConstant.OPTION_SHARE_FACE:
                    onShareFacebook(resource);
                    break;
                case MyConstant.OPTION_GET_TEXT:
                    // Text extraction runs in GetTextFromImageTask on the bitmap, and its callback
                    // receives the recognised text as one string.
                    new GetTextFromImageTask(NotifiActivity.this, resource, new GetTextFromImageTask.CallBackTask() {
                        @Override
                        public void value(String val) {
                            Log.e("Hoa ", val + "i ");
                            // Splits on spaces, then splits each piece on newlines, lowercasing
                            // every part: "Hello World\nFoo" becomes "hello", "world", "foo". A
                            // piece made only of newlines splits to an empty array and is added as
                            // it stands, and runs of spaces leave empty strings in the list.
                            String[] str = val.split(" ");
                            List<String> vocabularyList = new ArrayList<>();
                            for (int i = 0; i < str.length; i++) {
                                String[] str2 = str[i].split("\n");
                                if(str2.length > 0){
                                    for (int j = 0; j < str2.length; j++) {
                                        vocabularyList.add(str2[j].toLowerCase());
                                    }
                                } else {
                                    vocabularyList.add(str[i].toLowerCase());
                                }
                            }
                            // Each space-separated piece adds at least one entry, so the list is
                            // never shorter than str and toArray never leaves null slots in the
                            // array sized str.length.
                            if (vocabularyList.size() > 0) {
                                showDialogVocabulary(vocabularyList.toArray(new String[str.length]));
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };

    private void convertImage() {
        // Loads the same URL as the view, this time decoded to a Bitmap, into target, whose
        // callback runs when decoding completes.
        Glide.with(this).load(MyConstant.LINK_VIEW + image).asBitmap().into(target);
    }

    private void showDialogVocabulary(String[] str) {
        // Inflates a bottom sheet that shows each extracted word as a tag.
        View viewGroup = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bottomdialog_vocabulary_layout, null);
        TagGroup mTagGroup = (TagGroup) viewGroup.findViewById(R.id.tag_group);
        mTagGroup.setTags(str);
        mTagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                // The tapped word goes under MyConstant.WORD and the image name under
                // "vocabulary_from_quote".
                Intent intent = new Intent(NotifiActivity.this, NewWordActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(MyConstant.WORD, tag);
                bundle.putString("vocabulary_from_quote", image);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        new BottomDialog.Builder(NotifiActivity.this).setCustomView(viewGroup).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Requests both storage permissions together when either one is not granted; when both are
     * granted nothing happens.
     */
    public static void verifyStoragePermissions(Activity activity) {

        int permission1 = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission2 = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permission1 != PackageManager.PERMISSION_GRANTED || permission2 != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    private void loadImage() {
        // Loads the same URL as a Bitmap but delivers it to targetImage rather than target, so
        // option plays no part.
        Glide.with(this).load(MyConstant.LINK_VIEW + image).asBitmap().into(targetImage);
    }

    private SimpleTarget<Bitmap> targetImage = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            // Hands the bitmap to ProgressSetBackgroundTask, whose boolean result selects the
            // success or failure dialog.
            new ProgressSetBackgroundTask(NotifiActivity.this, resource, new ProgressSetBackgroundTask.CallBackTask() {
                @Override
                public void value(Boolean value) {
                    if (value) {
                        DialogFactory.getInstance().showInformDialog(NotifiActivity.this, getString(R.string.str_set_background_success));
                    } else {
                        DialogFactory.getInstance().showInformDialog(NotifiActivity.this, getString(R.string.str_set_background_fail));
                    }
                }
            });
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            super.onLoadStarted(placeholder);
        }
    };

    /**
     * Posts show to the UI thread so callers on any thread can use it, and does nothing without a
     * dialog instance.
     */
    public void showDialogLoading() {
        if (dialogLoading != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialogLoading.show();
                }
            });
        }

    }

    /**
     * Posts dismiss to the UI thread, and does nothing without a dialog instance.
     */
    public void hideDialongLoading() {
        if (dialogLoading != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialogLoading.dismiss();
                }
            });
        }

    }
}
