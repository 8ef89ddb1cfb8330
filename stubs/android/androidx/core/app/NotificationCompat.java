// Stand-in for androidx.core's NotificationCompat, which Maven Central does not serve: only the
// members that NotificationService calls, under the names it calls them. It builds a real
// android.app.Notification (texts, actions, wearable extender, style and content intent).
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class NotificationCompat {

    public static class Action {
        final Notification.Action action;

        public Action(int icon, CharSequence title, PendingIntent intent) {
            action = new Notification.Action.Builder(icon, title, intent).build();
        }

        public static final class Builder {
            private final int icon;
            private final CharSequence title;
            private final PendingIntent intent;

            public Builder(int icon, CharSequence title, PendingIntent intent) {
                this.icon = icon;
                this.title = title;
                this.intent = intent;
            }

            // build
            public Action a() {
                return new Action(icon, title, intent);
            }
        }
    }

    public static class WearableExtender {
        final Notification.WearableExtender extender = new Notification.WearableExtender();

        public WearableExtender addAction(Action action) {
            extender.addAction(action.action);
            return this;
        }

        public WearableExtender setBackground(Bitmap background) {
            extender.setBackground(background);
            return this;
        }
    }

    public abstract static class Style {
        // the platform style this one stands for
        public abstract Notification.Style toPlatformStyle();
    }

    public static class Builder {
        private final Notification.Builder builder;

        public Builder(Context context, String channelId) {
            builder = new Notification.Builder(context, channelId);
        }

        // small icon
        public Builder b(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public Builder setLargeIcon(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        // title
        public Builder b(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        // text
        public Builder a(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public Builder extend(WearableExtender extender) {
            builder.extend(extender.extender);
            return this;
        }

        // defaults
        public Builder a(int defaults) {
            builder.setDefaults(defaults);
            return this;
        }

        public Builder a(Action action) {
            builder.addAction(action.action);
            return this;
        }

        public Builder a(Style style) {
            builder.setStyle(style.toPlatformStyle());
            return this;
        }

        // content intent
        public Builder a(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        // build
        public Notification a() {
            return builder.build();
        }
    }
}
