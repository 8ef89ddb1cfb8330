// Stand-in for androidx.media's media notification style, which Maven Central does not serve:
// the compact-view actions that NotificationService sets go into a real Notification.MediaStyle.
package androidx.media.e;

import android.app.Notification;

import androidx.core.app.NotificationCompat;

public class a_2 extends NotificationCompat.Style {
    private final Notification.MediaStyle style = new Notification.MediaStyle();

    // actions shown in the compact view
    public a_2 a(int... actions) {
        style.setShowActionsInCompactView(actions);
        return this;
    }

    @Override
    public Notification.Style toPlatformStyle() {
        return style;
    }
}
