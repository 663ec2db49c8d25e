// Stand-in for Firebase Cloud Messaging's message: built from the entries of a message intent,
// where "from" names the sender, gcm.notification.title and gcm.notification.body make the
// notification, and every other entry is the message's data.
package com.google.firebase.messaging;

import java.util.LinkedHashMap;
import java.util.Map;

public class RemoteMessage {
    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    private RemoteMessage(String from, Map<String, String> data, Notification notification) {
        this.from = from;
        this.data = data;
        this.notification = notification;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    /** Null for a message with neither a title nor a body. */
    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        private Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }

    public static class Builder {
        private final Map<String, String> entries = new LinkedHashMap<>();

        /**
         * The recipient is dropped, unlike the SDK's builder, which keeps it.
         */
        public Builder(String to) {
        }

        public Builder addData(String key, String value) {
            entries.put(key, value);
            return this;
        }

        public RemoteMessage build() {
            Map<String, String> data = new LinkedHashMap<>(entries);
            String from = data.remove("from");
            String title = data.remove("gcm.notification.title");
            String body = data.remove("gcm.notification.body");
            Notification notification = title == null && body == null ? null : new Notification(title, body);
            return new RemoteMessage(from, data, notification);
        }
    }
}
