/*
 * Holds the app's shared constants as static members of one class with no logic. It gathers
 * integer codes for screen modes, menu options, content sources, request and result codes and
 * permission states, and string keys for Intent extras and Bundle entries. It also holds storage
 * folder names and paths, and the web service's address, namespace and operation names. A sender
 * and a receiver of a value must use the same key constant for the value to be found again.
 */
package com.pelneto.sample;

import android.Manifest;

public class MyConstant {
    /**
     * Mode codes are plain int values, so code that receives one can only tell modes apart by
     * comparing numbers against these constants.
     */
    public static final int VIEW = 3;
    public static final int SAVE = 5;
    public static final int SEARCH = 6;
    public static final int RANDOM = 4;
    public static final int SHOW_ALL = 0;
    public static int HISTORY = 1;
    public static final int FAVOURITE = 6;

    // Send code
    public static String LINK = "link";

    /**
     * Keys attached to data passed between components; a value stored under one of these strings
     * is read back only with the identical string.
     */
    public static String PLAY = "play";
    public static String POSITION = "position";
    public static String PAUSE = "pause";
    public static String QUOTE_IMAGE = "quote_image";
    public static String WORD = "word";
    public static String PHRASE = "phrase";;
    public static String SHARE = "share";
    public static String TOPIC = "topic";
    public static String MULTIPLE_CHOICE = "multiple_choice";

    // option
    public static final int OPTION_SAVE = 3;
    public static final int OPTION_SEND_EMAIL = 4;
    public static final int OPTION_SHARE_FACE = 5;
    public static final int OPTION_GET_TEXT = 6;

    /**
     * Source codes telling which section content comes from; FROM_SACH_GIAI uses -1, outside the 0
     * to 2 run of the other three.
     */
    public static final int FROM_LESSON = 0;
    public static final int FROM_GRAMMAR = 1;
    public static final int FROM_SPEAKING = 2;
    public static final int FROM_SACH_GIAI = -1;

    public static final int UPDATE = 1;

    // Store position to bundle
    public static final String TYPE_DATA = "type_data";
    /**
     * Bundle keys for saving and restoring screen state; keys are case sensitive, so TYPE ("TYPE")
     * and TYPE_DATA ("type_data") are separate entries.
     */
    public static final String TYPE = "TYPE";
    public static final String SELECTED_IMG_POS = "selectedImgPos";
    public static final String CURRENT_PAGE = "current_page";
    public static final String TITLE = "title";
    public static final String BG_COLOR = "bgColor";
    public static final String TOOLBAR_COLOR_ID = "toolbarColorId";
    public static final String TOOLBAR_TITLE_COLOR = "toolbarTitleColor";
    public static final String IMG_PLACEHOLDER = "placeholder";
    public static final String IMAGES = "images";
    public static final String COMICS = "comics";
    public static final String COMIC_VIEW = "comicView";
    public static final String COMIC_FROM_NOTIFICATION = "comic_from_notifi";
    public static final String PAGE = "page";
    public static final String IS_NEXT = "is_next";
    public static final String COUNT = "count";
    public static final String IS_FAVOURITE = "is_favourite";

    public static final String COMIC_CHAPTERS = "comicChapters";

    public static final String COUNT_UPDATE = "count_update";
    public static final String IS_RANDOM = "is_random";
    public static String ID = "id";

    public static String GROUP_NAME = "group_name";

    public static String COMIC_ID = "comic_id";

    public static int URI_NOT_EXIST = 100000;


    /**
     * ALARM_ID, TYPE_NOTICE and CATEGORY are string keys, while TYPE_NOTICE_VOCABULARY is an int
     * code that can be stored under such a key.
     */
    public static String ALARM_ID = "alarm_id";
    public static String TYPE_NOTICE = "type_notice";
    public static final int TYPE_NOTICE_VOCABULARY = 7;
    public static String CATEGORY = "category";
    public static String LESSON_NAME_TEMP = "temp.html";

    /**
     * Drive URL prefixes; a file id is appended right after the trailing "id=", so LINK_DOWN +
     * "abc" ends in "download&id=abc".
     */
    public static String LINK_VIEW = "http://drive.google.com/uc?export=view&id=";

    public static String LINK_DOWN = "https://drive.google.com/uc?export=download&id=";

    /**
     * Request code and permission list for asking read and write access to external storage in one
     * request; the permission result callback reports the same request code back.
     */
    public static final int REQUEST_EXTERNAL_STORAGE = 1;
    public static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static String FOLDER_NAME = "QUOTES";
    public static String FOLDER_IMAGE = "IMAGE";
    public static String FOLDER_LESSON = "LESSON";
    public static String FOLDER_GRAMMAR = "GRAMMAR";
    public static String FOLDER_SPEAKING = "SPEAKING";

    /**
     * The download folders as sub-paths under FOLDER_NAME.
     */
    public static String FOLDER_LESSON_NAME = "QUOTES/LESSON";
    /**
     * Like FOLDER_LESSON_NAME, these spell out FOLDER_NAME plus a sub-folder as literal text
     * instead of building the path. A change to FOLDER_NAME, FOLDER_GRAMMAR or FOLDER_SPEAKING
     * must therefore be copied here by hand.
     */
    public static String FOLDER_ENGLISH_GRAMMAR_NAME = "QUOTES/GRAMMAR";
    public static String FOLDER_ENGLISH_SPEAKING_NAME = "QUOTES/SPEAKING";

    // Lesson Word
    public static String TOPIC_ID = "topic_id";
    public static String WORD_ID = "word_id";
    public static String CATEGORY_ENGLISH_CRAZY = "category_english_crazy";
    public static String ENGLISH_CRAZY = "english_crazy";
    public static String ENGLISH_SAVE = "english_save";

    /**
     * WSDL address of the SOAP web service and the XML namespace its operations belong to; the
     * string constants below are operation names of that service.
     */
    public static final String SERVER_URL = "http://webservice-host.example/webservice.asmx?WSDL";
    public static final String NAMESPACE = "http://tempuri.org/";
    public static final String YONG_CHENG = "SAMPLEUSER";

    public static final String INSERT_FACE_USER= "insertFaceUser";
    public static final String INSERT_UNDER_EMAIL= "insertUserEmail";
    public static final String GET_SHUFFLE_QUOTE= "getShuffleTopic";
    public static final String GET_QUOTE_ALL= "getTopics";
    public static final String GET_LIST_ADMOD_SETTING= "getListAdmodSetting";
    public static final String GET_TOPIC_ALL= "getTopicEnglishes";
    public static final String GET_TOPIC_WITH_PAGE= "getTopicEnglishesWithPage";
    public static final String GET_TOPIC_RANDOM= "getTopicEnglishRandom";
    public static final String GET_TOPIC_WITH_INDEX= "getTopicEnglishWithIndex";
    public static final String GET_TOPIC_WITH_PAGE_AND_TYPE= "getTopicEnglishsWithPageAndType";

    /**
     * GET_NEW_QUOTE and GET_COUNT_QUOTE hold the same operation names as GET_NEW_TOPIC and
     * GET_COUNT_TOPIC, so either pair names the same remote operation.
     */
    public static final String GET_NEW_TOPIC= "getNewTopicEnglish";
    public static final String GET_COUNT_TOPIC= "getCountTopicEnglish";
    public static final String GET_NEW_QUOTE= "getNewTopicEnglish";
    public static final String GET_COUNT_QUOTE= "getCountTopicEnglish";
    public static final String UPDATE_TOPIC= "updateTopic";
    public static final String GET_SHUFFLE_TOPIC= "getShuffleTopicEnglish";
    public static final String INSERT_REG_ID_ENGLISH= "insertRegIDEnglish";

    // New word from lesson notify
    public static String NEW_WORD_TEXT_MSG = "new_word_text_msg";
    public static String NEW_WORD_TOPIC_ID = "new_word_topic_id";

    public static final int REQUEST_CODE_NOTIFICATION = 123;
    public static final int RESULT_CODE_NOTIFICATION = 323;

    public static final String VOCABULARY_FROM_QUOTE = "vocabulary_from_quote";
    public static final String VOCABULARY_FROM_SACH_GIAI = "vocabulary_from_sach_giai";

    // Notification
    public static final int REQUEST_CODE_START_APP = 1011;

    public static final int REQUEST_DRAW_PERMISSION = 3344;

    public static final int RESULT_CODE_FROM_DEVICE = 76;

    /**
     * LEARN_CATEGORY has no initializer, so it starts at 0, which matches neither
     * LEARN_CATEGORY_LIST (1) nor LEARN_WORD_BY_HEART (2) until some code assigns it.
     */
    public static int LEARN_CATEGORY;
    public static String LEARN_TYPE = "learn_type";
    public static int LEARN_CATEGORY_LIST = 1;
    public static int LEARN_WORD_BY_HEART = 2;

    public static String IS_FROM_TYPE = "is_from_type";

    public static int EDIT_GROUP_ACTIVITY_RESULT_CODE = 11;
    public static int EDIT_GROUP_ACTIVITY_REQUEST_CODE = 77;

    // Notification Alarm
    public static final int REQUEST_CODE_RING_TONE = 5334;


    /**
     * Permission outcome codes; GRANTED is 0, the same value an int field has before anything is
     * assigned to it.
     */
    public static final int DENIED = 1;
    public static final int BLOCKED_OR_NEVER_ASKED = 2;
    public static final int GRANTED = 0;
}
