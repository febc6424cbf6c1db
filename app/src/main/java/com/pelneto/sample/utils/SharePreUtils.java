/*
 * Stores the app's settings and progress in Android SharedPreferences. Most setters open the
 * private file named by SHARE_NAME, write one value under a fixed key constant and call apply().
 * The matching getter reads that key back and returns a default when nothing has been stored. The
 * like-feed methods use a second file, SHARE_NEW_FEED_NAME, where each title is itself the key.
 * Most methods are static, and the rest are instance methods reached through getInstance; the
 * object holds no fields, so all shared state lives in the two preferences files, and no call
 * order is needed beyond the fact that a getter called before any save returns its default.
 */
package com.pelneto.sample.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.pelneto.sample.R;

/**
 * The static and instance methods read and write the same files. A value saved through a static
 * setter is therefore visible to an instance getter that uses the same key, and the other way
 * round.
 */
public class SharePreUtils {
    /**
     * This is the preferences file name, not a key. Every method except the three like-feed
     * methods opens this file, so renaming the string would make all of them start from an empty
     * file and return their defaults.
     */
    private final static String SHARE_NAME = "SpeakingEnglish";
    /**
     * getInstance fills this field on first use. Because the class has no instance fields, the
     * object it holds only gives access to the non-static methods.
     */
    private static SharePreUtils sharePreUtils;
    /**
     * The string values of these constants are the keys written to disk. Editing a value orphans
     * data already stored under the old string, and the getter then falls back to its default.
     */
    private final static String TOTAL_ENGLISH_GRAMMAR_LESSON = "total_english_grammar_lesson";
    private final static String UNIT_PART_POSITION = "unit_part_position";
    private final static String CLASS_UNIT_LESSON_PART = "class_unit_lesson_part";
    private final static String CLASS_UNIT_ID = "class_unit_id";
    private final static String TOTAL_ENGLISH_SPEAKING_LESSON = "total_english_speaking_lesson";
    private final static String TOTAL_ENGLISH_QUOTE_LESSON = "total_english_quote_lesson";
    private final static String LANGUAGE = "language";
    /**
     * Some keys are uppercase and some lowercase, and SharedPreferences keys are case-sensitive,
     * so each string must be matched exactly.
     */
    private final static String CURRENT_PAGE_GRAMMAR = "CURRENT_PAGE_GRAMMAR";
    private final static String CURRENT_PAGE_SPEAKING = "CURRENT_PAGE_SPEAKING";
    private final static String CURRENT_PAGE_QUOTE = "CURRENT_PAGE_QUOTE";
    private final static String CURRENT_PAGE_LESSON = "CURRENT_PAGE_LESSON";
    /**
     * The stored key is "SIZE_FONT_LESSON", which is separate from FONT_SIZE and FONT_SIZE_SHARE.
     * The three are independent integers whose getters default to 14, 3 and 10.
     */
    private final static String SIZE_FONT = "SIZE_FONT_LESSON";
    private final static String TYPE_NOTIFICATION_QUOTE = "TYPE_NOTIFICATION_QUOTE";
    private final static String SHOW_WORD_RANDOM_QUOTE = "SHOW_WORD_RANDOM_QUOTE";
    private final static String ID_NOTIFICATION_QUOTE = "ID_NOTIFICATION_QUOTE";
    private final static String SHOW_NOTIFICATION_QUOTE = "SHOW_NOTIFICATION_QUOTE";
    private final static String NOTIFICATION_VOCABULARY_ID = "NOTIFICATION_VOCABULARY_ID";
    private final static String SAVE_TOTAL_GRAMMAR = "SAVE_TOTAL_GRAMMAR";
    private final static String SAVE_TOTAL_LESSON = "SAVE_TOTAL_LESSON";
    /**
     * getVersionCode and saveVersionCode use this key for an int. Any other code that writes a
     * different type under "time_show_quote" would make getVersionCode throw ClassCastException.
     */
    private final static String TIME_SHOW_QUOTE = "time_show_quote";
    private final static String SAVE_TIME_RING_TONE = "time_ring_tone";
    private final static String SAVE_SOUND_NAME = "save_sound_name";
    /**
     * saveIndexRingTone and getIndexRingTone use this key for an int index. SOUND_NAME and
     * SAVE_SOUND_NAME are different keys holding strings.
     */
    private final static String SOUND = "sound";
    private final static String SAVE_URI_SOUND = "saveUriSound";
    /**
     * setSoundVoca and isSoundVoca store their boolean flag under the key "POS".
     */
    private final static String POS = "POS";
    private final static String SOUND_NAME = "sound_name";
    private final static String SOUND_URI = "sound_uri";
    /**
     * The CURRENT_POSITION_TAB_1 to _4 keys are used by methods with other names. _4 is used by
     * saveNumberInfoBackGroundQuote, _3 by saveAnimationType, _2 by saveTotalTopic and _1 by
     * saveNumberInfoQuote, and all four hold ints.
     */
    private final static String CURRENT_POSITION_TAB_4 = "current_position_tab_4";
    /**
     * SET_BACKGROUND, SET_BACKGROUND_SHOW_ALL and SET_BACKGROUND_RANDOM are three separate boolean
     * keys. Nothing in this class makes them mutually exclusive.
     */
    private final static String SET_BACKGROUND = "set_background";
    private final static String SET_BACKGROUND_SHOW_ALL = "set_Background_show_all";
    private final static String SET_BACKGROUND_RANDOM = "set_background_random";
    private final static String CURRENT_POSITION_TAB_3 = "current_position_tab_3";
    private final static String CURRENT_POSITION_TAB_2 = "current_position_tab_2";
    private final static String SHOW_ANIMATION = "SHOW_ANIMATION";
    /**
     * CURRENT_PAGE and CURRENT_PAGE_LESSON are distinct keys, so saveCurrentLessonPage and
     * saveCurrentPageLesson track two independent values.
     */
    private final static String CURRENT_PAGE = "current_page";
    private final static String CURRENT_POSITION = "current_position";

    private final static String LAST_POSITION = "last_position";
    private final static String KIND_OF_LEARN = "kind_of_learn";
    private final static String AUTO_PLAY = "auto_play";
    private final static String POSITION_CATEGORY = "POSITION_CATEGORY";
    /**
     * TYPE_NOTIFICATION is used for the vocabulary variant, and TYPE_NOTIFICATION_QUOTE is a
     * separate key for the quote variant.
     */
    private final static String TYPE_NOTIFICATION = "type_notification";
    private final static String TIME_START = "time_start";
    private final static String TIME_END = "time_end";
    private final static String TIME_DELAY = "time_delay";
    private final static String TIME_DELAY_OPTION = "time_delay_option";
    private final static String WORD_BY_HEART = "word_by_heart";
    private final static String SHOW_WORD_RANDOM = "show_word_random";
    /**
     * SHOW_NOTIFICATION (vocabulary, default true), SHOW_NOTIFICATION_QUOTE (default false) and
     * SHOW_QUOTE (default false) are three independent flags.
     */
    private final static String SHOW_NOTIFICATION = "show_notification";
    private final static String INDEX_NOTIFICATION = "index_notification";
    private final static String SHOW_QUOTE = "show_quote";
    private final static String IS_UPDATE_VERSION = "is_update_version";
    private final static String IS_SHOW_ALL = "is_show_all";
    private final static String IS_SOUND = "is_sound";
    private final static String FONT_SIZE = "font_size";
    private final static String FONT_SIZE_SHARE = "font_size_share";
    private final static String CURRENT_POSITION_TAB = "current_position_tab";

    private final static String CURRENT_POSITION_TAB_1 = "current_position_tab_1";
    /**
     * setSubscribe and isSubscribe store their boolean under this key. It is separate from
     * NEWS_NEW_FEEDS, which backs setSubcribeNewfeed.
     */
    private final static String SOUND_ANSWER = "sound_answer";
    private final static String SHOW_INFORM_DIALOG = "show_inform_dialog";
    /**
     * The stored key is the exact string "setSoundAnswerVoca". Changing the constant's name is
     * harmless, but changing its value loses saved settings.
     */
    private final static String SET_SOUND_ANSER_VOCA = "setSoundAnswerVoca";
    private final static String ACTIVE_CODE = "active_code";
    private final static String VIBRATE = "vibrate";
    private final static String SHOW_INFORM_ADD_WORD_DIALOG = "show_inform_add_word_dialog";
    /**
     * These public static fields are not final. Reassigning one at run time changes the key that
     * later calls such as onSaveFirst and isFirstApp read and write.
     */
    public static String FRIST = "FRIST";
    /**
     * SHARE_NEW_FEED_NAME names a second preferences file, not a key. Only saveLikeNewFeed,
     * checkLikeNewFeed and removeLikeNewFeed open it.
     */
    private final static String SHARE_NEW_FEED_NAME = "share_new_feed_name";
    public static String POSITION_TAB_MAIN_FRESCO = "position_tab_main_fresco";
    public static String NEWS_NEW_FEEDS = "news_new_feeds";
    public static String LOGIN_ACCESS_TOKEN = "facebook_login_access_token";
    public static String TIME_APP = "time_app";
    public static String SEND_EMAIL = "send_email";
    public static String UPDATE_APP = "update_app";
    /**
     * No dedicated accessor in this class uses these keys. Within this class, they can be read or
     * written through the generic saveString, getString, saveBoolValue and getBoolValue, which
     * take any key.
     */
    public static String ADMOD_BANNER = "admod_banner";
    public static String ADMOD_INTERSTITIAL = "admod_interstitial";
    public static String ADMOD_NATIVEADS = "admod_nativeads";
    public static String SHARED_PREFS_GDPR_SHOWN = "gdpr_dialog_was_shown";
    public static String WIDGET_MEAN = "widget_mean";
    public static String WIDGET_SPELL = "widget_spell";
    public static String WIDGET_VOCABULARY = "widget_vocabulary";

    /**
     * Creates the single instance lazily on the first call and returns that same object on later
     * calls.
     */
    public static SharePreUtils getInstance() {
        if (sharePreUtils == null) {
            sharePreUtils = new SharePreUtils();
        }
        return sharePreUtils;
    }

    /**
     * Writes the index under the public POSITION_TAB_MAIN_FRESCO key. getPositionTabFresco reads
     * it back.
     */
    public void savePositionTabFresco(Context context, int currentPageIndex) {
        // Mode 0 is Context.MODE_PRIVATE. Every method here opens its file in that mode.
        SharedPreferences preferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = preferences.edit();
        editor.putInt(POSITION_TAB_MAIN_FRESCO, currentPageIndex);
        // apply() updates the in-memory copy at once, so a getter called right after in the same
        // process already sees the new value. The disk write happens later in the background.
        editor.apply();
    }

    public int getPositionTabFresco(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        // Returns 0 until savePositionTabFresco has stored a value.
        return sharedPreferences.getInt(POSITION_TAB_MAIN_FRESCO, 0);
    }

    /**
     * Static setter for the flag that isSubscribeNewfeed reads. It is unrelated to setSubscribe,
     * which uses SOUND_ANSWER.
     */
    public static void setSubcribeNewfeed(Context context, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = preferences.edit();
        editor.putBoolean(NEWS_NEW_FEEDS, value);
        editor.apply();
    }

    /**
     * Both branches return true for a missing key. A stored false yields false, and a stored true
     * yields true.
     */
    public static boolean isSubscribeNewfeed(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        // The contains() check only decides between the stored value and the literal true. Either
        // way, a key that was never saved reads as subscribed.
        if (sharedPreferences.contains(NEWS_NEW_FEEDS)) {
            return sharedPreferences.getBoolean(NEWS_NEW_FEEDS, true);
        } else {
            return true;
        }
    }
    /**
     * Stores the token string as given. getLoginAccessToken returns "" when nothing is saved, and
     * a null value passed to putString removes the key, so a later read also gives "".
     */
    public void saveLoginAccessToken(Context context, String value) {
        SharedPreferences preferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = preferences.edit();
        editor.putString(LOGIN_ACCESS_TOKEN, value);
        editor.apply();
    }

    public String getLoginAccessToken(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getString(LOGIN_ACCESS_TOKEN, "");
    }

    /**
     * Each title is its own key in the separate like-feed file, and the stored value is always
     * true. Saving the same title twice leaves one entry.
     */
    public void saveLikeNewFeed(Context context, String title) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NEW_FEED_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(title, true);
        editor.apply();
    }

    /**
     * Tests only whether the key exists, not its value. It is true after saveLikeNewFeed and false
     * after removeLikeNewFeed, and two items with the same title share one like state.
     */
    public boolean checkLikeNewFeed(Context context, String title) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NEW_FEED_NAME, 0);
        return sharedPreferences.contains(title);
    }

    /**
     * Deletes the title's key so checkLikeNewFeed returns false. Removing a title that was never
     * saved changes nothing.
     */
    public void removeLikeNewFeed(Context context, String title) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NEW_FEED_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.remove(title);
        editor.apply();
    }

    /**
     * Converts the count to a flag before storing. For example, 5 stores true, while 0 or -3
     * stores false, so the number itself cannot be recovered.
     */
    public void saveBoolValue(Context context, String key, int totalLesson) {
        SharedPreferences preferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = preferences.edit();
        editor.putBoolean(key, totalLesson > 0);
        editor.apply();
    }

    /**
     * Returns false for a missing key. If the key already holds a non-boolean value, getBoolean
     * throws ClassCastException.
     */
    public boolean getBoolValue(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getBoolean(key, false);
    }
    /**
     * A generic setter for any key in the main file. As with all putString calls, a null value
     * removes the key.
     */
    public static void saveString(Context context, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Returns defValue only when the key is absent. A stored empty string is returned as is.
     */
    public static String getString(Context context, String key, String defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getString(key, defValue);
    }

    /**
     * Boolean flag under ACTIVE_CODE. isActiveCode reads false until this setter has stored true.
     */
    public static void setActiveCode(Context context, boolean isActive) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(ACTIVE_CODE, isActive);
        editor.apply();
    }

    public static boolean isActiveCode(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getBoolean(ACTIVE_CODE, false);
    }

    /**
     * Boolean flag under IS_UPDATE_VERSION, read by isUpdateVersion with default false.
     */
    public static void setUpdateVersion(Context context, boolean update) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(IS_UPDATE_VERSION, update);
        editor.apply();
    }

    public static boolean isUpdateVersion(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getBoolean(IS_UPDATE_VERSION, false);
    }

    /**
     * The parameter is named classID, but the value is stored under CLASS_UNIT_LESSON_PART, not
     * CLASS_UNIT_ID. getClassUnitLessonPart returns "" until a value is saved.
     */
    public static void saveClassUnitLessonPart(Context context, String classID) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putString(CLASS_UNIT_LESSON_PART, classID);
        editor.apply();
    }

    public static String getClassUnitLessonPart(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getString(CLASS_UNIT_LESSON_PART, "");
    }

    /**
     * Stored under CLASS_UNIT_ID. getClassUnitID returns "" until a value is saved.
     */
    public static void saveClassUnitID(Context context, String classID) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putString(CLASS_UNIT_ID, classID);
        editor.apply();
    }

    public static String getClassUnitID(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getString(CLASS_UNIT_ID, "");
    }

    /**
     * getUnitPartPosition returns 0 until this method has stored a value.
     */
    public static void saveUnitPartPosition(Context context, int unitPartPosition) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putInt(UNIT_PART_POSITION, unitPartPosition);
        editor.apply();
    }

    public static int getUnitPartPosition(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getInt(UNIT_PART_POSITION, 0);
    }

    /**
     * The parameter pos holds a lesson total. getTotalEnglishSpeakingLesson returns 0 until a
     * value is saved.
     */
    public static void saveTotalEnglishSpeakingLesson(Context context, int pos) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putInt(TOTAL_ENGLISH_SPEAKING_LESSON, pos);
        editor.apply();
    }

    public static int getTotalEnglishSpeakingLesson(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getInt(TOTAL_ENGLISH_SPEAKING_LESSON, 0);
    }

    /**
     * Same pattern as the speaking total, but under its own key. The grammar total reads 0 until
     * saved.
     */
    public static void saveTotalEnglishGrammarLesson(Context context, int pos) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putInt(TOTAL_ENGLISH_GRAMMAR_LESSON, pos);
        editor.apply();
    }

    public static int getTotalEnglishGrammarLesson(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getInt(TOTAL_ENGLISH_GRAMMAR_LESSON, 0);
    }

    /**
     * Quote total under TOTAL_ENGLISH_QUOTE_LESSON, read back with default 0.
     */
    public static void saveTotalEnglishQuoteLesson(Context context, int pos) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putInt(TOTAL_ENGLISH_QUOTE_LESSON, pos);
        editor.apply();
    }

    public static int getTotalEnglishQuoteLesson(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getInt(TOTAL_ENGLISH_QUOTE_LESSON, 0);
    }

    /**
     * Stores the language string exactly as passed, without any check of its form.
     */
    public static void saveLanguage(Context context, String language) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putString(LANGUAGE, language);
        editor.apply();
    }

    public static String getLanguage(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        // Returns this fixed string until saveLanguage has stored a value, so callers must accept
        // it in the same format as the strings they save.
        return sharedPreferences.getString(LANGUAGE, "vi - Vietnamese");
    }

    /**
     * Boolean under SHOW_ANIMATION. It is separate from the integer animation type that
     * saveAnimationType stores under CURRENT_POSITION_TAB_3.
     */
    public static void setAnimation(Context context, boolean isAnimation) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(SHOW_ANIMATION, isAnimation);
        editor.apply();
    }

    /**
     * A missing key gives true, but any exception gives false. For example, a null context makes
     * getSharedPreferences throw NullPointerException, and a non-boolean stored under
     * SHOW_ANIMATION throws ClassCastException; both are caught here.
     */
    public static boolean isAnimation(Context context) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
            return sharedPreferences.getBoolean(SHOW_ANIMATION, true);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * getPositionCategory returns 0 until this method has stored a position.
     */
    public static void savePositionCategory(Context context, int position) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putInt(POSITION_CATEGORY, position);
        editor.apply();
    }

    public static int getPositionCategory(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getInt(POSITION_CATEGORY, 0);
    }

    /**
     * The parameter named position carries the boolean auto-play flag.
     */
    public static void setAutoPlay(Context context, boolean position) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(AUTO_PLAY, position);
        // commit() writes synchronously and blocks the calling thread until the value is on disk.
        // Most other setters use apply(), which updates memory at once and writes to disk in the
        // background.
        editor.commit();
    }

    public static boolean isAutoPlay(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        // Returns false until setAutoPlay has stored a value.
        return sharedPreferences.getBoolean(AUTO_PLAY, false);
    }

    public static void saveSizeFont(Context context, int position) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putInt(SIZE_FONT, position);
        editor.apply();
    }

    public static int getSizeFont(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        // Returns 14 when nothing is saved. This value is independent of getFontSize, which
        // defaults to 3, and getFontSizeShare, which defaults to 10.
        return sharedPreferences.getInt(SIZE_FONT, 14);
    }

    /**
     * Boolean for the quote notification type. The vocabulary variant uses the separate
     * TYPE_NOTIFICATION key.
     */
    public static void setTypeNotificationQuote(Context context, boolean typeNotificationQuote) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(TYPE_NOTIFICATION_QUOTE, typeNotificationQuote);
        editor.apply();
    }

    public static boolean getTypeNotificationQuote(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getBoolean(TYPE_NOTIFICATION_QUOTE, false);
    }

    /**
     * Returns false until setShowWordRandomQuote has stored true. It is separate from the
     * vocabulary flag SHOW_WORD_RANDOM.
     */
    public static boolean isShowWordRandomQuote(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getBoolean(SHOW_WORD_RANDOM_QUOTE, false);
    }

    public static void setShowWordRandomQuote(Context context, boolean isShowWordRandomQuote) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(SHOW_WORD_RANDOM_QUOTE, isShowWordRandomQuote);
        editor.apply();
    }

    /**
     * Int under ID_NOTIFICATION_QUOTE. getIdNotificationQuote returns 0 before any save.
     */
    public static void saveIdNotificationQuote(Context context, int id) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putInt(ID_NOTIFICATION_QUOTE, id);
        editor.apply();
    }

    public static int getIdNotificationQuote(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getInt(ID_NOTIFICATION_QUOTE, 0);
    }

    /**
     * Boolean under SHOW_NOTIFICATION_QUOTE with default false. setNotificationQuote writes a
     * different key, SHOW_QUOTE, so the two flags never affect each other.
     */
    public static void setShowNotificationQuote(Context context, boolean isShowNotificationQuote) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(SHOW_NOTIFICATION_QUOTE, isShowNotificationQuote);
        editor.apply();
    }

    public static boolean isShowNotificationQuote(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getBoolean(SHOW_NOTIFICATION_QUOTE, false);
    }

    /**
     * Int under NOTIFICATION_VOCABULARY_ID, read back with default 0.
     */
    public static void saveIdNotificationVocabulary(Context context, int idNotificationVocabulary) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putInt(NOTIFICATION_VOCABULARY_ID, idNotificationVocabulary);
        editor.apply();
    }

    public static int getIdNotificationVocabulary(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getInt(NOTIFICATION_VOCABULARY_ID, 0);
    }

    public static void saveCurrentPageLesson(Context context, int pos) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putInt(CURRENT_PAGE_LESSON, pos);
        editor.apply();
    }

    /**
     * Returns 1 when nothing is saved, unlike the position getters in this class, which return 0.
     */
    public static int getCurrentPageLesson(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getInt(CURRENT_PAGE_LESSON, 1);
    }

    /**
     * Grammar page number under its own key. getCurrentPageGrammar defaults to 1.
     */
    public static void saveCurrentPageGrammar(Context context, int pos) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putInt(CURRENT_PAGE_GRAMMAR, pos);
        editor.apply();
    }

    public static int getCurrentPageGrammar(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getInt(CURRENT_PAGE_GRAMMAR, 1);
    }

    /**
     * Speaking page number. getCurrentPageSpeaking defaults to 1.
     */
    public static void saveCurrentPageSpeaking(Context context, int pos) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putInt(CURRENT_PAGE_SPEAKING, pos);
        editor.apply();
    }

    public static int getCurrentPageSpeaking(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getInt(CURRENT_PAGE_SPEAKING, 1);
    }

    /**
     * Quote page number. getCurrentPageQuote defaults to 1.
     */
    public static void saveCurrentPageQuote(Context context, int pos) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putInt(CURRENT_PAGE_QUOTE, pos);
        editor.apply();
    }

    public static int getCurrentPageQuote(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getInt(CURRENT_PAGE_QUOTE, 1);
    }

    /**
     * Int under SAVE_TOTAL_LESSON. getTotalLesson returns 0 until a value is saved.
     */
    public static void saveTotalLesson(Context context, int pos) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putInt(SAVE_TOTAL_LESSON, pos);
        editor.apply();
    }

    public static int getTotalLesson(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getInt(SAVE_TOTAL_LESSON, 0);
    }

    /**
     * The version code is stored under the TIME_SHOW_QUOTE key, whose value is "time_show_quote".
     * Any change to that constant must keep this pair reading and writing the same key.
     */
    public static void saveVersionCode(Context context, int versionCode) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putInt(TIME_SHOW_QUOTE, versionCode);
        editor.apply();
    }

    public static int getVersionCode(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        // Returns -1 until saveVersionCode has run, a value that differs from any non-negative
        // stored code.
        return sharedPreferences.getInt(TIME_SHOW_QUOTE, -1);
    }
    /**
     * Stores the time string as given; this method does not parse or check it.
     */
    public static void setTimeRingTone(Context context, String time) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        // getTimeRingToneQuote returns "6:0" until something is saved.
        editor.putString(SAVE_TIME_RING_TONE, time);
        editor.apply();
    }

    /**
     * Reads the value written by setTimeRingTone, which uses the SAVE_TIME_RING_TONE key.
     */
    public static String getTimeRingToneQuote(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        // This default is not zero-padded, while the vocabulary time defaults use the padded
        // "HH:mm" form, so any parser of these strings has to accept both forms.
        return sharedPreferences.getString(SAVE_TIME_RING_TONE, "6:0");
    }

    /**
     * Stores the name under SAVE_SOUND_NAME. getNameSoundQuote reads it back.
     */
    public static void saveNameSound(Context context, String name) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putString(SAVE_SOUND_NAME, name);
        editor.apply();
    }

    public static String getNameSoundQuote(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        // The default resource string is looked up on every call, even when a value is stored,
        // because Java evaluates the argument first. When nothing is saved, the text follows the
        // current locale's resources.
        return sharedPreferences.getString(SAVE_SOUND_NAME, context.getString(R.string.str_choose_ring_tone));
    }
    /**
     * Stores an int index under SOUND. getIndexRingTone returns 0 before any save.
     */
    public static void saveIndexRingTone(Context context, int index) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putInt(SOUND, index);
        editor.apply();
    }

    public static int getIndexRingTone(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getInt(SOUND, 0);
    }
    /**
     * Boolean under SHOW_QUOTE. It is independent of setShowNotificationQuote even though the
     * names are alike.
     */
    public static void setNotificationQuote(Context context, boolean isShowQuote) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(SHOW_QUOTE, isShowQuote);
        editor.apply();
    }

    public static boolean isNotificationQuote(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getBoolean(SHOW_QUOTE, false);
    }

    /**
     * Stores the URI string unchanged; this method does not check that it points to anything.
     */
    public static void saveUriSound(Context context, String uri) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putString(SAVE_URI_SOUND, uri);
        editor.apply();
    }

    public static String getUriSound(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        // Returns this fixed content URI string when none is saved. No check is made that the
        // resource exists on the device.
        return sharedPreferences.getString(SAVE_URI_SOUND, "content://media/internal/audio/media/10");
    }
    /**
     * Boolean stored under the POS key, read by isSoundVoca.
     */
    public static void setSoundVoca(Context context, boolean pos) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(POS, pos);
        editor.apply();
    }

    /**
     * Both a missing key and any caught exception yield false, so the caller cannot tell a failed
     * read from an unset flag.
     */
    public static boolean isSoundVoca(Context context) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
            return sharedPreferences.getBoolean(POS, false);
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * The String parameter pos is a name, stored under SOUND_NAME.
     */
    public static void saveNameMusicQuote(Context context, String pos) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putString(SOUND_NAME, pos);
        editor.apply();
    }

    public static String getNameMusicQuote(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        // When nothing is saved, returns the music_1 string resource, looked up on each call.
        return sharedPreferences.getString(SOUND_NAME, context.getString(R.string.music_1));
    }

    /**
     * Stores an int under SOUND_URI. The value is a number, not a URI string.
     */
    public static void saveIdMusicQuote(Context context, int pos) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putInt(SOUND_URI, pos);
        editor.apply();
    }

    public static int getIdMusicQuote(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getInt(SOUND_URI, 0);
    }

    /**
     * Int under CURRENT_POSITION_TAB_4. getNumberInfoBackgroundQuote returns 0 before any save.
     */
    public static void saveNumberInfoBackGroundQuote(Context context, int pos) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putInt(CURRENT_POSITION_TAB_4, pos);
        editor.apply();
    }

    public static int getNumberInfoBackgroundQuote(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getInt(CURRENT_POSITION_TAB_4, 0);
    }
    /**
     * The three background flags below are independent, and each defaults to false. Setting one
     * does not clear the others.
     */
    public static void saveSetBackgroundQuote(Context context, boolean pos) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(SET_BACKGROUND, pos);
        editor.apply();
    }

    public static boolean getSetBackgroundQuote(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getBoolean(SET_BACKGROUND, false);
    }

    public static void saveBackgroundShowAllQuote(Context context, boolean pos) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(SET_BACKGROUND_SHOW_ALL, pos);
        editor.apply();
    }

    public static boolean getBackgroundShowAllQuote(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getBoolean(SET_BACKGROUND_SHOW_ALL, false);
    }

    public static void saveBackgroundRandomQuote(Context context, boolean pos) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(SET_BACKGROUND_RANDOM, pos);
        editor.apply();
    }

    public static boolean getBackgroundRandomQuote(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getBoolean(SET_BACKGROUND_RANDOM, false);
    }

    /**
     * Int under CURRENT_POSITION_TAB_3, with default 0. A boolean written to that key elsewhere
     * would make getAnimationType throw ClassCastException.
     */
    public static void saveAnimationType(Context context, int pos) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putInt(CURRENT_POSITION_TAB_3, pos);
        editor.apply();
    }

    public static int getAnimationType(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getInt(CURRENT_POSITION_TAB_3, 0);
    }
    /**
     * Int under CURRENT_POSITION_TAB_2. getTotalTopic returns 0 until a value is saved.
     */
    public static void saveTotalTopic(Context context, int pos) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putInt(CURRENT_POSITION_TAB_2, pos);
        editor.apply();
    }

    public static int getTotalTopic(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getInt(CURRENT_POSITION_TAB_2, 0);
    }
    /**
     * Uses CURRENT_PAGE, not CURRENT_PAGE_LESSON. For example, saving 3 here leaves
     * getCurrentPageLesson at its own value or its default of 1.
     */
    public static void saveCurrentLessonPage(Context context, int pos) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putInt(CURRENT_PAGE, pos);
        editor.apply();
    }

    public static int getCurrentLessonPage(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getInt(CURRENT_PAGE, 1);
    }

    /**
     * Int under CURRENT_POSITION, with default 0. It is stored independently of the last position
     * below.
     */
    public static void saveCurrentPosition(Context context, int pos) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putInt(CURRENT_POSITION, pos);
        editor.apply();
    }

    public static int getCurrentPosition(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getInt(CURRENT_POSITION, 0);
    }

    /**
     * Int under LAST_POSITION with default 0. Saving one position never updates the other.
     */
    public static void saveLastPosition(Context context, int pos) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putInt(LAST_POSITION, pos);
        editor.apply();
    }

    public static int getLastPosition(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getInt(LAST_POSITION, 0);
    }

    /**
     * This key is declared here rather than with the other keys, but as a static final constant it
     * is still set before any method runs.
     */
    private final static String RATING = "rating";

    /**
     * Instance method, so callers reach it through getInstance. getCheckRating returns false until
     * this method has stored a value.
     */
    public void saveCheckRating(Context context, boolean checkRating) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(RATING, checkRating);
        editor.apply();
    }

    public boolean getCheckRating(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getBoolean(RATING, false);
    }

    /**
     * Boolean under IS_SHOW_ALL. It is separate from SET_BACKGROUND_SHOW_ALL, used by
     * saveBackgroundShowAllQuote.
     */
    public static void saveShowAllQuote(Context context, boolean pos) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(IS_SHOW_ALL, pos);
        editor.apply();
    }

    public static boolean getShowAllQuote(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getBoolean(IS_SHOW_ALL, false);
    }

    public static void saveSoundQuote(Context context, boolean pos) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(IS_SOUND, pos);
        editor.apply();
    }

    public static boolean getSoundQuote(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        // Defaults to true, so sound counts as on until saveSoundQuote(false) is called.
        return sharedPreferences.getBoolean(IS_SOUND, true);
    }

    /**
     * Int under FONT_SIZE. getFontSize returns 3 before any save.
     */
    public static void saveFontSize(Context context, int pos) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putInt(FONT_SIZE, pos);
        editor.apply();
    }

    public static int getFontSize(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getInt(FONT_SIZE, 3);
    }

    /**
     * Int under FONT_SIZE_SHARE. getFontSizeShare returns 10 before any save.
     */
    public static void saveFontSizeShare(Context context, int pos) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putInt(FONT_SIZE_SHARE, pos);
        editor.apply();
    }

    public static int getFontSizeShare(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getInt(FONT_SIZE_SHARE, 10);
    }

    /**
     * Int under INDEX_NOTIFICATION, read back with default 0.
     */
    public static void saveIndexNotificationQuote(Context context, int pos) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putInt(INDEX_NOTIFICATION, pos);
        editor.apply();
    }

    public static int getIndexNotificationQuote(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getInt(INDEX_NOTIFICATION, 0);
    }
    /**
     * Vocabulary random-word flag under SHOW_WORD_RANDOM, with default false.
     */
    public static boolean isShowWordRandomVoca(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getBoolean(SHOW_WORD_RANDOM, false);
    }

    public static void setShowWordRandomVoca(Context context, boolean isShowWordRandomVoca) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(SHOW_WORD_RANDOM, isShowWordRandomVoca);
        editor.apply();
    }


    /**
     * Boolean under WORD_BY_HEART, with default false.
     */
    public static boolean isWordByHeartVoca(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getBoolean(WORD_BY_HEART, false);
    }

    public static void setWordByHeartVoca(Context context, boolean isWordByHeart) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(WORD_BY_HEART, isWordByHeart);
        editor.apply();
    }

    /**
     * Boolean under TIME_DELAY_OPTION. It is stored separately from the delay string saved by
     * saveTimeDelayVoca.
     */
    public static boolean isTimeDelayOptionVoca(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getBoolean(TIME_DELAY_OPTION, false);
    }

    public static void setTimeDelayOptionVoca(Context context, boolean isTimeDelayOption) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(TIME_DELAY_OPTION, isTimeDelayOption);
        editor.apply();
    }

    /**
     * Stores the delay as an unparsed string under TIME_DELAY.
     */
    public static void saveTimeDelayVoca(Context context, String time) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putString(TIME_DELAY, time);
        editor.apply();
    }

    public static String getTimeDelayVoca(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        // Returns "02:00" until a delay has been saved.
        return sharedPreferences.getString(TIME_DELAY, "02:00");
    }

    public static void setShowNotificationVoca(Context context, boolean showNotificationVoca) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(SHOW_NOTIFICATION, showNotificationVoca);
        editor.apply();
    }

    public static boolean isShowNotificationVoca(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        // Defaults to true, unlike the quote notification flags, which default to false.
        return sharedPreferences.getBoolean(SHOW_NOTIFICATION, true);
    }

    /**
     * Vocabulary notification type under TYPE_NOTIFICATION, with default false.
     */
    public static void setTypeNotificationVoca(Context context, boolean typeNotificationVoca) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(TYPE_NOTIFICATION, typeNotificationVoca);
        editor.apply();
    }

    public static boolean getTypeNotificationVoca(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getBoolean(TYPE_NOTIFICATION, false);
    }

    /**
     * The start and end times are stored as separate strings. Nothing here checks that the start
     * comes before the end.
     */
    public static void saveTimeStartVoca(Context context, String time) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putString(TIME_START, time);
        editor.apply();
    }

    public static String getTimeStartVoca(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        // Returns "08:00" until saveTimeStartVoca has run.
        return sharedPreferences.getString(TIME_START, "08:00");
    }

    public static void saveTimeEndVoca(Context context, String time) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putString(TIME_END, time);
        editor.apply();
    }

    public static String getTimeEndVoca(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        // Returns "20:00" until saveTimeEndVoca has run.
        return sharedPreferences.getString(TIME_END, "20:00");
    }

    /**
     * The flag is stored under SOUND_ANSWER, so isSubscribe reads the same key.
     */
    public static void setSubscribe(Context context, boolean pos) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(SOUND_ANSWER, pos);
        editor.apply();
    }

    public static boolean isSubscribe(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        // Reads as subscribed (true) until setSubscribe(false) is called.
        return sharedPreferences.getBoolean(SOUND_ANSWER, true);
    }

    /**
     * Int under CURRENT_POSITION_TAB_1.
     */
    public static void saveNumberInfoQuote(Context context, int pos) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putInt(CURRENT_POSITION_TAB_1, pos);
        editor.apply();
    }

    public static int getNumberInfoQuote(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        // Returns 1 before any save, unlike the other CURRENT_POSITION_TAB keys, which default to
        // 0.
        return sharedPreferences.getInt(CURRENT_POSITION_TAB_1, 1);
    }

    /**
     * Boolean under VIBRATE, with default false.
     */
    public static boolean isVibrate(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getBoolean(VIBRATE, false);
    }

    public static void setVibrate(Context context, boolean pos) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(VIBRATE, pos);
        editor.apply();
    }

    public static boolean isShowInformAddWordDialog(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getBoolean(SHOW_INFORM_ADD_WORD_DIALOG, false);
    }

    /**
     * This setter also uses commit(), so the flag is on disk when the call returns. The boolean
     * result from commit() is not checked.
     */
    public static void setShowInformAddWordDialog(Context context, boolean pos) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(SHOW_INFORM_ADD_WORD_DIALOG, pos);
        editor.commit();
    }

    /**
     * Boolean under SHOW_INFORM_DIALOG, with default false. It is separate from
     * SHOW_INFORM_ADD_WORD_DIALOG.
     */
    public static boolean isShowInformDialog(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getBoolean(SHOW_INFORM_DIALOG, false);
    }

    public static void setShowInformDialog(Context context, boolean pos) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(SHOW_INFORM_DIALOG, pos);
        editor.apply();
    }

    /**
     * Boolean under SET_SOUND_ANSER_VOCA. isSoundAnswerVoca defaults to true.
     */
    public static void setSoundAnswerVoca(Context context, boolean pos) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(SET_SOUND_ANSER_VOCA, pos);
        editor.apply();
    }

    public static boolean isSoundAnswerVoca(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getBoolean(SET_SOUND_ANSER_VOCA, true);
    }
    /**
     * Int under CURRENT_POSITION_TAB. getCurrentTabPosition returns 0 until a value is saved.
     */
    public static void saveCurrentTabPosition(Context context, int tabPosition) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putInt(CURRENT_POSITION_TAB, tabPosition);
        editor.apply();
    }

    public static int getCurrentTabPosition(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getInt(CURRENT_POSITION_TAB, 0);
    }
    /**
     * Returns 0 until saveKindOfLearn has stored a value.
     */
    public static int getKindOfLearn(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getInt(KIND_OF_LEARN, 0);
    }

    public static void saveKindOfLearn(Context context, int kindOfLearn) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = sharedPreferences.edit();
        editor.putInt(KIND_OF_LEARN, kindOfLearn);
        editor.apply();
    }
    /**
     * Instance pair under the FRIST key. isFirstApp returns true on a fresh install and keeps
     * returning true until onSaveFirst(false) is called.
     */
    public void onSaveFirst(Context context, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = preferences.edit();
        editor.putBoolean(FRIST, value);
        editor.apply();
    }

    public boolean isFirstApp(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getBoolean(FRIST, true);
    }

    /**
     * Returns true until saveShowSendEmail(false) is stored.
     */
    public boolean isShowSendEmail(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getBoolean(SEND_EMAIL, true);
    }

    public void saveShowSendEmail(Context context, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = preferences.edit();
        editor.putBoolean(SEND_EMAIL, value);
        editor.apply();
    }
    /**
     * Stored with putLong under TIME_APP. Reading the key with getInt, or storing an int there,
     * would throw ClassCastException.
     */
    public void saveTimeStartApp(Context context, long value) {
        SharedPreferences preferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = preferences.edit();
        editor.putLong(TIME_APP, value);
        editor.apply();
    }

    public long getTimeStartApp(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        // Returns 0 when no start time has been saved.
        return sharedPreferences.getLong(TIME_APP, 0);
    }
    /**
     * Long under UPDATE_APP. getTimeUpdateApp returns 0 until a value is saved.
     */
    public void saveTimeUpdateApp(Context context, long value) {
        SharedPreferences preferences = context.getSharedPreferences(SHARE_NAME, 0);
        Editor editor = preferences.edit();
        editor.putLong(UPDATE_APP, value);
        editor.apply();
    }

    public long getTimeUpdateApp(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, 0);
        return sharedPreferences.getLong(UPDATE_APP, 0);
    }
}
