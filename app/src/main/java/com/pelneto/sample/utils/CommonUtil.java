package com.pelneto.sample.utils;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.pelneto.sample.BuildConfig;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Locale;

/**
 * App-wide helpers: the app folder on external storage and its files, permissions, store, share
 * and e-mail intents, text formatting and the FCM topics.
 */
public class CommonUtil {
    private static final String TAG = "CommonUtil";
    private static final String EMAIL_SUPPORT = "support@mail.example";
    // Saved quote images carry this mark in their file name (TopicSaveInternal lists by it).
    private static final String SAVED_MARK = "SAVEDTOPIC";
    private static final String LOG_FILE = "log.txt";

    public interface SaveImageListener {
        void saveFinish();

        void saveFailure();
    }

    // ---------------------------------------------------------------- paths and files

    public static String getExternalPath(Context context) {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * The app folder: <external>/QUOTES. Its sub-folders are IMAGE, LESSON, GRAMMAR, SPEAKING.
     */
    public static String getExternalAppPath(Context context) {
        return getExternalPath(context) + "/" + MyConstant.FOLDER_NAME;
    }

    /**
     * The downloaded lesson file, in the folder of its kind (lesson, grammar or speaking).
     */
    public static String getLessonExternalPath(Context context, String fileName, int fromType) {
        String folder;
        switch (fromType) {
            case MyConstant.FROM_GRAMMAR:
                folder = MyConstant.FOLDER_GRAMMAR;
                break;
            case MyConstant.FROM_SPEAKING:
                folder = MyConstant.FOLDER_SPEAKING;
                break;
            default:
                folder = MyConstant.FOLDER_LESSON;
                break;
        }
        return getExternalAppPath(context) + "/" + folder + "/" + fileName;
    }

    public static String getLessonInternalPath(Context context) {
        return context.getFilesDir() + "/" + MyConstant.LESSON_NAME_TEMP;
    }

    public static void createFolder(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static void deleteAllFileSave(String path) {
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * Deletes the saved quote images.
     */
    public static void deleteAllFileSave(Context context) {
        File[] files = new File(getSaveImagePath(context)).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().contains(SAVED_MARK)) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Deletes the files of a lesson in dir: every file named baseName with any extension.
     */
    public static void deleteFileByName(String dir, String baseName) {
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                int dot = name.lastIndexOf('.');
                if ((dot == -1 ? name : name.substring(0, dot)).equals(baseName)) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Whether an image of this quote is already saved.
     */
    public static boolean checkFileExist(Context context, String name) {
        File[] files = new File(getSaveImagePath(context)).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().startsWith(name) && file.getName().contains(SAVED_MARK)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static int getCountSave(Context context) {
        int count = 0;
        File[] files = new File(getSaveImagePath(context)).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().contains(SAVED_MARK)) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Writes the lesson page into the internal temp file.
     */
    public static void writeToFile(Context context, String text) {
        editToFile(context, text, getLessonInternalPath(context));
    }

    public static void editToFile(Context context, String text, String path) {
        try {
            OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(path), "UTF-8");
            writer.write(text);
            writer.close();
        } catch (IOException e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Reads the reminder log kept in the app's private files.
     */
    public static String readFileInternalStorage(Context context) {
        StringBuilder builder = new StringBuilder();
        File file = new File(context.getFilesDir(), LOG_FILE);
        if (file.exists()) {
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line).append('\n');
                }
                reader.close();
            } catch (IOException e) {
                Log.e(TAG, e.toString());
            }
        }
        return builder.toString();
    }

    /**
     * Appends text to the reminder log in the app folder, if that folder exists.
     */
    public static void writeFileExternalStorage(String text) {
        File dir = new File(Environment.getExternalStorageDirectory(), MyConstant.FOLDER_NAME);
        if (!dir.exists()) {
            return;
        }
        try {
            FileWriter writer = new FileWriter(new File(dir, LOG_FILE), true);
            writer.write(text);
            writer.close();
        } catch (IOException e) {
            Log.e(TAG, e.toString());
        }
    }

    private static String getSaveImagePath(Context context) {
        return getExternalPath(context) + "/" + MyConstant.FOLDER_NAME + "/" + MyConstant.FOLDER_IMAGE;
    }

    // ---------------------------------------------------------------- images

    /**
     * Saves a quote image as <external>/<folder>/<name>SAVEDTOPIC.jpg.
     */
    public static void saveImageToSdCard(Activity activity, Bitmap bitmap, String folder, String name, SaveImageListener listener) {
        File dir = new File(getExternalPath(activity) + "/" + folder);
        createFolder(dir.getPath());
        if (writeBitmap(bitmap, new File(dir, name + SAVED_MARK + ".jpg"))) {
            listener.saveFinish();
        } else {
            listener.saveFailure();
        }
    }

    public static void onSaveImage(Activity activity, String name, Bitmap bitmap) {
        createFolder(getSaveImagePath(activity));
        writeBitmap(bitmap, new File(getSaveImagePath(activity), name + SAVED_MARK + ".jpg"));
    }

    private static boolean writeBitmap(Bitmap bitmap, File file) {
        try {
            OutputStream out = new FileOutputStream(file);
            boolean done = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            return done;
        } catch (IOException e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    /**
     * Opens an e-mail with the image attached.
     */
    public static void attachFile(Activity activity, Bitmap bitmap) {
        String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                activity.getString(R.string.app_name), null);
        if (uri == null) {
            showToast(activity, activity.getString(R.string.str_image_save_fail));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.str_send_email)));
    }

    /**
     * Sets the image as the wallpaper.
     */
    public static boolean processBitmap(Context context, Bitmap bitmap) {
        try {
            WallpaperManager.getInstance(context).setBitmap(bitmap);
            return true;
        } catch (IOException e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    public static Bitmap getBitmapFromURL(String src) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(src).openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            return bitmap;
        } catch (IOException e) {
            Log.e(TAG, e.toString());
            return null;
        }
    }

    // ---------------------------------------------------------------- permissions

    /**
     * Asks for storage access (all-files access from API 30), or creates the app folder when it
     * is already granted. Answers come back with request code REQUEST_EXTERNAL_STORAGE.
     */
    public static void verifyStoragePermissions(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + activity.getPackageName()));
                activity.startActivityForResult(intent, MyConstant.REQUEST_EXTERNAL_STORAGE);
                return;
            }
        } else if (!checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(activity, MyConstant.PERMISSIONS_STORAGE, MyConstant.REQUEST_EXTERNAL_STORAGE);
            return;
        }
        createFolder(getExternalAppPath(activity));
    }

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * GRANTED (0), DENIED (1: may be asked again) or BLOCKED_OR_NEVER_ASKED (2).
     */
    public static int getPermissionStatus(Activity activity, String permission) {
        if (checkPermission(activity, permission)) {
            return MyConstant.GRANTED;
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            return MyConstant.DENIED;
        }
        return MyConstant.BLOCKED_OR_NEVER_ASKED;
    }

    public static void openSettingPermission(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, MyConstant.REQUEST_EXTERNAL_STORAGE);
    }

    // ---------------------------------------------------------------- UI

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Plays the right or wrong answer sound, when answer sounds are on in the settings.
     */
    public static void playMusic(Context context, boolean correct) {
        if (!SharePreUtils.isSoundAnswerVoca(context)) {
            return;
        }
        MediaPlayer mediaPlayer = MediaPlayer.create(context, correct ? R.raw.correct : R.raw.wrong);
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            mediaPlayer.start();
        }
    }

    public static Spanned fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float convertDpToSp(int dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density
                / context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static void setFullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static String getClipboard(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null && clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemCount() > 0) {
            CharSequence text = clipboard.getPrimaryClip().getItemAt(0).getText();
            if (text != null) {
                return text.toString();
            }
        }
        return "";
    }

    public static void copyClipBoard(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    // ---------------------------------------------------------------- text

    /**
     * Turns a file name into a resource/asset name: no extension, lower case, and every character
     * other than a-z, 0-9 and '_' replaced by '_' ("Unit 1-A.mp3" gives "unit_1_a").
     */
    public static String formatName(String name) {
        if (name == null) {
            return "";
        }
        String value = name.trim();
        int dot = value.lastIndexOf('.');
        if (dot > 0) {
            value = value.substring(0, dot);
        }
        return value.toLowerCase(Locale.ENGLISH).replaceAll("[^a-z0-9_]", "_");
    }

    public static String formatNumber(int number) {
        return String.format(Locale.ENGLISH, "%02d", number);
    }

    /**
     * "5 minutes ago" style text for a time in milliseconds.
     */
    public static String timeAgo(long time) {
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }

    public static boolean isValid(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    // ---------------------------------------------------------------- store, share, e-mail

    public static void onRating(Activity activity) {
        // Once the user goes to rate, the rating prompts stop.
        SharePreUtils.getInstance().saveCheckRating(activity, true);
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    public static void onOtherApp(Activity activity) {
        String developer = activity.getString(R.string.str_developer);
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://search?q=pub:" + developer)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/search?q=pub:" + developer)));
        }
    }

    public static void onShare(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name)
                + ": https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.str_share)));
    }

    public static void sendEmail(Activity activity, String subject, int requestCode) {
        sendEmail(activity, subject, requestCode, "");
    }

    public static void sendEmail(Activity activity, String subject, int requestCode, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{EMAIL_SUPPORT});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.str_send_email)), requestCode);
    }

    // ---------------------------------------------------------------- app info, activation

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Logs the key hash of the app's signature, the value Facebook login is registered with.
     */
    public static void getHashKey(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash", Base64.encodeToString(md.digest(), Base64.NO_WRAP));
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    public static String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The remove-ads activation code of this device: derived from its Android ID.
     */
    public static String createActiveCode(Context context) {
        return Encryption.getHash(getAndroidID(context) + BuildConfig.APPLICATION_ID)
                .substring(0, 8).toUpperCase(Locale.ENGLISH);
    }

    // ---------------------------------------------------------------- network, FCM

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm == null ? null : cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void subscribeFCM(boolean isSubscribe) {
        if (isSubscribe) {
            FirebaseMessaging.getInstance().subscribeToTopic(BuildConfig.NEWS);
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(BuildConfig.NEWS);
        }
    }

    public static void subscribeNewFeedFCM(boolean isSubscribe) {
        if (isSubscribe) {
            FirebaseMessaging.getInstance().subscribeToTopic(BuildConfig.NEWS_NEWFEED);
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(BuildConfig.NEWS_NEWFEED);
        }
    }
}
