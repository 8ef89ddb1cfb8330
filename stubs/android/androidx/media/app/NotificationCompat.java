// Stand-in for androidx.media's media notification style, which Maven Central does not serve:
// the compact-view actions that NotificationService sets go into a real Notification.MediaStyle.
package androidx.media.app;

import android.app.Notification;

public class NotificationCompat {

    public static class MediaStyle extends androidx.core.app.NotificationCompat.Style {
        private final Notification.MediaStyle style = new Notification.MediaStyle();

        public MediaStyle setShowActionsInCompactView(int... actions) {
            style.setShowActionsInCompactView(actions);
            return this;
        }

        @Override
        public Notification.Style toPlatformStyle() {
            return style;
        }
    }
}
