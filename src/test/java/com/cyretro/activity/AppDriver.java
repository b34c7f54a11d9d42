package com.cyretro.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cyretro.activity.base.ActivityCollector;
import com.cyretro.activity.storage.BaseConstant;
import com.cyretro.activity.utils.BaseHttpUtils;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Drives the app under Robolectric as Android would: the backend stand-in, launches, the main looper, screens. */
public final class AppDriver {
    private static BackendServer server;
    private static final AtomicInteger textAnswers = new AtomicInteger();

    private AppDriver() {
    }

    /**
     * A fresh start for each test: the backend stand-in on this machine, its state seeded afresh, and the app's
     * process-wide state (which outlives a test under Robolectric) as a new process has it.
     */
    public static BackendServer backend() {
        // Static state outlives a test under Robolectric, so each field is set back to its
        // starting value here.
        BaseConstant.LOGINSTATUS = false;
        BaseConstant.ISORNO_GO_LOGINSTATUS = false;
        BaseConstant.LOGIN_WAY = 0;
        BaseConstant.pushUrl = "";
        BaseConstant.myCookieStore = null;
        // The cookie store is cleared so a session from one test does not log in the next; the
        // text answers are dropped below.
        BaseHttpUtils.getCookie(RuntimeEnvironment.getApplication()).clear();
        ((DefaultHttpClient) BaseHttpUtils.getClient().getHttpClient()).removeRequestInterceptorByClass(TextAnswer.class);
        ((DefaultHttpClient) BaseHttpUtils.getClient().getHttpClient()).removeResponseInterceptorByClass(TextAnswer.class);
        // The count restarts together with the removal of the text answers above.
        textAnswers.set(0);
        // Activities left open by the previous test are finished.
        ActivityCollector.finishAll();
        PayTask.setPaymentDone(false);
        WXAPIFactory.setPaymentDone(false);
        // The previous server is stopped before the new one binds DEFAULT_PORT, so the port is
        // free.
        if (server != null) {
            server.stop();
        }
        try {
            server = BackendServer.start(BackendServer.DEFAULT_PORT);
        } catch (IOException e) {
            // A server that cannot start fails the test at once.
            throw new IllegalStateException(e);
        }
        return server;
    }

    /** Until the next backend(), the app gets this text, not JSON, for every answer to a URL with the path in it. */
    public static void answerText(String path, String text) {
        DefaultHttpClient http = (DefaultHttpClient) BaseHttpUtils.getClient().getHttpClient();
        TextAnswer answer = new TextAnswer(path, text);
        // Both sides are needed: the request side records the URI that the response side checks.
        http.addRequestInterceptor(answer);
        http.addResponseInterceptor(answer);
    }

    /** How many answers answerText has changed since backend(). */
    public static int textAnswers() {
        return textAnswers.get();
    }

    /** The client shares one context among its requests, so each worker thread keeps the URI it asked for. */
    private static final class TextAnswer implements HttpRequestInterceptor, HttpResponseInterceptor {
        /**
         * One request and its response are handled on the same worker thread, so uri.get() reads
         * what that thread asked for.
         */
        private final ThreadLocal<String> uri = new ThreadLocal<>();
        private final String path;
        private final String text;

        TextAnswer(String path, String text) {
            this.path = path;
            this.text = text;
        }

        @Override
        public void process(HttpRequest request, HttpContext context) {
            uri.set(request.getRequestLine().getUri());
        }

        @Override
        public void process(HttpResponse response, HttpContext context) throws IOException {
            // The path may match anywhere in the URI, including its query.
            if (uri.get().contains(path)) {
                // the server's own answer is read off the connection first, so the next request on it starts clean
                EntityUtils.toByteArray(response.getEntity());
                response.setEntity(new StringEntity(text, "UTF-8"));
                // Only answers that were actually replaced are counted.
                textAnswers.incrementAndGet();
            }
        }
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, as a
        // launch does.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Launches the activity that {@code from} started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from) {
        // getNextStartedActivity takes the intent off the list, so the same start is never
        // followed twice.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        try {
            return launch((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, and lets time pass, until the condition holds; answers from the server arrive on it. */
    public static void waitFor(BooleanSupplier condition) {
        // The limit is wall-clock time, since the answers come from real worker threads.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // The looper's clock moves 100 ms per round, so delayed posts such as countdowns run
            // as well.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The real sleep gives the HTTP worker threads time to answer.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is set again, and the loop goes on until the condition holds
                // or time runs out.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The texts of the shown TextViews (buttons and fields included), in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is not visible contributes nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are skipped, so blank fields do not show up in the list.
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    /** Draws the activity's window into a PNG file. */
    public static void savePng(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // A view that has not been laid out measures 0, and createBitmap needs at least 1x1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
