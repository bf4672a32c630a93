/*
 * These tests drive a freshly started MainFrame and dispose every window after each test. They
 * cover the title and first card, Next and Back across the four cards, the quit question, the
 * registration gate on Save and Remove, adding and removing list files in SavePane, and doRemove
 * called by reflection on files in a temporary directory. The tests click through Swing, answer
 * each modal dialog with answer, and poll any effect that lands later on the event thread.
 */
package com.zenvora.maillistquiter.template;

import static com.zenvora.maillistquiter.Swing.answer;
import static com.zenvora.maillistquiter.Swing.button;
import static com.zenvora.maillistquiter.Swing.click;
import static com.zenvora.maillistquiter.Swing.find;
import static com.zenvora.maillistquiter.Swing.onEdt;
import static com.zenvora.maillistquiter.Swing.waitForDialog;
import static com.zenvora.maillistquiter.Swing.waitUntil;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenvora.maillistquiter.Swing;
import com.zenvora.maillistquiter.resources.TheBundle;
import com.zenvora.maillistquiter.util.EmailValider;
import com.zenvora.maillistquiter.util.SettingProperties;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainFrameTest {
    private MainFrame frame;

    @BeforeEach
    void start() {
        // no home site in these tests: the update and ping threads fail quietly
        SettingProperties.Settings.setProperty("home", "localhost:1");
        frame = Swing.start();
    }

    @AfterEach
    void close() throws Exception {
        Swing.closeAll();
    }

    /**
     * The card layout leaves only the shown card visible, so the first visible child is the
     * current step.
     */
    private Component visibleCard() {
        for (Component c : frame.savePane.getParent().getComponents()) {
            if (c.isVisible()) {
                return c;
            }
        }
        return null;
    }

    @Test
    void startShowsWelcomeCard() {
        assertEquals(TheBundle.getString("label_app_title"), frame.getTitle());
        assertTrue(visibleCard() instanceof WelcomePane);
    }

    @Test
    void nextAndBackWalkTheFourCards() throws Exception {
        // This array gives the card order; the walk goes forward to the last card and back to the
        // first.
        Class<?>[] cards = {WelcomePane.class, AccountPane.class, DownloadPane.class, SavePane.class};
        // Back starts disabled on the first card, and Next ends disabled on the last.
        assertFalse(frame.controlPane.preButton.isEnabled());
        for (int i = 1; i < 4; i++) {
            onEdt(frame.controlPane.nextButton::doClick);
            assertTrue(cards[i].isInstance(visibleCard()));
        }
        assertFalse(frame.controlPane.nextButton.isEnabled());
        for (int i = 2; i >= 0; i--) {
            onEdt(frame.controlPane.preButton::doClick);
            assertTrue(cards[i].isInstance(visibleCard()));
        }
        assertFalse(frame.controlPane.preButton.isEnabled());
        assertTrue(frame.controlPane.nextButton.isEnabled());
    }

    @Test
    void exitAndCloseBoxAskAndNoKeepsTheWindow() throws Exception {
        // The quit question is the bundle text plus a question mark. Both the exit button and the
        // close box must ask it.
        String question = TheBundle.getString("msg_really_quit") + "?";
        click(button(frame, "label_cancel"));
        assertEquals(question, answer(JOptionPane.NO_OPTION));
        // The closing event is sent later on the event thread, so the modal question can be
        // answered from the test thread. No must leave the window showing.
        SwingUtilities.invokeLater(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        assertEquals(question, answer(JOptionPane.NO_OPTION));
        assertTrue(frame.isShowing());
    }

    @Test
    void saveAndRemoveNeedRegistrationAndWrongCodeStoresNothing() throws Exception {
        // Both buttons are gated the same way. They show the registered-only message, then a
        // RegisterDialog whose machine code matches EmailValider's, and the serial "0" is refused.
        for (String key : new String[] {"label_save_button", "label_remove_button"}) {
            click(button(frame.savePane, key));
            assertEquals(TheBundle.getString("msg_only_register_can_use"), answer(JOptionPane.OK_OPTION));
            RegisterDialog dialog = waitForDialog(RegisterDialog.class);
            assertEquals(new EmailValider().getMachineCode(), dialog.textMachineCode.getText());
            onEdt(() -> dialog.textSn.setText("0"));
            click(dialog.buttonRegister);
            assertEquals(TheBundle.getString("msg_register_fail"), answer(JOptionPane.OK_OPTION));
            onEdt(dialog::dispose);
        }
        // A refused code must leave sn out of both the settings in memory and the file.
        assertNull(SettingProperties.Settings.getProperty("sn"));
        assertFalse(Files.readString(Swing.settingsFile()).contains("sn="));
    }

    @Test
    void registerButtonOpensRegisterDialogWhenUnregistered() throws Exception {
        click(button(frame.controlPane, "label_register"));
        waitForDialog(RegisterDialog.class);
    }

    @Test
    void mailListFilesAddAndRemove(@TempDir Path dir) throws Exception {
        // The list starts empty, so getMailListFiles returns null. The field and the list keep
        // their 300 pixel minimum width.
        assertNull(frame.savePane.getMailListFiles());
        assertTrue(find(frame.savePane, JTextField.class, f -> true).getWidth() >= 300
                && find(frame.savePane, JScrollPane.class, p -> true).getWidth() >= 300);
        File a = Files.createFile(dir.resolve("a.txt")).toFile();
        File b = Files.createFile(dir.resolve("b.txt")).toFile();
        click(button(frame.savePane, "button_add"));
        JFileChooser chooser = Swing.inDialog(JFileChooser.class);
        // Selecting both files and approving stands in for the user's choice in the open dialog.
        onEdt(() -> {
            chooser.setSelectedFiles(new File[] {a, b});
            chooser.approveSelection();
        });
        // The model is filled after the dialog returns on the event thread, so the test polls for
        // it.
        waitUntil(() -> frame.savePane.getMailListFiles() != null);
        assertArrayEquals(new String[] {a.getPath(), b.getPath()}, frame.savePane.getMailListFiles());
        JList<?> list = find(frame.savePane, JList.class, l -> true);
        AbstractButton remove = button(frame.savePane, "button_remove");
        onEdt(() -> {
            // Removing index 0 twice drops a and then b, and the second removal brings the list
            // back to null.
            list.setSelectedIndex(0);
            remove.doClick();
        });
        assertArrayEquals(new String[] {b.getPath()}, frame.savePane.getMailListFiles());
        onEdt(() -> {
            list.setSelectedIndex(0);
            remove.doClick();
        });
        assertNull(frame.savePane.getMailListFiles());
    }

    /** Starts behind the registration check, where removeButtonClicked goes once the user says yes. */
    private void remove(String... files) throws Exception {
        // Setting emails directly, disabling Remove and showing the wait cursor reproduce the
        // state doRemove expects to start from.
        frame.emails = new Vector<>(List.of("ann@a.example", "bob@b.example"));
        onEdt(() -> {
            frame.savePane.setRemoveButtonEnabled(false);
            frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        });
        // doRemove is private, so it is reached through reflection.
        Method doRemove = MainFrame.class.getDeclaredMethod("doRemove", String[].class);
        doRemove.setAccessible(true);
        doRemove.invoke(frame, (Object) files);
    }

    /**
     * Remove enabled again and the default cursor together show that doRemove has finished and
     * restored the window.
     */
    private boolean freed() {
        return button(frame.savePane, "label_remove_button").isEnabled()
                && frame.getCursor().getType() == Cursor.DEFAULT_CURSOR;
    }

    @Test
    void removeDropsTheDownloadedAddressesAndKeepsTheOtherLinesByteForByte(@TempDir Path dir) throws Exception {
        // The file has LF line ends, no final newline and one non-ASCII address. After removal,
        // the remaining lines must come back in UTF-8, each followed by the platform separator.
        String nl = System.lineSeparator();
        Path list = Files.writeString(dir.resolve("list.txt"),
                "ann@a.example\njörg@j.example\nbob@b.example\ncarl@c.example", StandardCharsets.UTF_8);
        remove(list.toString());
        assertEquals(TheBundle.getString("msg_remove_complete"), answer(JOptionPane.OK_OPTION));
        assertEquals("jörg@j.example" + nl + "carl@c.example" + nl, Files.readString(list, StandardCharsets.UTF_8));
        waitUntil(this::freed);
    }

    @Test
    void removeFromAFileThatCannotBeReadShowsTheErrorAndFreesTheButtons(@TempDir Path dir) throws Exception {
        // A missing file must give an error that names it, and the buttons and cursor must still
        // be restored.
        remove(dir.resolve("missing.txt").toString());
        assertTrue(answer(JOptionPane.OK_OPTION).contains("missing.txt"));
        waitUntil(this::freed);
    }
}
