package com.calvanex.joshvideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvanex.joshvideo.IndianJoshActivity.JoshIndianHomeActivity;
import com.calvanex.joshvideo.IndianJoshActivity.JoshIndianSpleshActivity;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import statusserver.StatusServer;

/** The host's part for the tests: the stand-in server, a connected network, storage, the looper. */
public abstract class AppHost {
    protected HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = StatusServer.start(0);
        System.setProperty("link", "http://127.0.0.1:" + server.getAddress().getPort() + StatusServer.BASE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        JoshIndianSpleshActivity.AdsCount = 1;
        setOnline(true);
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("link");
    }

    protected static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** Starts the activity that the given one asked for, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the launcher, and the splash screen it asks for. */
    protected static JoshIndianSpleshActivity startSplash() throws Exception {
        return next(Robolectric.buildActivity(SplashLaunchActivity.class).setup().get());
    }

    /** Runs the app from its launcher until the home screen shows. */
    protected static JoshIndianHomeActivity startApp() throws Exception {
        JoshIndianSpleshActivity splash = startSplash();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        JoshIndianHomeActivity home = next(splash);
        waitFor(() -> true);
        return home;
    }

    /** The texts a view tree shows, in order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Lays a recycler out tall enough for all its items and returns the texts they show. */
    protected static List<String> shown(RecyclerView recycler) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 20000, 20000);
        return texts(recycler);
    }

    protected static void tap(RecyclerView recycler, int position) {
        shown(recycler);
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
