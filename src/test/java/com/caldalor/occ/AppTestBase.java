package com.caldalor.occ;

import static org.junit.Assert.fail;

import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.caldalor.ndakota.R;
import com.caldalor.occ.widget.HomeActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.StandInServer;
import utils.DocumentDataSource;

/**
 * Starts HomeActivity as the launcher does and drives it as a user would; the stand-in web
 * services run on the port that the app's settings name.
 */
public abstract class AppTestBase {
    private static StandInServer server;
    protected ActivityController<HomeActivity> controller;
    protected HomeActivity activity;

    @Before
    public void startStandInAndResetProcess() throws Exception {
        if (server == null) {
            server = StandInServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
        }
        // A test is a new process: no token kept from an earlier login, no screen history.
        setStatic(HomeActivity.class, "sessionToken", null);
        setStatic(DocumentDataSource.class, "instance", null);
    }

    @After
    public void closeActivity() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @AfterClass
    public static void stopStandIn() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    protected HomeActivity start() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    /** Runs what the main looper has due, with a frame's time for layout and animations. */
    protected static void idle() {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    /** Runs the main looper until done holds, while background work and the stand-in answer. */
    protected static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected Fragment screen() {
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int id) {
        View found = screen().getView().findViewById(id);
        return (T) (found != null ? found : activity.findViewById(id));
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected String toolbarTitle() {
        return ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString();
    }

    protected void tap(int id) {
        view(id).performClick();
        idle();
    }

    protected void touch(int id) {
        view(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idle();
    }

    /** Types one character at a time, as a keyboard does. */
    protected void type(int id, String text) {
        EditText field = view(id);
        for (char c : text.toCharArray()) {
            field.getText().insert(field.getSelectionEnd() < 0 ? field.length() : field.getSelectionEnd(), String.valueOf(c));
        }
        idle();
    }
}
