/*
 * Handles token refreshes and incoming cloud messages by turning message data into local
 * notifications. A refreshed token is logged and handed to SendRegistrationToServer, whose
 * callback logs the Boolean it reports. Each received message is routed by the last path segment
 * of its sender. For the newfeed topic, a NewFeed is built unless its userID belongs to the
 * current user. Other messages with a non-empty data map are dispatched on the "type" field, codes
 * "0" to "7", to build a Lesson, Vocabulary or EnglishCrazy for the matching NotificationHelper
 * method. A notification payload, when present, is only logged.
 */
package com.pelneto.sample.firebase;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.asyntask.SendRegistrationToServer;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.evernote.NotificationHelper;
import com.pelneto.sample.model.EnglishCrazy;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.model.NewFeed;
import com.pelneto.sample.model.Vocabulary;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Logs the token and sends it to the server.
     */
    @Override
    public void onNewToken(String token) {
        // The base implementation runs first, and then the token is logged and sent on.
        super.onNewToken(token);
        Log.e(TAG, "Refreshed token: " + token);
        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(final String token) {
        new SendRegistrationToServer(token, new SendRegistrationToServer.CallBackTask() {
            @Override
            public void value(Boolean val) {
                Log.e(TAG,"sendRegistrationToServer : " + val);
            }
        });
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.e(TAG, "From: " + remoteMessage.getFrom());
        String from = remoteMessage.getFrom();
        // Keeps the text after the last '/', so a sender of
        // "/topics/news_english_vietnamese_newfeed" gives "news_english_vietnamese_newfeed". A
        // sender with no '/' has lastIndexOf equal to -1, so the start becomes 0 and the whole
        // string is kept.
        String topic = remoteMessage.getFrom().substring(from.lastIndexOf('/') + 1, from.length());

        Log.e("Suog", "FCM " + topic);

        if(topic.equals("news_english_vietnamese_newfeed")) {

            String userID = remoteMessage.getData().get("userID");

            // A newfeed item whose userID DatabaseHelper reports as the current user shows no
            // notification at all, so a user is not notified of their own post.
            if(DatabaseHelper.getInstance().isCurrentUser(userID)) {
                return;
            }

            NewFeed newFeed = new NewFeed();
            // The "id", "countLike" and "countComment" values must be decimal integer strings.
            // Integer.parseInt throws NumberFormatException on a missing or non-numeric value, and
            // that exception ends this handler.
            int id = Integer.parseInt(remoteMessage.getData().get("id"));
            String name = remoteMessage.getData().get("name");
            String description = remoteMessage.getData().get("description");
            String mean_description = remoteMessage.getData().get("mean");
            int countLike = Integer.parseInt(remoteMessage.getData().get("countLike"));
            int countComment = Integer.parseInt(remoteMessage.getData().get("countComment"));
            String datetime = remoteMessage.getData().get("datetime");
            String picture = remoteMessage.getData().get("picture");
            String userName = remoteMessage.getData().get("userName");

            newFeed.id = id;
            newFeed.name = name;
            newFeed.description = description;

            newFeed.mean = mean_description;
            newFeed.countLike = countLike;
            newFeed.countComment = countComment;
            newFeed.datetime = datetime;
            newFeed.userID = userID;
            newFeed.picture = picture;
            newFeed.userName = userName;

            // The newfeed and quote cases pass the Application as the context, while the other
            // cases pass this service.
            NotificationHelper.getInstance().showNotificationNewFeed(getApplication(), newFeed);
            // Returning here skips the type dispatch and the notification-body log below, so topic
            // messages never reach them.
            return;
        }

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Message data payload: " + remoteMessage.getData());

            // Every data message that reaches this point needs a "type" entry, because a null
            // value would throw on the equals calls below. A type outside "0" to "7" matches no
            // branch, so no notification is shown.
            String typeNotification = remoteMessage.getData().get("type");

            if(typeNotification.equals("0")) {

                // quote
                String quote = remoteMessage.getData().get("image");
                Lesson model = new Lesson();
                model.name = quote;
                NotificationHelper.getInstance().showNotificationQuote(getApplication(), model);

            } else if(typeNotification.equals("1")) {

                // lesson
                int id = Integer.parseInt(remoteMessage.getData().get("id"));
                String author = remoteMessage.getData().get("author");
                String name = remoteMessage.getData().get("name");
                String content = remoteMessage.getData().get("content");
                String sound = remoteMessage.getData().get("sound");

                Lesson lesson = new Lesson();
                lesson.id = id;
                lesson.name = name.trim();
                lesson.author = author.trim();
                lesson.content = content.trim();
                lesson.sound = sound.trim();

                NotificationHelper.getInstance().showNotificationLesson(this, lesson, MyConstant.FROM_LESSON);

            } else if(typeNotification.equals("2")) {

                // comic
                String comicName = remoteMessage.getData().get("description");
                String content = remoteMessage.getData().get("content");
                // The "description" value is expected as "title@author". For example, "Tom@Ann"
                // gives the name "Update Comic: Tom" and the author "Ann". String.split drops
                // trailing empty parts, so "Tom@" yields one element, and any count other than two
                // leaves name and author unset.
                String[] stringLesson = comicName.split("@");

                Lesson lesson = new Lesson();
                lesson.content = content;
                // A comic has no sound, so its page opens without a player.
                lesson.sound = "";

                if(stringLesson.length == 2) {
                    String lessonName = "Update Comic: " + stringLesson[0];
                    lesson.name = lessonName;
                    lesson.author = stringLesson[1];
                }

                NotificationHelper.getInstance().showNotificationComic(this, lesson);

            } else if(typeNotification.equals("3")) {

                // english phrase
                Vocabulary vocabulary = new Vocabulary();
                // Type "3" fills only example1. Type "7" also reads "mean_example" into
                // mean_example1.
                int id = Integer.parseInt(remoteMessage.getData().get("id"));
                String example = remoteMessage.getData().get("example");
                String mean = remoteMessage.getData().get("mean");
                String name = remoteMessage.getData().get("name");
                String spell = remoteMessage.getData().get("spell");

                vocabulary.id = id;
                vocabulary.example1 = example;
                vocabulary.mean = mean;
                vocabulary.name = name;
                vocabulary.spell = spell;

                NotificationHelper.getInstance().showNotificationEnglishPhrase(this, vocabulary);

            } else if(typeNotification.equals("4")) {

                // English Crazy
                EnglishCrazy englishCrazy = new EnglishCrazy();
                int id = Integer.parseInt(remoteMessage.getData().get("id"));
                String example = remoteMessage.getData().get("example");
                String mean = remoteMessage.getData().get("mean");
                String name = remoteMessage.getData().get("name");
                // The category must be an integer string, just like id.
                int category = Integer.parseInt(remoteMessage.getData().get("category"));

                englishCrazy.id = id;
                englishCrazy.example = example;
                englishCrazy.mean = mean;
                englishCrazy.name = name;
                englishCrazy.category = category;

                NotificationHelper.getInstance().showNotificationEnglishCrazy(this, englishCrazy);

            } else if(typeNotification.equals("5")) {

                int id = Integer.parseInt(remoteMessage.getData().get("id"));
                String author = remoteMessage.getData().get("author");
                String name = remoteMessage.getData().get("name");
                String content = remoteMessage.getData().get("content");
                String sound = remoteMessage.getData().get("sound");

                Lesson lesson = new Lesson();
                lesson.id = id;
                lesson.name = name.trim();
                lesson.author = author.trim();
                lesson.content = content.trim();
                lesson.sound = sound.trim();

                // Same Lesson as type "1", but tagged as coming from grammar.
                NotificationHelper.getInstance().showNotificationLesson(this, lesson, MyConstant.FROM_GRAMMAR);

            } else if(typeNotification.equals("6")) {

                int id = Integer.parseInt(remoteMessage.getData().get("id"));
                String author = remoteMessage.getData().get("author");
                String name = remoteMessage.getData().get("name");
                String content = remoteMessage.getData().get("content");
                String sound = remoteMessage.getData().get("sound");

                Lesson lesson = new Lesson();
                lesson.id = id;
                lesson.name = name.trim();
                lesson.author = author.trim();
                lesson.content = content.trim();
                lesson.sound = sound.trim();

                // Same Lesson as type "1", but tagged as coming from speaking.
                NotificationHelper.getInstance().showNotificationLesson(this, lesson, MyConstant.FROM_SPEAKING);

            } else if(typeNotification.equals("7")) {

                // english vocabulary
                Vocabulary vocabulary = new Vocabulary();
                int id = Integer.parseInt(remoteMessage.getData().get("id"));
                String example = remoteMessage.getData().get("example");
                String meanExample = remoteMessage.getData().get("mean_example");
                String mean = remoteMessage.getData().get("mean");
                String name = remoteMessage.getData().get("name");
                String spell = remoteMessage.getData().get("spell");

                vocabulary.id = id;
                vocabulary.example1 = example;
                vocabulary.mean_example1 = meanExample;
                vocabulary.mean = mean;
                vocabulary.name = name;
                vocabulary.spell = spell;

                // Vocabulary is the only case that passes an extra notice-type constant.
                NotificationHelper.getInstance().showNotificationEnglishVocabulary(this, vocabulary, MyConstant.TYPE_NOTICE_VOCABULARY);

            }

        }


        // This check runs after the data handling, so one message can produce both a shown data
        // notification and this log line.
        if (remoteMessage.getNotification() != null) {
            Log.e(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }
}
