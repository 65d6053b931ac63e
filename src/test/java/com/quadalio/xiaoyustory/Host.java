package com.quadalio.xiaoyustory;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.quadalio.xiaoyustory.play.MusicPlayService;
import com.quadalio.xiaoyustory.play.PlayRepository;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The device's part that Robolectric leaves to its caller, for the start command and the tests: it creates the
 * bound play service, runs started services, starts the activities the app starts and returns to the one below
 * when the top one finishes, and lets the app settle (the main looper runs its clock on while background work finishes).
 */
public final class Host {
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();

    /** Launches the activity the intent names, with the bound service ready for it. */
    public Activity launch(Intent intent) throws ClassNotFoundException, InterruptedException {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        services.put(MusicPlayService.class.getName(), bindPlayService());
        activities.push(Robolectric.buildActivity(activityClass(intent), intent).setup());
        settle();
        return top();
    }

    /** Creates the play service and hands its binder to whoever binds it, as Android does. */
    public static ServiceController<MusicPlayService> bindPlayService() {
        Application app = RuntimeEnvironment.getApplication();
        PlayRepository.getInstance();
        ShadowLooper.idleMainLooper(); // the play status the repository posts at its start lands before the service's
        ServiceController<MusicPlayService> play = Robolectric.buildService(MusicPlayService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicPlayService.class), play.get().onBind(new Intent()));
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false); // a device calls it only when the service dies
        return play;
    }

    public Activity top() {
        return activities.peek().get();
    }

    /** Idles the main looper while background work (network, Rx threads) finishes, doing the host's part between. */
    public void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            hostStep();
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper();
    }

    private void hostStep() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent intent;
        while ((intent = app.getNextStartedService()) != null) {
            final Intent start = intent;
            services.computeIfAbsent(start.getComponent().getClassName(),
                    name -> Robolectric.buildService(serviceClass(name), start).create()).withIntent(start).startCommand(0, 1);
        }
        while ((intent = app.getNextStoppedService()) != null) {
            ServiceController<?> stopped = services.remove(intent.getComponent().getClassName());
            if (stopped != null) stopped.destroy();
        }
        while ((intent = app.getNextStartedActivity()) != null) {
            try {
                Class<? extends Activity> type = activityClass(intent);
                activities.peek().pause();
                activities.push(Robolectric.buildActivity(type, intent).setup());
            } catch (ClassNotFoundException | NullPointerException e) {
                System.out.println("started outside the app: " + intent);
            }
        }
        while (activities.size() > 1 && top().isFinishing()) {
            activities.pop().pause().stop().destroy();
            activities.peek().resume();
        }
    }

    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    private static Class<? extends Service> serviceClass(String name) {
        try {
            return Class.forName(name).asSubclass(Service.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
