/*
 * Runs one deferred step when invoked, choosing the step by classId. The first constructor
 * captures a pref list, the find API implementation, a pref map and a reply handler, so invoke can
 * call GeckoFindApiImpl.applyPrefs$applyNext for the following index. The second constructor
 * captures a notifications delegate, tag, id, notification and a completion callback, so invoke
 * can post the notification and then run the callback. The four generic fields hold different
 * types in each mode, and the casts in invoke depend on classId matching the constructor that
 * filled them.
 */
package eu.pelnotra.flutter_mozilla_components.api;

import android.app.Notification;

import eu.pelnotra.flutter_mozilla_components.pigeons.GeckoMlApiReplyHandler;

import java.util.List;
import java.util.Map;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import mozilla.components.support.base.android.NotificationsDelegate;

public final class ApplyPrefsOrNotify implements Function0 {
    public final int classId;
    public final int number;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Function fourth;

    /**
     * number is the index of the pref just handled. All three ids 0, 1 and 2 lead to the same
     * applyNext call, so the caller's classId only selects that branch.
     */
    public ApplyPrefsOrNotify(int index, List list, GeckoFindApiImpl impl, Map prefs, GeckoMlApiReplyHandler callback, int classId) {
        this.classId = classId;
        this.number = index;
        this.first = list;
        this.second = impl;
        this.third = prefs;
        this.fourth = callback;
    }

    /**
     * classId is fixed at 3, which reaches the default branch. number holds the notification id
     * here, not a list index.
     */
    public ApplyPrefsOrNotify(NotificationsDelegate notificationsDelegate, String tag, int id, Notification notification, Function0 onPosted) {
        this.classId = 3;
        this.first = notificationsDelegate;
        this.second = tag;
        this.number = id;
        this.third = notification;
        this.fourth = onPosted;
    }

    // Ids 0 to 2 apply the next pref; any other id posts the notification and then runs the callback.
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Function function = this.fourth;
        Object third = this.third;
        int number = this.number;
        Object second = this.second;
        Object first = this.first;
        switch (this.classId) {
            case 0: {
                List list = (List) first;
                GeckoFindApiImpl impl = (GeckoFindApiImpl) second;
                Map prefs = (Map) third;
                GeckoMlApiReplyHandler callback = (GeckoMlApiReplyHandler) function;
                // The chain moves forward by one. For example, number 2 calls applyNext with index
                // 3 and the same list, map and handler.
                int nextIndex = number + 1;
                GeckoFindApiImpl.applyPrefs$applyNext(list, impl, prefs, callback, nextIndex);
                return unit;
            }
            case 1: {
                List list = (List) first;
                GeckoFindApiImpl impl = (GeckoFindApiImpl) second;
                Map prefs = (Map) third;
                GeckoMlApiReplyHandler callback = (GeckoMlApiReplyHandler) function;
                int nextIndex = number + 1;
                GeckoFindApiImpl.applyPrefs$applyNext(list, impl, prefs, callback, nextIndex);
                return unit;
            }
            case 2: {
                List list = (List) first;
                GeckoFindApiImpl impl = (GeckoFindApiImpl) second;
                Map prefs = (Map) third;
                GeckoMlApiReplyHandler callback = (GeckoMlApiReplyHandler) function;
                int nextIndex = number + 1;
                GeckoFindApiImpl.applyPrefs$applyNext(list, impl, prefs, callback, nextIndex);
                return unit;
            }
            default: {
                NotificationsDelegate notificationsDelegate = (NotificationsDelegate) first;
                String tag = (String) second;
                Notification notification = (Notification) third;
                Function0 onPosted = (Function0) function;
                // The notification is posted before onPosted runs, so the callback always follows
                // the post call.
                notificationsDelegate.notificationManagerCompat.notify(tag, number, notification);
                onPosted.invoke();
                return unit;
            }
        }
    }
}
