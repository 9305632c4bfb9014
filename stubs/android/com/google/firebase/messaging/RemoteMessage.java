// Stand-in for Firebase's RemoteMessage (firebase-messaging): a push message with a sender, a
// data map and an optional notification title/body, made with RemoteMessage.Builder.
// Written for this project from the app's calls; not Google's code.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    public static class Notification {
        private final String mTitle;
        private final String mBody;

        Notification(String title, String body) {
            mTitle = title;
            mBody = body;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getBody() {
            return mBody;
        }
    }

    private final String mFrom;
    private final Map<String, String> mData;
    private final Notification mNotification;

    private RemoteMessage(String from, Map<String, String> data, Notification notification) {
        mFrom = from;
        mData = data;
        mNotification = notification;
    }

    public String getFrom() {
        return mFrom;
    }

    public Map<String, String> getData() {
        return mData;
    }

    /** Null for a data-only message. */
    public Notification getNotification() {
        return mNotification;
    }

    @Override
    public String toString() {
        return "RemoteMessage{from=" + mFrom + ", data=" + mData + "}";
    }

    public static class Builder {
        private final String mFrom;
        private final Map<String, String> mData = new HashMap<>();
        private Notification mNotification;

        /** from: the sender the message is from. */
        public Builder(String from) {
            mFrom = from;
        }

        public Builder setData(Map<String, String> data) {
            mData.clear();
            mData.putAll(data);
            return this;
        }

        public Builder addData(String key, String value) {
            mData.put(key, value);
            return this;
        }

        /** Gives the message a notification part (the stand-in's own addition to the builder). */
        public Builder setNotification(String title, String body) {
            mNotification = new Notification(title, body);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(mFrom, new HashMap<>(mData), mNotification);
        }
    }
}
