package com.obvalix.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    File file(String name, String text) throws Exception {
        File f = dir.newFile(name);
        Files.write(f.toPath(), text.getBytes("UTF-8"));
        return f;
    }

    DownloadManager start(String params, String source, File target) {
        DownloadManager manager = new DownloadManager(
                new Settings(params + "\n[400]\n406=Title\n401=Subtitle\n"), new Task(source, target));
        manager.start();
        // idle() runs message 100 on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return manager;
    }

    /** Lets the threads run, then the messages they sent to the main looper. */
    void await(DownloadManager manager, int status) throws Exception {
        // Polls for up to 3 s, running the looper each time so that messages from the threads are
        // handled.
        for (int i = 0; i < 300 && manager.state.getStatus() != status; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(status, manager.state.getStatus());
    }

    /** The README's example, as written there. */
    @Test
    public void readmeExampleLoadsTheSourceAndTakesTheTitles() throws Exception {
        String in = file("in.bin", "payload").getPath();
        String out = new File(dir.getRoot(), "out.bin").getPath();

        // 105=0 turns the mirror off and 107=0 the retry and failure threads, so the load has
        // finished once idle() returns.
        Settings settings = new Settings("105=0\n107=0\n[400]\n406=Levels\n401=Ready\n");
        Task task = new Task(new File(in).toURI().toString(), new File(out));
        DownloadManager manager = new DownloadManager(settings, task);
        manager.start();
        shadowOf(Looper.getMainLooper()).idle();
        boolean done = manager.state.isSuccess();
        String title = manager.state.getTitle();

        assertTrue(done);
        assertEquals("Levels", title);
        assertEquals("Ready", manager.state.getSubtitle());
        assertEquals(DownloadState.DONE, manager.state.getStatus());
        assertArrayEquals("payload".getBytes("UTF-8"), Files.readAllBytes(new File(out).toPath()));
    }

    @Test
    public void mirrorReplacesTheLocalLoad() throws Exception {
        File target = new File(dir.getRoot(), "out.bin");
        String mirror = file("mirror.bin", "from mirror").toURI().toString();
        DownloadManager manager = start("105=1\n106=" + mirror + "\n107=0",
                file("in.bin", "local").toURI().toString(), target);
        await(manager, DownloadState.DONE);
        assertArrayEquals("from mirror".getBytes("UTF-8"), Files.readAllBytes(target.toPath()));
        assertTrue(manager.state.isSuccess());
        // On the mirror path the titles are never read, so they stay null.
        assertNull(manager.state.getTitle());
        assertNull(manager.state.getSubtitle());
    }

    @Test
    public void anUnreadableSourceIsRetriedThenFails() throws Exception {
        // The target starts with content, so its removal shows that FailureThread ran.
        File target = file("out.bin", "partial");
        String missing = new File(dir.getRoot(), "missing.bin").toURI().toString();
        DownloadManager manager = start("105=0\n107=1", missing, target);
        assertFalse(manager.state.isSuccess());
        // The target is still there before FailureThread's 600 ms pause has passed.
        assertTrue(target.exists());
        await(manager, DownloadState.FAILED);
        assertFalse(target.exists());
        assertFalse(manager.state.isSuccess());
    }

    @Test
    public void aRetryRecoversFromAFirstFailure() throws Exception {
        File source = new File(dir.getRoot(), "late.bin");
        File target = new File(dir.getRoot(), "out.bin");
        DownloadManager manager = start("105=0\n107=1", source.toURI().toString(), target);
        assertFalse(manager.state.isSuccess());
        // The source appears only after the first load failed; the retry at 300 ms finds it.
        Files.write(source.toPath(), "late".getBytes("UTF-8"));
        await(manager, DownloadState.DONE);
        // This waits out FailureThread, so the check also shows it did not undo a success.
        Thread.sleep(FailureThread.PAUSE);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.state.isSuccess());
        assertEquals(DownloadState.DONE, manager.state.getStatus());
        assertTrue(target.exists());
    }

    @Test
    public void settingsSplitParamsFromSections() {
        // Covers a value containing '=', a blank line, spaces around '=', and section keys kept
        // out of the params.
        Settings settings = new Settings("a=1\nurl=file:/x?k=v\n\n[400]\na=2\n[500]\nb = 3\n");
        assertEquals("1", settings.getParams().get("a"));
        assertEquals("file:/x?k=v", settings.getParams().get("url"));
        assertEquals("2", settings.getSection("400").get("a"));
        assertEquals("3", settings.getSection("500").get("b"));
        assertNull(settings.getParams().get("b"));
    }
}
