/*
 * Runs a wizard window of four cards (welcome, account, download, save) switched by the bottom
 * control pane's step buttons. On start, the account fields are checked and saved to the settings,
 * and a WorkThread runs on its own thread with the download pane's areas, progress bar and a fresh
 * emails vector; workCompleted re-enables the buttons when it reports back. The same vector then
 * feeds the save pane: appended to a text file, or used to strip matching lines from chosen mail
 * list files, both only when the stored registration code matches this machine. The static
 * interrupted flag is the stop signal shared with the worker.
 */
package com.zenvora.maillistquiter.template;

import com.zenvora.maillistquiter.event.ControlButtonClickEvent;
import com.zenvora.maillistquiter.event.ControlButtonClickListener;
import com.zenvora.maillistquiter.event.SavePaneButtonsListener;
import com.zenvora.maillistquiter.event.StepButtonClickEvent;
import com.zenvora.maillistquiter.event.StepButtonClickListener;
import com.zenvora.maillistquiter.event.WorkCompleteListener;
import com.zenvora.maillistquiter.net.Logger;
import com.zenvora.maillistquiter.net.NewHomeFinder;
import com.zenvora.maillistquiter.resources.TheBundle;
import com.zenvora.maillistquiter.util.EmailValider;
import com.zenvora.maillistquiter.util.SettingProperties;
import com.zenvora.maillistquiter.util.TaskSetting;
import com.zenvora.maillistquiter.util.WorkThread;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class MainFrame extends JFrame implements StepButtonClickListener, ControlButtonClickListener, WorkCompleteListener, SavePaneButtonsListener {
    private JPanel cardContainer;
    ControlPane controlPane;
    private WelcomePane welcomePane;
    private AccountPane accountPane;
    private DownloadPane downloadPane;
    SavePane savePane;
    private CardLayout cardLayout;
    /**
     * Stays null until the first download starts; the save and remove actions test that to tell
     * the user to download first.
     */
    Vector emails;
    private Thread worker;
    /**
     * Set false just before each worker starts and true by the stop button; nothing here
     * interrupts the thread itself.
     */
    public static boolean interrupted;

    public MainFrame() {
        super(TheBundle.getString("label_app_title"));
        SplashWindow splash = new SplashWindow();
        splash.setVisible(true);
        splash.toFront();
        this.setIconImage(TheBundle.getImageIcon("img_title_logo").getImage());
        try {
            // Falls back silently to the default look and feel if the system one cannot be set.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception ex) {
        }
        // Closing is left to the listener below so the user can confirm; only a No answer keeps
        // the window open.
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                int ret = JOptionPane.showConfirmDialog(null, TheBundle.getString("msg_really_quit") + "?", TheBundle.getString("question_title"), JOptionPane.YES_NO_OPTION);
                if (ret == JOptionPane.NO_OPTION) {
                    return;
                }
                System.exit(0);
            }
        });
        this.setResizable(false);
        Container c = this.getContentPane();
        cardLayout = new CardLayout();
        cardContainer = new JPanel(cardLayout);
        welcomePane = new WelcomePane();
        // Card names "0" to "3" match the remainders worked out in stepButtonClicked.
        cardContainer.add(welcomePane, "0");
        accountPane = new AccountPane();
        cardContainer.add(accountPane, "1");
        downloadPane = new DownloadPane();
        downloadPane.addControlButtonClickListener(this);
        cardContainer.add(downloadPane, "2");
        savePane = new SavePane();
        cardContainer.add(savePane, "3");
        savePane.addSavePaneButtonsListener(this);
        c.add(cardContainer, BorderLayout.CENTER);
        controlPane = new ControlPane();
        controlPane.addStepButtonClickListener(this);
        controlPane.setPreferredSize(new Dimension(600, 50));
        c.add(controlPane, BorderLayout.SOUTH);
        java.awt.Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the fixed 600 by 480 window: on a 1280 by 800 screen it sits at (340, 160).
        this.setBounds((screen.width - 600) / 2, (screen.height - 480) / 2, 600, 480);
        splash.setVisible(false);
        splash.dispose();
        this.setVisible(true);
        new NewHomeFinder().start();
        new Logger().start();
    }

    /**
     * Only the card for remainder 0 disables Previous and only 3 disables Next; steps 1 and 2 each
     * turn one of them back on, and a step of 5 shows the account card just as 1 does.
     */
    public void stepButtonClicked(StepButtonClickEvent e) {
        int stepIndex = e.getStepIndex();
        int i = stepIndex % 4;
        if (i == 0) {
            controlPane.setPreButtonEnabled(false);
            cardLayout.show(cardContainer, "0");
        } else if (i == 1) {
            controlPane.setPreButtonEnabled(true);
            cardLayout.show(cardContainer, "1");
        } else if (i == 2) {
            controlPane.setNextButtonEnabled(true);
            cardLayout.show(cardContainer, "2");
        } else if (i == 3) {
            controlPane.setNextButtonEnabled(false);
            cardLayout.show(cardContainer, "3");
        }
    }

    /**
     * Stop only disables its button and raises the flag; Start comes back, with the step buttons,
     * when the worker calls workCompleted.
     */
    public void controlButtonClicked(ControlButtonClickEvent e) {
        int action = e.getType();
        // type 0 starts the download, anything else stops it
        if (action == 0) {
            String server = accountPane.getServer();
            String user = accountPane.getUser();
            String pwd = accountPane.getPassword();
            boolean shouldDelete = downloadPane.isShouldDelete();
            String subKey = "";
            if (downloadPane.isSubKeyword()) {
                subKey = downloadPane.getSubKeyword();
            }
            // Fields are checked in the order server, user, password, and only the first empty one
            // is reported.
            if (server.equals("")) {
                this.showErrorMsg(TheBundle.getString("error_no_server"));
                return;
            }
            if (user.equals("")) {
                this.showErrorMsg(TheBundle.getString("error_no_user"));
                return;
            }
            if (pwd.equals("")) {
                this.showErrorMsg(TheBundle.getString("error_no_pwd"));
                return;
            }
            // The accepted values are written to the settings before the download; a failure to
            // store them is ignored and the download goes ahead.
            SettingProperties.Settings.setProperty("server", server);
            SettingProperties.Settings.setProperty("user", user);
            SettingProperties.Settings.setProperty("pwd", pwd);
            try {
                SettingProperties.Settings.store();
            } catch (IOException ex) {
            }
            // A fresh vector per run, so a save after a second download uses only that run's
            // results.
            emails = new Vector();
            downloadPane.getStatusArea().setText("");
            downloadPane.getListArea().setText("");
            downloadPane.getProgress().setValue(0);
            TaskSetting task = new TaskSetting(server, user, pwd, shouldDelete, subKey);
            // Step buttons are disabled so the user cannot leave the download card while the
            // worker runs.
            controlPane.setPreButtonEnabled(false);
            controlPane.setNextButtonEnabled(false);
            downloadPane.setStartButtonEnabled(false);
            downloadPane.setStopButtonEnabled(true);
            WorkThread workThread = new WorkThread(task, downloadPane.getStatusArea(), downloadPane.getListArea(), emails, downloadPane.getProgress());
            workThread.addWorkCompleteListener(this);
            worker = new Thread(workThread);
            // Reset before start, or a stop from the previous run would carry over.
            interrupted = false;
            worker.start();
        } else {
            downloadPane.setStopButtonEnabled(false);
            interrupted = true;
        }
    }

    /**
     * Restores every button disabled by Start, leaving Stop off until the next run.
     */
    public void workCompleted() {
        controlPane.setPreButtonEnabled(true);
        controlPane.setNextButtonEnabled(true);
        downloadPane.setStartButtonEnabled(true);
        downloadPane.setStopButtonEnabled(false);
    }

    final void showErrorMsg(String msg) {
        javax.swing.JOptionPane.showMessageDialog(this, msg, TheBundle.getString("error_title"), javax.swing.JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Needs a stored code equal to the one EmailValider derives from this machine's code; a
     * missing or different code shows an error and opens the modal register dialog instead.
     */
    public void saveButtonClicked() {
        String sn = SettingProperties.Settings.getProperty("sn");
        EmailValider reg = new EmailValider();
        if (sn != null && sn.equals(reg.getSn(reg.getMachineCode()))) {
            String file = savePane.getSaveResultFile().trim();
            if (file.equals("")) {
                this.showErrorMsg(TheBundle.getString("msg_result_file_none"));
                return;
            }
            if (emails == null) {
                this.showErrorMsg(TheBundle.getString("msg_download_list_first"));
                return;
            }
            controlPane.setPreButtonEnabled(false);
            controlPane.setNextButtonEnabled(false);
            savePane.setSaveButtonEnabled(false);
            savePane.setRemoveButtonEnabled(false);
            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // A name without the extension gains it: "result" becomes "result.txt", while
            // "list.TXT" is kept as it is.
            if (!file.toLowerCase().endsWith(".txt")) {
                file += ".txt";
            }
            File resultFile = new File(file);
            try {
                if (!resultFile.exists()) resultFile.createNewFile();
                // The stream opens in append mode, so saving twice to the same file lists each
                // address twice.
                try (FileOutputStream out = new FileOutputStream(file, true)) {
                    for (int i = 0; i < emails.size(); i++) {
                        // readLine made one char of each byte: write them back as those bytes
                        out.write((emails.get(i).toString() + System.getProperty("line.separator")).getBytes("ISO-8859-1"));
                    }
                    out.flush();
                }
            } catch (IOException ex) {
                this.showErrorMsg(ex.getMessage());
                return;
            } finally {
                this.setCursor(Cursor.getDefaultCursor());
                controlPane.setPreButtonEnabled(true);
                savePane.setSaveButtonEnabled(true);
                savePane.setRemoveButtonEnabled(true);
            }
            javax.swing.JOptionPane.showMessageDialog(this, TheBundle.getString("msg_save_complete"), TheBundle.getString("question_title"), javax.swing.JOptionPane.INFORMATION_MESSAGE);
        } else {
            JOptionPane.showMessageDialog(this, TheBundle.getString("msg_only_register_can_use"), TheBundle.getString("error_title"), javax.swing.JOptionPane.ERROR_MESSAGE);
            JDialog dialog = new RegisterDialog(this, TheBundle.getString("msg_registeration_info"), true);
            dialog.setSize(360, 150);
            java.awt.Dimension dim = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
            // Offsets use 460 by 200 rather than the dialog's size: on a 1280 by 800 screen the
            // dialog goes to (410, 300).
            dialog.setLocation((dim.width - 460) / 2, (dim.height - 200) / 2);
            dialog.setResizable(false);
            dialog.setVisible(true);
        }
    }

    /**
     * Same registration gate as saving; a null file array from the save pane counts as nothing
     * chosen, and the user must confirm before any file is rewritten.
     */
    public void removeButtonClicked() {
        String sn = SettingProperties.Settings.getProperty("sn");
        EmailValider reg = new EmailValider();
        if (sn != null && sn.equals(reg.getSn(reg.getMachineCode()))) {
            final String[] mailListFiles = savePane.getMailListFiles();
            if (mailListFiles == null) {
                this.showErrorMsg(TheBundle.getString("msg_mail_list_file_none"));
                return;
            }
            if (emails == null) {
                this.showErrorMsg(TheBundle.getString("msg_download_list_first"));
                return;
            }
            int ret = JOptionPane.showConfirmDialog(this, TheBundle.getString("msg_resume_question"), TheBundle.getString("question_title"), JOptionPane.YES_NO_OPTION);
            if (ret == JOptionPane.NO_OPTION) {
                return;
            }
            controlPane.setPreButtonEnabled(false);
            controlPane.setNextButtonEnabled(false);
            savePane.setSaveButtonEnabled(false);
            savePane.setRemoveButtonEnabled(false);
            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // The rewrite runs on its own thread, which restores the cursor and buttons when it
            // ends.
            this.doRemove(mailListFiles);
        } else {
            JOptionPane.showMessageDialog(this, TheBundle.getString("msg_only_register_can_use"), TheBundle.getString("error_title"), javax.swing.JOptionPane.ERROR_MESSAGE);
            JDialog dialog = new RegisterDialog(this, TheBundle.getString("msg_registeration_info"), true);
            dialog.setSize(360, 150);
            java.awt.Dimension dim = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
            dialog.setLocation((dim.width - 460) / 2, (dim.height - 200) / 2);
            dialog.setResizable(false);
            dialog.setVisible(true);
        }
    }

    // rewrites each mail list file without the downloaded addresses
    private void doRemove(final String[] mailListFiles) {
        Thread removeThread = new Thread() {

            public void run() {
                try {
                    // Each file is read in full and closed before it is reopened without append,
                    // which truncates it; a file whose lines are all downloaded addresses ends up
                    // empty.
                    for (int i = 0; i < mailListFiles.length; i++) {
                        Vector v = new Vector();
                        try (FileInputStream fis = new FileInputStream(mailListFiles[i]);
                                DataInputStream dis = new DataInputStream(fis)) {
                            String line = null;
                            while ((line = dis.readLine()) != null) {
                                // Vector.contains compares with equals, so only lines exactly
                                // equal to a downloaded entry are dropped, case and spacing
                                // included, and every copy of such a line goes.
                                if (!emails.contains(line)) {
                                    v.add(line);
                                }
                            }
                        }
                        try (FileOutputStream out = new FileOutputStream(mailListFiles[i], false)) {
                            for (int j = 0; j < v.size(); j++) {
                                // the kept lines go back as the bytes readLine read
                                out.write((v.get(j).toString() + System.getProperty("line.separator")).getBytes("ISO-8859-1"));
                            }
                            out.flush();
                        }
                    }
                } catch (IOException ex) {
                    // An error ends the loop, so files before the failing one are already
                    // rewritten and the rest are left untouched.
                    MainFrame.this.showErrorMsg(ex.getMessage());
                    return;
                } finally {
                    MainFrame.this.setCursor(Cursor.getDefaultCursor());
                    controlPane.setPreButtonEnabled(true);
                    savePane.setSaveButtonEnabled(true);
                    savePane.setRemoveButtonEnabled(true);
                }
                // Reached only when every file was rewritten without an exception.
                javax.swing.JOptionPane.showMessageDialog(MainFrame.this, TheBundle.getString("msg_remove_complete"), TheBundle.getString("question_title"), javax.swing.JOptionPane.INFORMATION_MESSAGE);
            }
        };
        removeThread.start();
    }

    /**
     * Everything, splash window included, happens in the constructor.
     */
    public static void main(String[] args) {
        new MainFrame();
    }

}
