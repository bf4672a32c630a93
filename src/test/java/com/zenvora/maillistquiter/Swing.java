package com.zenvora.maillistquiter;

import com.zenvora.maillistquiter.resources.TheBundle;
import com.zenvora.maillistquiter.template.MainFrame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Test helper: starts the program, finds components and answers the dialogs it opens. */
public final class Swing {
    private Swing() {
    }

    /** Starts the program as its main does and returns the window it opened. */
    public static MainFrame start() {
        MainFrame.main(new String[0]);
        Frame[] frames = Frame.getFrames();
        for (int i = frames.length - 1; i >= 0; i--) {
            if (frames[i] instanceof MainFrame && frames[i].isShowing()) {
                return (MainFrame) frames[i];
            }
        }
        throw new AssertionError("no main window");
    }

    /** The settings file, under the user.home that surefire points into target/. */
    public static Path settingsFile() {
        return Path.of(System.getProperty("user.home"), "MailListQuiter.properties");
    }

    /** The file's text, or "" while it can't be read; for waiting on files another thread writes. */
    public static String text(Path file) {
        try {
            return Files.readString(file);
        } catch (IOException e) {
            return "";
        }
    }

    public static void closeAll() throws Exception {
        onEdt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    public static void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /** Clicks later on the event thread, so a modal dialog it opens does not block the test. */
    public static void click(AbstractButton button) {
        SwingUtilities.invokeLater(button::doClick);
    }

    public static AbstractButton button(Container root, String key) {
        String text = TheBundle.getString(key);
        return find(root, AbstractButton.class, b -> text.equals(b.getText()));
    }

    public static <T> T find(Container root, Class<T> type, Predicate<T> test) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && test.test(type.cast(c))) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T found = find((Container) c, type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(50);
        }
    }

    public static <T extends JDialog> T waitForDialog(Class<T> type) throws InterruptedException {
        Object[] found = new Object[1];
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    found[0] = w;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** Waits for a showing dialog that holds a component of the given type and returns that component. */
    public static <T extends Component> T inDialog(Class<T> type) throws InterruptedException {
        Object[] found = new Object[1];
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    found[0] = find((JDialog) w, type, c -> true);
                    if (found[0] != null) {
                        return true;
                    }
                }
            }
            return false;
        });
        return type.cast(found[0]);
    }

    /** Waits for a JOptionPane, answers it with value and returns its message. */
    public static String answer(int value) throws Exception {
        JOptionPane pane = inDialog(JOptionPane.class);
        String message = String.valueOf(pane.getMessage());
        onEdt(() -> pane.setValue(value));
        waitUntil(() -> !pane.isShowing());
        return message;
    }
}
