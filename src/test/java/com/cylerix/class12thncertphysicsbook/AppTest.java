package com.cylerix.class12thncertphysicsbook;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.net.*;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** The server answers once released, and 404 for /missing.pdf. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The body served for every path except /missing.pdf; downloaded files are compared with it
     * byte for byte.
     */
    static final byte[] PDF = "%PDF-1.4\n%%EOF\n".getBytes();
    /**
     * Counts handler entries, so a test can prove that a shared or refused download made one
     * request or none.
     */
    final AtomicInteger requests = new AtomicInteger();
    /**
     * JUnit makes a new instance per test, so every test starts with handlers blocked until it
     * completes this.
     */
    final CompletableFuture<Boolean> release = new CompletableFuture<>();
    HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which open() reads back from getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            // This blocks the server's thread, not the test thread, so the app's download stays in
            // flight meanwhile.
            release.join();
            boolean missing = exchange.getRequestURI().getPath().equals("/missing.pdf");
            // A length of -1 sends the 404 with no body; a 200 declares exactly PDF.length bytes.
            exchange.sendResponseHeaders(missing ? 404 : 200, missing ? -1 : PDF.length);
            exchange.getResponseBody().write(missing ? new byte[0] : PDF);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    static void idle(long millis) {
        // Advances the paused looper's clock and runs every task due in that window; idle(0) runs
        // only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String snackbarText(Activity activity) {
        // The view exists only while a snackbar is shown, so null lets tests assert that no
        // snackbar appeared.
        TextView text = activity.getWindow().getDecorView()
                .findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, and makes it visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String row(RecyclerView list, int position) {
        // Building and binding a holder through the adapter reads any row, even one the list has
        // not laid out on screen.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(android.R.id.text1)).getText() + " | "
                + ((TextView) holder.itemView.findViewById(android.R.id.text2)).getText();
    }

    static void settle(MainActivity main) {
        // Lets the drawer's animation time pass, drives its settling with computeScroll, then runs
        // what that posted.
        idle(1000);
        main.drawerLayout.computeScroll();
        idle(0);
    }

    Pdf open(String path) {
        String link = path.contains(":") ? path : "http://127.0.0.1:" + server.getAddress().getPort() + path;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Pdf.class)
                .putExtra("links", link).putExtra("title", "Chapter 1");
        return start(Pdf.class, intent);
    }

    static void waitFor(Pdf pdf) throws InterruptedException {
        // Polls for up to 500 × 10 ms, about 5 s: sleep gives the background download time, and
        // idle(0) runs the result posted to the main looper.
        for (int i = 0; i < 500 && pdf.progressBar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            idle(0);
        }
        // Flushes main-thread work left after the result, such as the error snackbar.
        idle(500);
    }

    /** Starts the app as the launcher would and follows the splash to the chapter list. */
    @Test
    public void splashOpensTheChapterList() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Splash_screeen splash = start(Splash_screeen.class, launch);
        assertTrue(splash.findViewById(R.id.lottie).isShown());
        // Nothing has started at 2.5 s but the next screen has by 3 s, so the splash delay lies
        // between the two.
        idle(2500);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        idle(500);
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        RecyclerView list = start(MainActivity.class, next).recyclerView;
        assertEquals(16, list.getAdapter().getItemCount());
        // Row 0 is the index, so chapter n sits at position n.
        assertEquals("अध्याय | अनुक्रमणिका", row(list, 0));
        assertEquals("अध्याय 1 | वैद्युत आवेश तथा क्षेत्र", row(list, 1));
        assertTrue(row(list, 15).startsWith("अध्याय 14 | अर्धचालक"));
    }

    @Test
    public void offlineShowsNoContentUntilReloadFindsANetwork() {
        ConnectivityManager connectivity =
                RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes the activity start offline; the saved info restores
        // connectivity before the reload.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity main = start(MainActivity.class, null);
        assertFalse(main.contentLayout.isShown());
        assertTrue(main.noContentLayout.isShown());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        main.reloadButton.performClick();
        assertTrue(main.contentLayout.isShown());
        assertFalse(main.noContentLayout.isShown());
    }

    @Test
    public void menuOpensTheDrawerAndMovesTheContent() {
        MainActivity main = start(MainActivity.class, null);
        main.menuButton.performClick();
        settle(main);
        assertTrue(main.drawerLayout.isDrawerOpen(main.navigationView));
        // A fully open drawer means a slide offset of 1, so the translation equals the drawer's
        // width within half a pixel.
        assertEquals(main.navigationView.getWidth(), main.contentLayout.getTranslationX(), 0.5f);
    }

    @Test
    public void backClosesTheDrawerThenAsksThenLeaves() {
        MainActivity main = start(MainActivity.class, null);
        main.menuButton.performClick();
        settle(main);
        // The first back press only closes the drawer, the second shows the prompt, and a third
        // while it is up finishes the activity.
        main.onBackPressed();
        settle(main);
        assertFalse(main.drawerLayout.isDrawerOpen(main.navigationView));
        assertNull(snackbarText(main));
        main.onBackPressed();
        idle(100);
        assertEquals("Press again to exit", snackbarText(main));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void rowTapOpensThatChapter() {
        MainActivity main = start(MainActivity.class, null);
        // Position 1 is chapter 1 because row 0 is the index; setup() has laid out the list, so
        // its holder exists.
        main.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Pdf.class.getName(), opened.getComponent().getClassName());
        assertEquals("वैद्युत आवेश तथा क्षेत्र", opened.getStringExtra("title"));
        assertTrue(opened.getStringExtra("links").endsWith("/lhph101_edca9g.pdf"));
    }

    @Test
    public void pdfDownloadsIntoBetaAndShowsTheChapter() throws Exception {
        Pdf pdf = open("/ch1.pdf");
        assertEquals("Chapter 1", pdf.titleView.getText().toString());
        // The handler is still blocked on release here, so the download is visibly in progress.
        assertEquals("Downloading...", snackbarText(pdf));
        release.complete(true);
        waitFor(pdf);
        // The file lands in the "beta" folder under the app's files directory, named after the
        // link's last path segment.
        assertEquals(new File(pdf.getFilesDir(), "beta/ch1.pdf"), pdf.file);
        assertArrayEquals(PDF, Files.readAllBytes(pdf.file.toPath()));
        assertEquals(View.GONE, pdf.progressBar.getVisibility());
        Thread.sleep(200);
        // Threads made by a default executor thread factory are named "pool-…", so none may still
        // be alive after the download.
        assertFalse(Thread.getAllStackTraces().toString().contains("pool-"));
        pdf.backButton.performClick();
        assertTrue(pdf.isFinishing());
    }

    @Test
    public void pdfFailuresStopTheProgressAndTellTheUser() throws Exception {
        // Releasing first lets each request answer at once.
        release.complete(true);
        Pdf missing = open("/missing.pdf");
        waitFor(missing);
        assertEquals(View.GONE, missing.progressBar.getVisibility());
        assertTrue(snackbarText(missing).contains("404"));
        assertNull(missing.file);

        Pdf unchecked = open("ftp://127.0.0.1/ch1.pdf");
        // The ftp link is refused before any download starts, so the progress bar is already
        // hidden and nothing is running.
        assertEquals(View.GONE, unchecked.progressBar.getVisibility());
        assertTrue(fileloader.FileLoader.running.isEmpty());
        waitFor(unchecked);
        assertTrue(snackbarText(unchecked).contains("ftp://127.0.0.1/ch1.pdf"));
        // Only the /missing.pdf request reached the server; the ftp link never did.
        assertEquals(1, requests.get());
    }

    @Test
    public void equalPendingRequestsShareOneDownload() throws Exception {
        Pdf first = open("/shared.pdf");
        Pdf second = open("/shared.pdf");
        // The two requests are equal, so the second joins the first's listener list under one
        // pending key.
        assertEquals(1, fileloader.FileLoader.pending.size());
        release.complete(true);
        waitFor(first);
        waitFor(second);
        // One server hit served both screens, and the second screen got the same bytes.
        assertEquals(1, requests.get());
        assertArrayEquals(PDF, Files.readAllBytes(second.file.toPath()));
    }
}
