/*
 * Checks that the feedback screen posts its message to a local stub server, keeps the message when
 * the server cannot be reached and sends it on the next open, and does not send an empty message.
 * Each test starts a StubServer on a free port from the rule file and points the app at it with
 * setServerUrl. It then fills both edit fields through write and clicks send. received polls the
 * bodies the server recorded while the main looper keeps running.
 */
package com.duapps.cleanmaster.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.duapps.cleanmaster.R;

import gallalix.AppTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import stubserver.StubServer;

public class FeedbackDialogTest extends AppTest {
    /**
     * The server used by the current test, stopped after each test so its port is freed; it stays
     * null when a test never starts one.
     */
    private StubServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    private FeedbackDialog write(String text, String contact) {
        FeedbackDialog dialog = Robolectric.buildActivity(FeedbackDialog.class).setup().get();
        ((EditText) dialog.findViewById(R.id.input_editor)).setText(text);
        ((EditText) dialog.findViewById(R.id.et_contact_editor)).setText(contact);
        return dialog;
    }

    /**
     * True once the server has recorded exactly count bodies within waitFor's ten seconds;
     * reaching count and then getting another post before the check would read as false.
     */
    private boolean received(final int count) throws Exception {
        return waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.getFeedback().size() == count;
            }
        });
    }

    @Test
    public void feedbackReachesServer() throws Exception {
        server = new StubServer(0, new File("stubs/rules.json"));
        setServerUrl(server.getUrl());
        FeedbackDialog dialog = write("Great app", "me@example.com");
        dialog.findViewById(R.id.send_btn).performClick();
        assertTrue(dialog.isFinishing());
        assertTrue(received(1));
        String body = server.getFeedback().get(0);
        // The message and contact arrive joined as "text Contact: contact" and URL-encoded, with
        // spaces as %20, in the message field.
        assertTrue(body, body.contains("message=Great%20app%20Contact%3A%20me%40example.com"));
        assertTrue(body, body.contains("app=com.duapps.cleanmaster"));
    }

    @Test
    public void feedbackWhileServerIsDownIsSentOnNextOpen() throws Exception {
        // A server is started and stopped only to learn a port that nothing listens on any more,
        // so the send below fails.
        server = new StubServer(0, new File("stubs/rules.json"));
        String url = server.getUrl();
        server.stop();
        setServerUrl(url);
        write("Saved for later", "me@example.com").findViewById(R.id.send_btn).performClick();
        // The dialog's toast comes once the send has been tried and the message stored.
        assertTrue(waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        }));
        // Restarts the server on the same port, parsed from after the URL's last colon, so the
        // stored server URL reaches it again.
        server = new StubServer(Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)), new File("stubs/rules.json"));
        // Merely opening the dialog again sends the stored message; no click is involved.
        Robolectric.buildActivity(FeedbackDialog.class).setup();
        assertTrue(received(1));
        assertTrue(server.getFeedback().get(0).contains("Saved%20for%20later"));
    }

    @Test
    public void emptyMessageIsNotSent() throws Exception {
        server = new StubServer(0, new File("stubs/rules.json"));
        setServerUrl(server.getUrl());
        FeedbackDialog dialog = write("", "me@example.com");
        assertFalse(dialog.findViewById(R.id.send_btn).isEnabled());
        dialog.findViewById(R.id.send_btn).performClick();
        assertFalse(dialog.isFinishing());
        // Gives any stray send time to arrive before checking that none did.
        Thread.sleep(300);
        assertEquals(0, server.getFeedback().size());
    }
}
