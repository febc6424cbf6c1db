// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.RemoteMessage: a Google
// service that is not rebuilt here; only the members this app calls, plus a public constructor so
// that a push can be built and handed to a FirebaseMessagingService.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.Map;

public class RemoteMessage {
    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    /**
     * @param from             the sender, e.g. "/topics/news_english_vietnamese_newfeed"
     * @param data             the data payload (may be empty)
     * @param notificationBody the body of the notification part, or null for a data-only message
     */
    public RemoteMessage(String from, Map<String, String> data, String notificationBody) {
        this.from = from;
        this.data = data == null ? Collections.<String, String>emptyMap() : data;
        this.notification = notificationBody == null ? null : new Notification(notificationBody);
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
