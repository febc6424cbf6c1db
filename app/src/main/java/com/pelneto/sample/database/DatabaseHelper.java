/*
 * Maps rows of many SQLite tables in the shared Application.database onto the app's model objects
 * (users, quotes, topics, saved lessons, vocabulary groups and words, phrases, EnglishCrazy items,
 * and class/unit course content), and writes changes back. Callers reach it through the lazily
 * created singleton; the only state it holds besides that is a static cache of the signed-in user,
 * filled by getUser and cleared by clearUser. Reads run a query, walk the Cursor and copy columns
 * into new model objects, often filling only some of their fields. A few deletes and one update
 * are started on a new Thread and return before the write has run. The chosen vocabulary category
 * comes from a position saved through SharePreUtils, applied to the categories listed newest id
 * first.
 */
package com.pelneto.sample.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.model.CategoryEnglishCrazy;
import com.pelneto.sample.model.CategoryVocabulary;
import com.pelneto.sample.model.ClassUnit;
import com.pelneto.sample.model.EnglishCrazy;
import com.pelneto.sample.model.EnglishPhrase;
import com.pelneto.sample.model.GrammarLesson;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.model.Quote;
import com.pelneto.sample.model.Unit;
import com.pelneto.sample.model.UnitLesson;
import com.pelneto.sample.model.User;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DatabaseHelper {
    /**
     * Single shared instance, created on the first getInstance call and reused afterwards.
     */
    private static DatabaseHelper databaseHelper;
    /**
     * Cache of the signed-in user, shared by every caller because it is static; null means getUser
     * must read the User table again.
     */
    public static User user;
    /**
     * Table name used by all EnglishSpeaking queries, inserts and deletes, so those methods change
     * together if it changes.
     */
    private String tableEnglishSpeaking = "EnglishSpeaking";

    public static DatabaseHelper getInstance() {
        if (databaseHelper == null) {
            databaseHelper = new DatabaseHelper();
        }
        return databaseHelper;
    }

    /**
     * Goes through getUser, so the first call may load and cache the user; with no stored user the
     * answer is false for any id.
     */
    public boolean isCurrentUser(String id) {
        User user = getUser();
        if (user != null) {
            return user.getId().equals(id);
        }else {
            return false;
        }
    }

    /**
     * Loads lazily: only when the cache is empty does it read the User table, and then only the
     * first row becomes the cached user. If the table is empty the cache stays null and the next
     * call queries again.
     */
    public User getUser() {
        if (user == null) {
            String query = "select * from User";
            Cursor cursor = Application.database.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                String id = cursor.getString(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex("frist_name"));
                String email = cursor.getString(cursor.getColumnIndex("email"));
                String picture = cursor.getString(cursor.getColumnIndex("image"));
                user = new User(name, id, email, picture);
            }
            cursor.close();
        }
        return user;
    }

    /**
     * Writes the table only and leaves the static cache alone, so a user already cached keeps
     * being returned by getUser until clearUser resets it.
     */
    public void saveUser(User user) {
        ContentValues values = new ContentValues();
        values.put("id", user.getId());
        values.put("frist_name", user.getName());
        values.put("email", user.getEmail());
        values.put("image", user.getPicture());
        Application.database.insert("User", null, values);
    }

    /**
     * Deleting every User row and nulling the cache together makes the next getUser read whatever
     * is stored then.
     */
    public void clearUser() {
        Application.database.delete("User", null, null);
        user = null;
    }

    /**
     * SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
     */
    public long saveFavourite(String id) {
        ContentValues values = new ContentValues();
        values.put("id_post", id);
        return Application.database.insert("Favourite", null, values);
    }

    /**
     * Returns how many Favourite rows had this id_post; 0 when none did.
     */
    public int deleteFavourite(String id) {
        return Application.database.delete("Favourite", " id_post = ? ", new String[]{id});
    }

    /**
     * Inserts every time it is called, unlike the Quote overload below, which skips a date that
     * already has a quote.
     */
    public void onSaveQuote(String textQuote, String person, String date, String time) {
        ContentValues values = new ContentValues();
        values.put("text", textQuote);
        values.put("author", person);
        values.put("date", date);
        values.put("time", time);
        Application.database.insert("Quote", null, values);
    }

    /**
     * Reads the topic table, not topic_quote; each Lesson gets only name and the favourite flag
     * (true when the stored value is above 0).
     */
    public ArrayList<Lesson> getFavourite() {
        String query = "select * from topic where favourite = 1 ";
        Cursor cursor = Application.database.rawQuery(query, null);
        ArrayList<Lesson> arrFavourite = new ArrayList<Lesson>();
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex("name"));
            boolean favourite = cursor.getInt(cursor.getColumnIndex("favourite")) > 0;
            Lesson lesson = new Lesson();
            lesson.name = name;
            lesson.favourite = favourite;
            arrFavourite.add(lesson);
        }
        return arrFavourite;
    }

    /**
     * Keeps at most one quote per date through this path: a row is inserted only when no Quote row
     * already has quote.date.
     */
    public void onSaveQuote(Quote quote) {
        String query = "select * from Quote where date = ?";
        Cursor cursor = Application.database.rawQuery(query, new String[]{String.valueOf(quote.date)});
        if (cursor.getCount() == 0) {
            ContentValues values = new ContentValues();
            values.put("text", quote.text);
            values.put("author", quote.author);
            values.put("date", quote.date);
            values.put("time", quote.time);
            Application.database.insert("Quote", null, values);
        }
        cursor.close();
    }

    /**
     * True when at least one topic_quote row has this lesson's name; the row count is read before
     * the cursor is closed.
     */
    public boolean checkTopicExist(Lesson lesson) {
        String query = "select * from topic_quote where  name  = ?";
        Cursor cursor = Application.database.rawQuery(query, new String[]{String.valueOf(lesson.name)});
        int size = cursor.getCount();
        cursor.close();
        return size > 0;
    }

    /**
     * Only name and type are written; the favourite column is left to the table's default.
     */
    public void insertTopic(Lesson lesson) {
        ContentValues values = new ContentValues();
        values.put("name", lesson.name);
        values.put("type", lesson.type);
        Application.database.insert("topic_quote", null, values);
    }

    /**
     * Besides answering, it registers unknown topics: when no topic_quote row has this name it
     * inserts one through insertTopic and returns false. A null lesson returns false with no
     * query. When several rows share the name, the first row's favourite decides.
     */
    public boolean checkFavourite(Lesson lesson) {
        boolean result = false;
        if (lesson != null) {
            String query = "select * from topic_quote where  name  = ?";
            Cursor cursor = Application.database.rawQuery(query, new String[]{String.valueOf(lesson.name)});
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                result = cursor.getInt(cursor.getColumnIndex("favourite")) > 0;
                cursor.close();
            } else {
                insertTopic(lesson);
            }
        }
        return result;
    }

    /**
     * Marks a quote as shown and stamps the date; the boolean true is bound by Android as 1, which
     * is what QuoteOfDay's show = 0 filter excludes.
     */
    public void updateQuote(Quote quote) {
        ContentValues values = new ContentValues();
        values.put("show", true);
        values.put("date", quote.date);
        Application.database.update("quote", values, " id = ? ", new String[]{quote.id + ""});
    }

    /**
     * Picks uniformly among quotes whose show flag is 0: with 5 such rows, nextInt(5) yields 0 to
     * 4 and the cursor moves to that row. Nothing here sets show, so the same quote can be drawn
     * again until updateQuote marks it.
     */
    public Quote QuoteOfDay() {
        String query = "select * from quote where show = 0";
        Cursor cursor = Application.database.rawQuery(query, null);
        if (cursor.getCount() > 0) {
            int pos = new Random().nextInt(cursor.getCount());
            cursor.moveToPosition(pos);
            return getQuoteByCursor(cursor);
        } else {
            // every quote has been shown: reset the flags and pick again
            ContentValues values = new ContentValues();
            // Clearing show on every row makes all quotes eligible again; this branch needs at
            // least one quote row, because nextInt(0) throws IllegalArgumentException.
            values.put("show", false);
            Application.database.update("quote", values, null, null);
            String time = "select * from quote where show = 0";
            Cursor query1 = Application.database.rawQuery(time, null);
            int pos = new Random().nextInt(query1.getCount());
            query1.moveToPosition(pos);
            return getQuoteByCursor(query1);
        }
    }

    /**
     * Reads only id, text and author from the cursor's current row, so date and time stay unset on
     * the returned Quote. The cursor must already be positioned on a row.
     */
    private Quote getQuoteByCursor(Cursor query1) {
        int id = query1.getInt(query1.getColumnIndex("id"));
        String textQuote = query1.getString(query1.getColumnIndex("text"));
        String person = query1.getString(query1.getColumnIndex("author"));
        Quote quote = new Quote();
        quote.id = id;
        quote.text = textQuote;
        quote.author = person;
        return quote;
    }

    /**
     * True when any catelog row has exactly this name.
     */
    public boolean checkCategoryExist(String name) {
        String query = "select * from catelog where name = ?";
        Cursor cursor = Application.database.rawQuery(query, new String[]{String.valueOf(name)});
        int size = cursor.getCount();
        cursor.close();
        return size > 0;
    }

    /**
     * Counts lesson rows with favourite = 1; insertLesson always writes 1 there.
     */
    public int getCountLessonFavourite() {
        String query = "select * from lesson where favourite = 1";
        Cursor cursor = Application.database.rawQuery(query, null);
        int size = cursor.getCount();
        cursor.close();
        return size;
    }

    /**
     * Counts every EnglishGrammar row; the table has no favourite filter here, so being stored is
     * what is counted.
     */
    public int getCountEnglishGrammarFavourite() {
        String query = "select * from EnglishGrammar";
        Cursor cursor = Application.database.rawQuery(query, null);
        int size = cursor.getCount();
        cursor.close();
        return size;
    }


    /**
     * True when a lesson row with this lesson's id exists; a null lesson gives false without
     * querying.
     */
    public boolean checkFavouriteLesson(Lesson lesson) {
        boolean result = false;
        if (lesson != null) {
            String query = "select * from lesson where  id  ='" + lesson.id + "'";
            Cursor cursor = Application.database.rawQuery(query, null);
            int size = cursor.getCount();
            cursor.close();
            if (size > 0) {
                result = true;

            }
        }
        return result;
    }

    /**
     * Same existence test as checkFavouriteLesson, against EnglishGrammar; a null lesson gives
     * false.
     */
    public boolean checkFavouriteEnglishGrammar(Lesson lesson) {
        boolean result = false;
        if (lesson != null) {
            String query = "select * from EnglishGrammar where  id  ='" + lesson.id + "'";
            Cursor cursor = Application.database.rawQuery(query, null);
            int size = cursor.getCount();
            cursor.close();
            if (size > 0) {
                result = true;

            }
        }
        return result;
    }


    /**
     * Deletes by id only; the lesson object itself is not changed.
     */
    public void deleteLesson(Lesson lesson) {
        Application.database.delete("lesson", " id = ? ", new String[]{lesson.id + ""});
    }

    public void deleteEnglishGrammar(Lesson lesson) {
        Application.database.delete("EnglishGrammar", " id = ? ", new String[]{lesson.id + ""});
    }


    /**
     * Every lesson stored here is written with favourite = 1, which getCountLessonFavourite
     * counts; null input is ignored.
     */
    public void insertLesson(Lesson lesson) {
        if (lesson != null) {
            ContentValues values = new ContentValues();
            values.put("id", lesson.id);
            values.put("name", lesson.name);
            values.put("author", lesson.author);
            values.put("content", lesson.content);
            values.put("favourite", 1);
            values.put("sound", lesson.sound);
            Application.database.insert("lesson", null, values);
        }
    }

    /**
     * Stores id, name, author and content only; getEnglishGrammars fills sound with "N/A" on the
     * way back.
     */
    public void insertEnglishGrammar(Lesson lesson) {
        if (lesson != null) {
            ContentValues values = new ContentValues();
            values.put("id", lesson.id);
            values.put("name", lesson.name);
            values.put("author", lesson.author);
            values.put("content", lesson.content);
            Application.database.insert("EnglishGrammar", null, values);
        }
    }


    /**
     * Returns rows in the order SQLite yields them, since the query has no order clause; each
     * Lesson gets the fixed sound value "N/A".
     */
    public List<Lesson> getEnglishGrammars() {
        String query = " select * from EnglishGrammar";
        Cursor cursor = Application.database.rawQuery(query, null);
        List<Lesson> listLessons = new ArrayList<Lesson>();
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String author = cursor.getString(cursor.getColumnIndex("author"));
            String content = cursor.getString(cursor.getColumnIndex("content"));
            Lesson lesson = new Lesson();
            lesson.id = id;
            lesson.name = name;
            lesson.author = author;
            lesson.content = content;
            lesson.sound = "N/A";
            listLessons.add(lesson);
        }
        cursor.close();
        return listLessons;
    }

    /**
     * Despite reading by id from MyWord, it returns the full Vocabulary built by
     * getVocabularyFromCursor, or null when no word has that id.
     */
    public Vocabulary getTopicFromId(int id) {
        String query = " select * from MyWord where id  = " + id;
        Cursor cursor = Application.database.rawQuery(query, null);
        if (cursor.moveToNext()) {
            Vocabulary vocabulary = getVocabularyFromCursor(cursor);
            cursor.close();
            return vocabulary;
        } else {
            return null;
        }
    }

    public Vocabulary getVocabularyFromImage(String url) {
        // A bare Drive id is stored as is and shown under MyConstant.LINK_VIEW.
        String query = " select * from MyWord where image  = ? or ? || image = ?";
        Log.e("suog", "query " + query);
        // The url is bound twice: a row matches when its image equals url, or when LINK_VIEW
        // followed by the stored image equals url. For image "abc", both "abc" and LINK_VIEW +
        // "abc" find the row; the first matching row is returned, otherwise null.
        Cursor cursor = Application.database.rawQuery(query, new String[]{String.valueOf(url), MyConstant.LINK_VIEW, String.valueOf(url)});
        if (cursor.moveToNext()) {
            Vocabulary vocabulary = getVocabularyFromCursor(cursor);
            cursor.close();
            return vocabulary;
        } else {
            return null;
        }
    }


    /**
     * The group id is bound as a string parameter; an unknown group gives an empty list.
     */
    public List<Vocabulary> getVocabulariesFromGroupID(String groupID) {
        List<Vocabulary> vocabularies = new ArrayList<>();
        String query = " select * from MyWord where groupID = ?";
        Cursor cursor = Application.database.rawQuery(query, new String[]{String.valueOf(groupID)});
        while (cursor.moveToNext()) {
            Vocabulary vocabulary = getVocabularyFromCursor(cursor);
            vocabularies.add(vocabulary);
        }
        cursor.close();
        return vocabularies;
    }

    /**
     * Builds a Vocabulary from all thirteen MyWord columns of the current row; any favourite value
     * above 0 counts as true. The cursor must already be on a row.
     */
    private Vocabulary getVocabularyFromCursor(Cursor cursor) {
        int id = cursor.getInt(cursor.getColumnIndex("id"));
        String name = cursor.getString(cursor.getColumnIndex("name"));
        String mean = cursor.getString(cursor.getColumnIndex("mean"));
        String your_mean = cursor.getString(cursor.getColumnIndex("your_mean"));
        String spell = cursor.getString(cursor.getColumnIndex("spell"));
        int groupID = cursor.getInt(cursor.getColumnIndex("groupID"));
        String example1 = cursor.getString(cursor.getColumnIndex("example1"));
        String mean_example1 = cursor.getString(cursor.getColumnIndex("mean_example1"));
        String example2 = cursor.getString(cursor.getColumnIndex("example2"));
        String mean_example2 = cursor.getString(cursor.getColumnIndex("mean_example2"));
        String image = cursor.getString(cursor.getColumnIndex("image"));
        int category = cursor.getInt(cursor.getColumnIndex("category"));
        boolean favourite = cursor.getInt(cursor.getColumnIndex("favourite")) > 0;
        return new Vocabulary(id, name, mean, your_mean, spell, groupID, example1, mean_example1, example2, mean_example2, favourite, image, category);
    }

    /**
     * Selects only the name column, so index 0 is that name; SQLite table names ignore case, so
     * Catelog is the same table as catelog. Returns null for an unknown id.
     */
    public String getGroupNameFromId(int id) {
        String query = "select name from Catelog where id = " + id;
        Cursor cursor = Application.database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            String name = cursor.getString(0);
            cursor.close();
            return name;
        } else {
            return null;
        }
    }

    public void updateImage(int id, String image) {
        ContentValues values = new ContentValues();
        values.put("image", image);
        Application.database.update("MyWord", values, " id = ? ", new String[]{id + ""});
    }

    /**
     * Fills id, name and position only; learn and count are left unset, unlike getCategories.
     * Returns null when no catelog row has this id.
     */
    public CategoryVocabulary getCategory(int id) {
        String query = "select * from catelog where id =" + id;
        Cursor cursor = Application.database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            String name = cursor.getString(cursor.getColumnIndex("name"));
            int position = cursor.getInt(cursor.getColumnIndex("position"));
            CategoryVocabulary category = new CategoryVocabulary();
            category.id = id;
            category.name = name;
            category.position = position;
            return category;
        }
        cursor.close();
        return null;
    }

    /**
     * Categories are listed newest id first; the saved position indexes that list, and an
     * out-of-range position falls back to index 0. With no categories it returns null.
     */
    public CategoryVocabulary getCategory(Context context) {
        String query = "select * from catelog  order by id desc";
        Cursor cursor = Application.database.rawQuery(query, null);
        // Each entry gets id, name, position and learn, but no count, so this list is lighter than
        // getCategories.
        List<CategoryVocabulary> arrCategory = new ArrayList<>();
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            int position = cursor.getInt(cursor.getColumnIndex("position"));
            int learn = cursor.getInt(cursor.getColumnIndex("learn"));
            CategoryVocabulary category = new CategoryVocabulary();
            category.id = id;
            category.name = name;
            category.position = position;
            category.learn = learn;
            arrCategory.add(category);
        }
        cursor.close();
        int checkPosition = SharePreUtils.getPositionCategory(context);
        // Example: with 3 categories, position 2 picks the oldest one and position 3 falls back to
        // the newest. With no category at all it returns null (no group chosen).
        if (checkPosition < arrCategory.size()) {
            return arrCategory.get(checkPosition);
        } else {
            return arrCategory.isEmpty() ? null : arrCategory.get(0);
        }
    }


    /**
     * Lists categories newest id first with trimmed names, and runs one countItem query per
     * category to fill count.
     */
    public List<CategoryVocabulary> getCategories() {
        List<CategoryVocabulary> arrCategory = new ArrayList<>();
        String query = "select * from catelog  order by id desc";
        Cursor cursor = Application.database.rawQuery(query, null);
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            int position = cursor.getInt(cursor.getColumnIndex("position"));
            int learn = cursor.getInt(cursor.getColumnIndex("learn"));
            CategoryVocabulary category = new CategoryVocabulary();
            category.id = id;
            category.name = name.trim();
            category.position = position;
            category.learn = learn;
            category.count = countItem(id);
            arrCategory.add(category);
        }
        cursor.close();
        return arrCategory;
    }

    /**
     * Counts only words marked favourite = 1 in the given group.
     */
    private int countItem(int id) {
        String query = "select * from  MyWord where favourite = 1 and groupID  = " + id;
        Cursor cursor = Application.database.rawQuery(query, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * A MyWord row refers to a phrase by holding the phrase id in example2; this is true when any
     * word does.
     */
    public boolean checkPhraseInVocabulary(int id) { // check trong từ vựng phrase là example ở phrase hay chưa
        String query = " select * from MyWord where example2 = " + id;
        Cursor cursor = Application.database.rawQuery(query, null);
        int size = cursor.getCount();
        cursor.close();
        return size > 0;
    }

    /**
     * Removes every MyWord row whose example2 holds this phrase id and returns how many were
     * deleted.
     */
    public long deletePhraseFromVocabulary(int id) {
        return Application.database.delete("MyWord", "example2 = ?", new String[]{id + ""});
    }

    /**
     * Flips the in-memory flag first and then writes that new value; returns the number of MyWord
     * rows updated, 0 when none has this id.
     */
    public int updateVocabularyFavorite(Vocabulary vocabulary) {
        vocabulary.favourite = !vocabulary.favourite;
        ContentValues values = new ContentValues();
        values.put("favourite", vocabulary.favourite);
        return Application.database.update("MyWord", values, " id = ? ", new String[]{vocabulary.id + ""});
    }

    /**
     * Category is always written as 0 for phrases, whatever the object holds.
     */
    public void insertPhrase(EnglishPhrase data) {
        ContentValues values = new ContentValues();
        values.put("id", data.id);
        values.put("name", data.name);
        values.put("spell", data.spell);
        values.put("mean", data.mean);
        values.put("example", data.example);
        values.put("translate", data.translate);
        values.put("category", 0);
        values.put("image", data.image);
        values.put("your_mean", data.your_mean);
        Application.database.insert("Phrase", null, values);

    }

    /**
     * Returns the phrase with this id or null; the id is set from the argument rather than read
     * back from the row.
     */
    public EnglishPhrase getPhrase(int id) {
        String query = "select * from Phrase where id =  " + id;
        Cursor cursor = Application.database.rawQuery(query, null);
        if (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String spell = cursor.getString(cursor.getColumnIndex("spell"));
            String mean = cursor.getString(cursor.getColumnIndex("mean"));
            String example = cursor.getString(cursor.getColumnIndex("example"));
            String translate = cursor.getString(cursor.getColumnIndex("translate"));
            String image = cursor.getString(cursor.getColumnIndex("image"));
            String yourMean = cursor.getString(cursor.getColumnIndex("your_mean"));
            EnglishPhrase data = new EnglishPhrase();
            data.id = id;
            data.name = name;
            data.spell = spell;
            data.mean = mean;
            data.example = example;
            data.translate = translate;
            data.image = image;
            data.your_mean = yourMean;
            cursor.close();
            return data;
        } else {
            return null;
        }
    }

    /**
     * Lists all phrases newest id first, filling every column that insertPhrase writes except
     * category.
     */
    public List<EnglishPhrase> getPhrases() {
        String query = "select * from Phrase order by id desc";
        Cursor cursor = Application.database.rawQuery(query, null);
        List<EnglishPhrase> datas = new ArrayList<>();
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String spell = cursor.getString(cursor.getColumnIndex("spell"));
            String mean = cursor.getString(cursor.getColumnIndex("mean"));
            String example = cursor.getString(cursor.getColumnIndex("example"));
            String translate = cursor.getString(cursor.getColumnIndex("translate"));
            String image = cursor.getString(cursor.getColumnIndex("image"));
            String yourMean = cursor.getString(cursor.getColumnIndex("your_mean"));
            EnglishPhrase data = new EnglishPhrase();
            data.id = id;
            data.name = name;
            data.spell = spell;
            data.mean = mean;
            data.example = example;
            data.translate = translate;
            data.image = image;
            data.your_mean = yourMean;
            datas.add(data);
        }
        cursor.close();
        return datas;
    }


    /**
     * Only the ids, newest first, matching the order of getPhrases.
     */
    public List<Integer> getPhraseIDs() {
        String query = "select * from Phrase order by id desc";
        Cursor cursor = Application.database.rawQuery(query, null);
        List<Integer> ids = new ArrayList<>();
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            ids.add(id);
        }
        cursor.close();
        return ids;
    }


    /**
     * Deletes run on a new thread, so this returns at once and the rows may still exist right
     * after the call. The list is iterated on that thread, so it should not be changed after being
     * passed in.
     */
    public void deletePhraseByID(final List<Integer> ids) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (Integer i : ids) {
                    Application.database.delete("Phrase", " id = ? ", new String[]{i + ""});
                }
            }
        }).start();

    }


    /**
     * Only ids, newest first.
     */
    public List<Integer> getEnglishCrazyIDs() {
        String query = "select * from EnglishCrazy order by id desc";
        Cursor cursor = Application.database.rawQuery(query, null);
        List<Integer> ids = new ArrayList<>();
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            ids.add(id);
        }
        cursor.close();
        return ids;
    }

    /**
     * Fills id, name, spell, mean and your_mean; example, translate, category and image are not
     * read. Returns null for an unknown id.
     */
    public EnglishCrazy getCrazyByID(int id) {
        String query = "select * from EnglishCrazy where id =  " + id;
        Cursor cursor = Application.database.rawQuery(query, null);
        if (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String spell = cursor.getString(cursor.getColumnIndex("spell"));
            String mean = cursor.getString(cursor.getColumnIndex("mean"));
            String yourMean = cursor.getString(cursor.getColumnIndex("your_mean"));
            EnglishCrazy data = new EnglishCrazy();
            data.id = id;
            data.name = name;
            data.spell = spell;
            data.mean = mean;
            data.your_mean = yourMean;
            cursor.close();
            return data;
        } else {
            return null;
        }
    }


    /**
     * Same background pattern as deletePhraseByID: one delete per id on a new thread, returning
     * before they run.
     */
    public void deleteEnglishCrazyByID(final List<Integer> ids) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (Integer i : ids) {
                    Application.database.delete("EnglishCrazy", " id = ? ", new String[]{i + ""});
                }
            }
        }).start();
    }

    /**
     * Empties the whole EnglishCrazy table on a new thread; the call returns before the delete has
     * happened.
     */
    public void deleteEnglishCrazy() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Application.database.delete("EnglishCrazy", null, null);
            }
        }).start();
    }


    /**
     * Unlike insertPhrase, the item's own category is stored, which getEnglishCrazies later
     * filters on.
     */
    public void insertEnglishCrazy(EnglishCrazy data) {
        ContentValues values = new ContentValues();
        values.put("id", data.id);
        values.put("name", data.name);
        values.put("spell", data.spell);
        values.put("mean", data.mean);
        values.put("example", data.example);
        values.put("translate", data.translate);
        values.put("category", data.category);
        values.put("image", data.image);
        values.put("your_mean", data.your_mean);
        Application.database.insert("EnglishCrazy", null, values);
    }

    /**
     * Stores only id and name.
     */
    public void insertCategoryEnglishCrazy(CategoryEnglishCrazy data) {
        ContentValues values = new ContentValues();
        values.put("id", data.id);
        values.put("name", data.name);
        Application.database.insert("CategoryEnglishCrazy", null, values);
    }

    /**
     * Runs one delete per id on a new thread and returns before they finish.
     */
    public void deleteCategoryEnglishCrazyById(final List<Integer> ids) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (Integer i : ids) {
                    Application.database.delete("CategoryEnglishCrazy", " id = ? ", new String[]{i + ""});
                }
            }
        }).start();
    }

    /**
     * Only ids, newest first, in the same order as getCategoryEnglishCrazies.
     */
    public List<Integer> getCategoryEnglishCrazyIDs() {
        String query = "select * from CategoryEnglishCrazy order by id desc";
        Cursor cursor = Application.database.rawQuery(query, null);
        List<Integer> ids = new ArrayList<>();
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            ids.add(id);
        }
        cursor.close();
        return ids;
    }


    /**
     * Uses the structured query API with id bound as text; returns the first match or null.
     */
    public CategoryEnglishCrazy getCategoryEnglishCrazyByID(int id) {
        Cursor cursor = Application.database.query("CategoryEnglishCrazy",
                null, "id = ? ",
                new String[]{id + ""},
                null,
                null,
                null);
        if (cursor.moveToNext()) {
            CategoryEnglishCrazy data = new CategoryEnglishCrazy();
            data.id = cursor.getInt(cursor.getColumnIndex("id"));
            data.name = cursor.getString(cursor.getColumnIndex("name"));
            cursor.close();
            return data;
        }
        return null;
    }

    /**
     * The update runs on a new thread, so a read straight after this call may still see the old
     * your_mean.
     */
    public void updateEnglishCrazyMeaning(final String mean, final int id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ContentValues values = new ContentValues();
                values.put("your_mean", mean);
                Application.database.update("EnglishCrazy", values, "  id = ? ", new String[]{id + ""});
            }
        }).start();

    }

    /**
     * Rows are filtered by category, newest id first.
     */
    public List<EnglishCrazy> getEnglishCrazies(int position) {
        // position is matched against the category column, the value insertEnglishCrazy stored;
        // each item gets id, name, spell, mean, example and your_mean.
        String query = "select * from EnglishCrazy where category = " + position + " order by id desc";
        Cursor cursor = Application.database.rawQuery(query, null);
        List<EnglishCrazy> datas = new ArrayList<>();
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String spell = cursor.getString(cursor.getColumnIndex("spell"));
            String yourMean = cursor.getString(cursor.getColumnIndex("your_mean"));
            EnglishCrazy data = new EnglishCrazy();
            data.id = id;
            data.name = name;
            data.spell = spell;
            data.mean = cursor.getString(cursor.getColumnIndex("mean"));
            data.example = cursor.getString(cursor.getColumnIndex("example"));
            data.your_mean = yourMean;
            datas.add(data);
        }
        cursor.close();
        return datas;
    }

    /**
     * All categories newest id first, each with id and name only.
     */
    public List<CategoryEnglishCrazy> getCategoryEnglishCrazies() {
        String query = "select * from CategoryEnglishCrazy order by id desc";
        Cursor cursor = Application.database.rawQuery(query, null);
        List<CategoryEnglishCrazy> datas = new ArrayList<>();
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            CategoryEnglishCrazy data = new CategoryEnglishCrazy();
            data.id = id;
            data.name = name;
            datas.add(data);
        }
        cursor.close();
        return datas;
    }

    /**
     * Same selection rule as getCategory(Context): saved position into the id-descending list,
     * falling back to the first entry; unlike getCategory(Context), an empty table makes get(0)
     * throw IndexOutOfBoundsException.
     */
    public CategoryVocabulary getHistoryCategory(Context context) {
        String query = "select * from catelog  order by id desc";
        Cursor cursor = Application.database.rawQuery(query, null);
        List<CategoryVocabulary> arrCategory = new ArrayList<>();
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            int position = cursor.getInt(cursor.getColumnIndex("position"));
            int learn = cursor.getInt(cursor.getColumnIndex("learn"));
            CategoryVocabulary category = new CategoryVocabulary();
            category.id = id;
            category.name = name;
            category.position = position;
            category.learn = learn;
            arrCategory.add(category);
        }
        cursor.close();

        // The saved position indexes the newest-first list: with 4 categories, position 1 gives
        // the second newest and position 4 falls back to the newest.
        int checkPosition = SharePreUtils.getPositionCategory(context);
        if (checkPosition < arrCategory.size()) {
            return arrCategory.get(checkPosition);
        } else {
            return arrCategory.get(0);
        }
    }


    /**
     * Builds the same full Vocabulary as getVocabularyFromCursor, with id taken from the argument;
     * returns null when MyWord has no such id.
     */
    public Vocabulary getVocabularyFromId(int id) {
        String query = " select * from MyWord where id  = " + id;
        Cursor cursor = Application.database.rawQuery(query, null);
        Vocabulary data = null;
        if (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String mean = cursor.getString(cursor.getColumnIndex("mean"));
            String your_mean = cursor.getString(cursor.getColumnIndex("your_mean"));
            String spell = cursor.getString(cursor.getColumnIndex("spell"));
            int groupID = cursor.getInt(cursor.getColumnIndex("groupID"));
            String example1 = cursor.getString(cursor.getColumnIndex("example1"));
            String mean_example1 = cursor.getString(cursor.getColumnIndex("mean_example1"));
            String example2 = cursor.getString(cursor.getColumnIndex("example2"));
            String mean_example2 = cursor.getString(cursor.getColumnIndex("mean_example2"));
            String image = cursor.getString(cursor.getColumnIndex("image"));
            int category = cursor.getInt(cursor.getColumnIndex("category"));
            boolean favourite = cursor.getInt(cursor.getColumnIndex("favourite")) > 0;

            data = new Vocabulary(id, name, mean, your_mean, spell, groupID, example1, mean_example1, example2, mean_example2, favourite, image, category);


        }
        return data;
    }

    /**
     * Same mapping as getEnglishGrammars against the EnglishSpeaking table, including the fixed
     * "N/A" sound.
     */
    public List<Lesson> getEnglishSpeakings() {
        String query = " select * from " + tableEnglishSpeaking;
        Cursor cursor = Application.database.rawQuery(query, null);
        List<Lesson> listLessons = new ArrayList<Lesson>();
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String author = cursor.getString(cursor.getColumnIndex("author"));
            String content = cursor.getString(cursor.getColumnIndex("content"));
            Lesson lesson = new Lesson();
            lesson.id = id;
            lesson.name = name;
            lesson.author = author;
            lesson.content = content;
            lesson.sound = "N/A";
            listLessons.add(lesson);
        }
        cursor.close();
        return listLessons;
    }

    /**
     * Counts every EnglishSpeaking row, with no favourite filter.
     */
    public int getCountEnglishSpeakingFavourite() {
        String query = "select * from " + tableEnglishSpeaking;
        Cursor cursor = Application.database.rawQuery(query, null);
        int size = cursor.getCount();
        cursor.close();
        return size;
    }


    /**
     * True when an EnglishSpeaking row has this lesson's id; null input gives false.
     */
    public boolean checkFavouriteEnglishSpeaking(Lesson lesson) {
        boolean result = false;
        if (lesson != null) {
            String query = "select * from " + tableEnglishSpeaking + " where  id  ='" + lesson.id + "'";
            Cursor cursor = Application.database.rawQuery(query, null);
            int size = cursor.getCount();
            cursor.close();
            if (size > 0) {
                result = true;

            }
        }
        return result;
    }

    public void deleteEnglishSpeaking(Lesson lesson) {
        Application.database.delete(tableEnglishSpeaking, " id = ? ", new String[]{lesson.id + ""});
    }

    /**
     * Stores id, name, author and content; null input is ignored.
     */
    public void insertEnglishSpeaking(Lesson lesson) {
        if (lesson != null) {
            ContentValues values = new ContentValues();
            values.put("id", lesson.id);
            values.put("name", lesson.name);
            values.put("author", lesson.author);
            values.put("content", lesson.content);
            Application.database.insert(tableEnglishSpeaking, null, values);
        }
    }

    /**
     * New categories start with learn = 1 and no position value; returns the new row id or -1 on
     * failure.
     */
    public long addCategoryVocabulary(CategoryVocabulary category) {
        ContentValues values = new ContentValues();
        values.put("name", category.name);
        values.put("image", category.image);
        values.put("learn", 1);
        return Application.database.insert("catelog", null, values);
    }


    /**
     * Lightweight listing, newest id first, with only id, name and spell set on each Vocabulary.
     */
    public ArrayList<Vocabulary> getVocabularies() {
        ArrayList<Vocabulary> vocabularies = new ArrayList<Vocabulary>();
        String query = "select * from MyWord order by id desc";
        Cursor cursor = Application.database.rawQuery(query, null);
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String spell = cursor.getString(cursor.getColumnIndex("spell"));
            Vocabulary vocabulary = new Vocabulary();
            vocabulary.id = id;
            vocabulary.name = name;
            vocabulary.spell = spell;
            vocabularies.add(vocabulary);
        }
        cursor.close();
        return vocabularies;
    }

    /**
     * Removes only the catelog row; the words in that group stay in MyWord until
     * deleteMyWordByCategoryID is called with the same id.
     */
    public long deleteCategory(String id) {
        return Application.database.delete("catelog", " id  = ? ", new String[]{"" + id});
    }

    /**
     * Deletes every MyWord row whose groupID equals this category id and returns the count
     * removed.
     */
    public long deleteMyWordByCategoryID(String categoryID) {
        return Application.database.delete("MyWord", "  groupID  = ? ", new String[]{"" + categoryID});
    }


    /**
     * Counts topic_quote rows with favourite = 1, the same table checkFavourite reads.
     */
    public int getCountTopicFavourite() {
        String query = "select * from topic_quote where favourite = 1";
        Cursor cursor = Application.database.rawQuery(query, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Lists the Unit rows of one unit lesson in ascending sort order.
     */
    public List<Unit> getPartUnitbyUnit(String unitLessonID) {
        List<Unit> units = new ArrayList<>();
        String query = "select * from Unit where unitLesson = ?" + " order by sort";
        Cursor cursor = Application.database.rawQuery(query, new String[]{String.valueOf(unitLessonID)});
        while (cursor.moveToNext()) {
            String id = cursor.getString(cursor.getColumnIndex("id"));
            String classID = cursor.getString(cursor.getColumnIndex("classID"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            String page = cursor.getString(cursor.getColumnIndex("page"));
            String unitLesson = cursor.getString(cursor.getColumnIndex("unitLesson"));
            Unit unit = new Unit();
            unit.id = id;
            unit.title = title;
            unit.page = page;
            unit.unitLesson = unitLesson;
            unit.classID = classID;
            units.add(unit);
        }
        cursor.close();
        return units;
    }

    public List<UnitLesson> getUnitLessons(String unitID) {
        List<UnitLesson> lessons = new ArrayList<>();
        // Rows come back ordered by the sort column, which becomes each item's order value.
        Cursor cursor = Application.database.query("UnitLesson", null, " unitID =?", new String[]{unitID}, null, null, "sort");
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            int sort = cursor.getInt(cursor.getColumnIndex("sort"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            String titleTranslate = cursor.getString(cursor.getColumnIndex("titleTranslate"));
            String sound = cursor.getString(cursor.getColumnIndex("sound"));
            String image = cursor.getString(cursor.getColumnIndex("image"));
            String answer = cursor.getString(cursor.getColumnIndex("answer"));
            String transcript = cursor.getString(cursor.getColumnIndex("transcript"));
            String translate = cursor.getString(cursor.getColumnIndex("translate"));

            String sound2 = cursor.getString(cursor.getColumnIndex("sound2"));
            String image2 = cursor.getString(cursor.getColumnIndex("image2"));
            String transcript2 = cursor.getString(cursor.getColumnIndex("transcript2"));
            String translate2 = cursor.getString(cursor.getColumnIndex("translate2"));

            UnitLesson unitLesson = new UnitLesson();
            unitLesson.id = id;
            unitLesson.unitID = unitID;
            unitLesson.order = sort;
            unitLesson.title = title;
            unitLesson.titleTranslate = titleTranslate;
            // Only the first sound and image pass through CommonUtil.formatName; sound2 and image2
            // below are kept as stored.
            unitLesson.sound = CommonUtil.formatName(sound);
            unitLesson.answer = answer;
            unitLesson.image = CommonUtil.formatName(image);
            unitLesson.transcript = transcript;
            unitLesson.translate = translate;

            unitLesson.sound2 = sound2;
            unitLesson.image2 = image2;
            unitLesson.transcript2 = transcript2;
            unitLesson.translate2 = translate2;
            lessons.add(unitLesson);
        }
        cursor.close();
        return lessons;
    }

    public List<GrammarLesson> getGrammarLessons(String unitID) {
        List<GrammarLesson> lessons = new ArrayList<>();
        // Reads the GrammerLesson table for one unit, ordered by id; each item also gets the
        // unitID it was asked for.
        Cursor cursor = Application.database.query("GrammerLesson", null, " unitID =?", new String[]{unitID}, null, null, "id");
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            String content = cursor.getString(cursor.getColumnIndex("content"));
            GrammarLesson grammarLesson = new GrammarLesson();
            grammarLesson.id = id;
            grammarLesson.title = title;
            grammarLesson.content = content;
            grammarLesson.unitID = unitID;
            lessons.add(grammarLesson);
        }
        cursor.close();
        return lessons;
    }

    /**
     * Returns titleTranslate of the first ClassUnit row for this unit id, or an empty string when
     * there is none.
     */
    public String getTitleTranslateByID(String id) {
        Cursor cursor = Application.database.query("ClassUnit", null, " unitID = ? ", new String[]{id}, null, null, null);
        if (cursor.moveToFirst()) {
            return cursor.getString(cursor.getColumnIndex("titleTranslate"));
        }
        cursor.close();
        return "";
    }

    /**
     * ClassUnit rows of one class ordered by id; the row id goes into unit.id and the class id is
     * copied from the argument.
     */
    public List<ClassUnit> getUnitbyClass(String classID) {
        List<ClassUnit> units = new ArrayList<>();
        Cursor cursor = Application.database.query("ClassUnit", null, " classID =?", new String[]{classID}, null, null, "id");
        while (cursor.moveToNext()) {
            int pos = cursor.getInt(cursor.getColumnIndex("id"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            String titleTranslate = cursor.getString(cursor.getColumnIndex("titleTranslate"));
            String unitID = cursor.getString(cursor.getColumnIndex("unitID"));
            ClassUnit unit = new ClassUnit();
            unit.id = pos;
            unit.title = title;
            unit.unitID = unitID;
            unit.titleTranslate = titleTranslate;
            unit.classID = classID;
            units.add(unit);
        }
        cursor.close();
        return units;
    }

    /**
     * Reads every Class row with no order clause, so the list follows SQLite's row order.
     */
    public List<com.pelneto.sample.model.Class> getClasses() {
        List<com.pelneto.sample.model.Class> arrClass = new ArrayList<>();
        Cursor cursor = Application.database.query("Class", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            String id = cursor.getString(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String note = cursor.getString(cursor.getColumnIndex("note"));
            com.pelneto.sample.model.Class aClass = new com.pelneto.sample.model.Class();
            aClass.id = id;
            aClass.name = name;
            aClass.note = note;
            arrClass.add(aClass);
        }
        cursor.close();
        return arrClass;
    }


    /**
     * Returns the Unit's title column, and a fixed Vietnamese prompt when no unit has this id.
     */
    public String getUnitTitleByID(String unitID) {
        String query = "select * from Unit where id = ?";
        Cursor cursor = Application.database.rawQuery(query, new String[]{String.valueOf(unitID)});
        if (cursor.moveToNext()) {
            String page = cursor.getString(cursor.getColumnIndex("title"));
            cursor.close();
            return page;
        } else {
            return "Chọn bài học";
        }

    }

    /**
     * Reads VocabularyLesson rows whose unitID equals lessonID, ordered by id. The stored mean
     * goes into your_mean, not mean, and favourite is always set to true.
     */
    public List<Vocabulary> getVocabularies(String lessonID) {
        List<Vocabulary> vocabularies = new ArrayList<>();
        Cursor cursor = Application.database.query("VocabularyLesson", null, " unitID =?", new String[]{lessonID}, null, null, "id");
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String word = cursor.getString(cursor.getColumnIndex("word"));
            String spell =  cursor.getString(cursor.getColumnIndex("spell"));
            String mean = cursor.getString(cursor.getColumnIndex("mean"));
            Vocabulary vocabulary = new Vocabulary();
            vocabulary.id = id;
            vocabulary.name = word;
            vocabulary.your_mean = mean;
            vocabulary.spell = spell;
            vocabulary.favourite = true;
            vocabularies.add(vocabulary);
        }
        cursor.close();
        return vocabularies;
    }

}
