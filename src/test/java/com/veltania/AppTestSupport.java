package com.veltania;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import com.veltania.digiralmenupad.LoadingScreenActivity;
import com.veltania.digiralmenupad.MainActivity;
import com.veltania.utility.Constants;
import com.veltania.utility.UtilityMethods;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/**
 * Base of the app's tests: one web service stand-in (stubs/MenuWebService.java) for the whole
 * test JVM, on a free port of 127.0.0.1, serving a copy of stubs/sample; the JVM's proxy, trust
 * store and ping settings point the app's fixed hosts at it.
 */
public abstract class AppTestSupport {

    /** The stand-in's data folder (a copy of the sample: a test may change a table file). */
    protected static Path data;
    /** Every line the stand-in has logged: one per request. */
    protected static final List<String> serverLog = new CopyOnWriteArrayList<>();
    private static Process server;

    @BeforeClass
    public static void startStandIn() throws Exception {
        if (server != null) return;
        Path root = Files.createTempDirectory("menu-standin");
        data = root.resolve("sample");
        try (Stream<Path> files = Files.walk(Paths.get("stubs/sample"))) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Path to = data.resolve(Paths.get("stubs/sample").relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(to);
                else Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        File keystore = root.resolve("menu-backend.p12").toFile();
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/MenuWebService.java", data.toString(), "0", keystore.getPath())
                .redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        String port = null;
        for (String line; port == null && (line = out.readLine()) != null; ) {
            if (line.startsWith("MenuWebService ready on 127.0.0.1:")) port = line.substring(line.lastIndexOf(':') + 1);
        }
        if (port == null) throw new IllegalStateException("stand-in did not start");
        Thread reader = new Thread(() -> out.lines().forEach(serverLog::add));
        reader.setDaemon(true);
        reader.start();
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", port);
        }
        System.setProperty("http.nonProxyHosts", "");
        System.setProperty("javax.net.ssl.trustStore", keystore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "menustub");
        System.setProperty("menu.ping", "ping -c 1 127.0.0.1");
        System.setProperty("menu.sync.ping", "ping -c 1 127.0.0.1");
    }

    /** Static state that the app keeps in its classes outlives a test: start each as a new app. */
    @Before
    public void resetAppStatics() {
        Constants.BASE_URL = null;
        MainActivity.LikeAppPopUpHandler = null;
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

    @After
    public void clearFirebase() {
        FirebaseApp.clearInstancesForTest();
    }

    /** Runs the main looper until the condition holds; fails after 20 s. */
    protected static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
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

    /** Whether the stand-in has logged a request line containing all the given parts. */
    protected static boolean serverGot(String... parts) {
        return serverLog.stream().anyMatch(l -> Stream.of(parts).allMatch(l::contains));
    }
}
