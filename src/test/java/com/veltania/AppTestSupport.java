package com.veltania;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.FirebaseApp;

import com.veltania.digiralmenupad.LoadingScreenActivity;
import com.veltania.digiralmenupad.MainActivity;
import com.veltania.digiralmenupad.ShortList_Grid;
import com.veltania.utility.Constants;
import com.veltania.utility.UtilityMethods;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.stream.Stream;

/**
 * Base of the app's tests: one web service stand-in (stubs/MenuWebService.java) for the whole
 * test JVM, on a free port of 127.0.0.1, serving a copy of stubs/sample; the JVM's proxy, trust
 * store and ping settings point the app's fixed hosts at it.
 */
public abstract class AppTestSupport {

    /** The stand-in's data folder (a copy of the sample: a test may change a table file). */
    protected static Path data;
    /** The stand-in's output: one line per request. */
    private static Path log;

    /**
     * Starts the stand-in once per JVM. Robolectric loads this class again in each of its sandboxes
     * (one per graphics mode, for instance), so the stand-in's folder and log are kept in system
     * properties, which all sandboxes share.
     */
    @BeforeClass
    public static void startStandIn() throws Exception {
        if (System.getProperty("menu.standin.data") == null) {
            Path root = Files.createTempDirectory("menu-standin");
            Path sample = root.resolve("sample");
            try (Stream<Path> files = Files.walk(Paths.get("stubs/sample"))) {
                for (Path f : (Iterable<Path>) files::iterator) {
                    Path to = sample.resolve(Paths.get("stubs/sample").relativize(f).toString());
                    if (Files.isDirectory(f)) Files.createDirectories(to);
                    else Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
            File keystore = root.resolve("menu-backend.p12").toFile();
            Path output = root.resolve("standin.log");
            Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                    "stubs/MenuWebService.java", sample.toString(), "0", keystore.getPath())
                    .redirectErrorStream(true).redirectOutput(output.toFile()).start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            String port = null;
            for (long deadline = System.currentTimeMillis() + 60000; port == null; Thread.sleep(100)) {
                for (String line : Files.readAllLines(output))
                    if (line.startsWith("MenuWebService ready on 127.0.0.1:")) port = line.substring(line.lastIndexOf(':') + 1);
                if (!server.isAlive() || System.currentTimeMillis() > deadline) throw new IllegalStateException("stand-in did not start");
            }
            for (String scheme : new String[]{"http", "https"}) {
                System.setProperty(scheme + ".proxyHost", "127.0.0.1");
                System.setProperty(scheme + ".proxyPort", port);
            }
            System.setProperty("http.nonProxyHosts", "");
            System.setProperty("javax.net.ssl.trustStore", keystore.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", "menustub");
            System.setProperty("menu.ping", "ping -c 1 127.0.0.1");
            System.setProperty("menu.sync.ping", "ping -c 1 127.0.0.1");
            System.setProperty("menu.standin.log", output.toString());
            System.setProperty("menu.standin.data", sample.toString());
        }
        data = Paths.get(System.getProperty("menu.standin.data"));
        log = Paths.get(System.getProperty("menu.standin.log"));
    }

    /** Static state that the app keeps in its classes outlives a test: start each as a new app. */
    @Before
    public void resetAppStatics() {
        Constants.BASE_URL = null;
        MainActivity.LikeAppPopUpHandler = null;
        MainActivity.pos = 0;
        MainActivity.priceSort = false;
        ShortList_Grid.gridAdapter = null;
        // On a device the manifest's FirebaseInitProvider starts Firebase; Robolectric runs no provider.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
    }

    /**
     * Logs in as the sample's vendor (as LoginActivity leaves it) at location 1 and runs the
     * first download (LoadingScreenActivity) against the stand-in until it is done.
     */
    protected static void loadSampleMenu() {
        Context app = RuntimeEnvironment.getApplication();
        UtilityMethods.SaveVendorName("VendorName", "http://restaurant.example/", app);
        UtilityMethods.SavePreferences("isUserAuthorized", true, app);
        UtilityMethods.SaveStringPref("loc_id", "1", app);
        Robolectric.buildActivity(LoadingScreenActivity.class).setup();
        idleUntil(() -> UtilityMethods.GetPreferences("isDataDownloaded", app));
    }

    /** loadSampleMenu(), then the MainActivity that the download starts. */
    protected static ActivityController<MainActivity> startMenu() {
        loadSampleMenu();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<MainActivity> menu = Robolectric.buildActivity(MainActivity.class, start).setup();
        idleUntil(() -> true);
        return menu;
    }

    protected static MainActivity openMenu() {
        return startMenu().get();
    }

    @After
    public void clearFirebase() {
        FirebaseApp.clearInstancesForTest();
    }

    /** Runs the main looper until the condition holds; fails after 60 s. */
    protected static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs body while the stand-in serves the table file with its first match of regex replaced,
     * then puts the sample back.
     */
    protected static <T> T withTable(String table, String regex, String replacement, Callable<T> body) throws Exception {
        Path file = data.resolve(table + ".json");
        String sample = Files.readString(file);
        try {
            String changed = sample.replaceFirst(regex, replacement);
            if (changed.equals(sample)) throw new AssertionError(regex + " not in " + table);
            Files.writeString(file, changed);
            return body.call();
        } finally {
            Files.writeString(file, sample);
        }
    }

    /** The first view below root (root included), depth first, that matches. */
    protected static View find(View root, Predicate<View> match) {
        if (match.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The lines the stand-in has logged so far. */
    protected static List<String> serverLog() {
        try {
            return Files.readAllLines(log);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the stand-in has logged a request line containing all the given parts. */
    protected static boolean serverGot(String... parts) {
        return serverLog().stream().anyMatch(l -> Stream.of(parts).allMatch(l::contains));
    }
}
