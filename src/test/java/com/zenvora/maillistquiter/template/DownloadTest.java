/*
 * These tests drive the download step end to end against a POP3 server holding one user's mailbox.
 * Before each test the program starts, the AccountPane's three text fields are collected, and the
 * DownloadPane is found among the card container's children. A test delivers messages, fills the
 * account and clicks Start, then polls until Start is enabled again before checking the status,
 * address list, progress bar, mailbox or settings file. The tests cover listing, keyword
 * filtering, delete versus keep, Stop, empty fields, a wrong password and a server that is not
 * listening.
 */
package com.zenvora.maillistquiter.template;

import static com.zenvora.maillistquiter.Swing.answer;
import static com.zenvora.maillistquiter.Swing.find;
import static com.zenvora.maillistquiter.Swing.onEdt;
import static com.zenvora.maillistquiter.Swing.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.zenvora.maillistquiter.Swing;
import com.zenvora.maillistquiter.resources.TheBundle;
import com.zenvora.maillistquiter.util.SettingProperties;

import jakarta.mail.internet.MimeMessage;

import java.awt.Component;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

/** Downloads through MainFrame from a GreenMail POP3 server on 127.0.0.1 port 110, where WorkThread connects. */
class DownloadTest {
    /**
     * The field is static, so the extension manages one server setup for the whole class.
     */
    @RegisterExtension
    static GreenMailExtension greenMail = new GreenMailExtension(new ServerSetup(110, "127.0.0.1", "pop3"));

    private MainFrame frame;
    private DownloadPane pane;
    private final List<JTextField> account = new ArrayList<>();
    private GreenMailUser user;

    @BeforeEach
    void start() throws Exception {
        // Pointing home at port 1 on localhost makes the program's home site requests fail locally
        // instead of reaching out.
        SettingProperties.Settings.setProperty("home", "localhost:1");
        frame = Swing.start();
        // The save pane's parent is the card container, so its children are the wizard steps.
        for (Component card : frame.savePane.getParent().getComponents()) {
            if (card instanceof AccountPane) {
                // add always returns true, so the predicate is always false. find therefore visits
                // every JTextField and collects them in component order: server, user, password.
                find((AccountPane) card, JTextField.class, f -> !account.add(f));
            } else if (card instanceof DownloadPane) {
                pane = (DownloadPane) card;
            }
        }
        // The arguments are the address, the login and the password that fill uses.
        user = greenMail.setUser("ann@example.com", "ann", "secret");
    }

    @AfterEach
    void close() throws Exception {
        Swing.closeAll();
    }

    private void deliver(String from, String subject) throws Exception {
        // The session only serves to build the message; delivery goes straight to the user's
        // mailbox.
        MimeMessage message = new MimeMessage(GreenMailUtil.getSession(greenMail.getPop3().getServerSetup()));
        message.setHeader("From", from);
        message.setHeader("Subject", subject);
        message.setText("please remove me");
        user.deliver(message);
    }

    private void fill(String server, String name, String password) throws Exception {
        // Text is set on the event thread through invokeAndWait, so the fields hold it before
        // Start is clicked.
        onEdt(() -> {
            account.get(0).setText(server);
            account.get(1).setText(name);
            account.get(2).setText(password);
        });
    }

    /** Clicks Start with the account given and waits until the run has ended. */
    private String download(boolean delete) throws Exception {
        fill("127.0.0.1", "ann", "secret");
        onEdt(() -> {
            // The delete checkbox is found by its bundle label and set either way, so one test can
            // run with and without delete.
            find(pane, JCheckBox.class, c -> c.getText().equals(TheBundle.getString("label_delete")))
                    .setSelected(delete);
            // Start is clicked inside invokeAndWait, and the run then goes on without blocking the
            // event thread. awaitRunEnd does the waiting.
            pane.startButton.doClick();
        });
        return awaitRunEnd();
    }

    /** Waits until Start is enabled again and the status lines queued before that are shown. */
    private String awaitRunEnd() throws Exception {
        waitUntil(pane.startButton::isEnabled);
        // An empty invokeAndWait runs only after every event queued before it. Status text posted
        // just before Start was re-enabled is therefore in place when it is read.
        onEdt(() -> { });
        return pane.getStatusArea().getText();
    }

    private String[] listed() {
        // The text is trimmed so no empty first token appears. The list is split on any
        // whitespace, so one address per line gives one element each.
        return pane.getListArea().getText().trim().split("\\s+");
    }

    @Test
    void downloadListsEverySenderAndSavesTheAccount() throws Exception {
        // The three From forms are a display name with angle brackets, a bare address and a quoted
        // name. Each must come out as the bare address, in delivery order.
        deliver("Ann Smith <ann@a.example>", "remove");
        deliver("bob@b.example", "remove");
        deliver("\"Carl\" <carl@c.example>", "stop");
        String status = download(true);
        // With three messages the status must contain the total line ": 3", and the progress bar
        // must end full at 3 of 3.
        assertTrue(status.contains(TheBundle.getString("msg_total") + ": 3"), status);
        assertEquals(List.of("ann@a.example", "bob@b.example", "carl@c.example"), List.of(listed()));
        assertEquals(3, pane.getProgress().getValue());
        assertEquals(3, pane.getProgress().getMaximum());
        // A run writes the server and user it used into the settings file.
        String settings = Files.readString(Swing.settingsFile());
        assertTrue(settings.contains("server=127.0.0.1") && settings.contains("user=ann"), settings);
    }

    @Test
    void keywordListsOnlyMatchingSubjectsPlainOrBase64() throws Exception {
        deliver("a@a.example", "please remove me");
        // This subject is a MIME encoded word holding base64 of "remove me". It should match the
        // keyword only once it is decoded, while "hello" should not match.
        deliver("b@b.example", "=?UTF-8?B?" + Base64.getEncoder().encodeToString("remove me".getBytes()) + "?=");
        deliver("c@c.example", "hello");
        onEdt(() -> {
            pane.keyCheckbox.setSelected(true);
            pane.keyText.setText("remove");
        });
        download(false);
        assertEquals(List.of("a@a.example", "b@b.example"), List.of(listed()));
    }

    @Test
    void deleteRemovesTheMessagesAndKeepLeavesThem() throws Exception {
        deliver("a@a.example", "remove");
        // A run without delete leaves the one message in place, and a second run with delete lists
        // it again and empties the mailbox.
        download(false);
        assertEquals(1, greenMail.getReceivedMessages().length);
        download(true);
        assertEquals(List.of("a@a.example"), List.of(listed()));
        assertEquals(0, greenMail.getReceivedMessages().length);
    }

    @Test
    void stopCancelsTheRun() throws Exception {
        deliver("a@a.example", "remove");
        fill("127.0.0.1", "ann", "secret");
        onEdt(() -> {
            // Both clicks happen in one event thread task, so Stop lands right after Start and the
            // status must show the cancel message.
            pane.startButton.doClick();
            pane.stopButton.doClick();
        });
        assertTrue(awaitRunEnd().contains(TheBundle.getString("msg_cancel_by_user")));
    }

    @Test
    void emptyFieldsAreRefusedBeforeAnyConnection() throws Exception {
        // Each case blanks one of server, user or password, and gives the bundle key of the error
        // expected.
        String[][] cases = {{"", "ann", "secret", "error_no_server"}, {"127.0.0.1", "", "secret", "error_no_user"},
            {"127.0.0.1", "ann", "", "error_no_pwd"}};
        for (String[] c : cases) {
            fill(c[0], c[1], c[2]);
            // click queues the press with invokeLater because the error dialog is modal.
            // invokeAndWait would block until it closed.
            Swing.click(pane.startButton);
            assertEquals(TheBundle.getString(c[3]), answer(JOptionPane.OK_OPTION));
            // Start still enabled and an empty status show that the run stopped before connecting.
            assertTrue(pane.startButton.isEnabled());
            assertEquals("", pane.getStatusArea().getText());
        }
    }

    @Test
    void wrongPasswordShowsTheServerReplyAndLoginFailed() throws Exception {
        fill("127.0.0.1", "ann", "wrong");
        Swing.click(pane.startButton);
        // The dialog shows the server's reply, a POP3 negative response starting with -ERR, and
        // the status ends with the login failed line.
        assertTrue(answer(JOptionPane.OK_OPTION).startsWith("-ERR"));
        assertTrue(awaitRunEnd().trim().endsWith(TheBundle.getString("login_failed")));
    }

    @Test
    void noServerListeningCannotConnect() throws Exception {
        // With the server stopped, nothing listens on port 110. The message is the error text,
        // then a colon, then the host, with no space.
        greenMail.stop();
        fill("127.0.0.1", "ann", "secret");
        Swing.click(pane.startButton);
        assertEquals(TheBundle.getString("error_cannt_connect") + ":127.0.0.1", answer(JOptionPane.OK_OPTION));
        // Waiting for Start keeps the failed run from overlapping the next test.
        waitUntil(pane.startButton::isEnabled);
    }
}
