/*
 * Provides the wizard's bottom button bar: a separator line above a row of register, home page,
 * help, back, next and cancel buttons. Back and Next change the shared stepIndex counter and
 * report the new value to the one registered StepButtonClickListener. The owner decides which
 * steps exist and enables or disables those two buttons through the setters. Register compares the
 * stored serial with one derived from the machine code and opens a success or a registration
 * dialog. Home page and help open pages through Logger.openPage, and cancel asks for confirmation
 * before exiting the program.
 */
package com.zenvora.maillistquiter.template;

import com.zenvora.maillistquiter.event.StepButtonClickEvent;
import com.zenvora.maillistquiter.event.StepButtonClickListener;
import com.zenvora.maillistquiter.net.Logger;
import com.zenvora.maillistquiter.resources.TheBundle;
import com.zenvora.maillistquiter.util.EmailValider;
import com.zenvora.maillistquiter.util.SettingProperties;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URLEncoder;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class ControlPane extends JPanel {
    private BorderLayout borderLayout1 = new BorderLayout();
    private LineSeparator line = new LineSeparator();
    private JPanel buttonsPane = new JPanel();
    private GridBagLayout gridBagLayout1 = new GridBagLayout();
    private JButton registerButton = new JButton();
    private JButton homeButton = new JButton();
    private JButton helpButton = new JButton();
    JButton preButton = new JButton();
    JButton nextButton = new JButton();
    private JButton cancelButton = new JButton();
    /**
     * Receives Back and Next events. It must be set before either button is clicked, because both
     * handlers call it without a null check.
     */
    StepButtonClickListener listener;
    /**
     * Holds the current wizard step, starting at 0. Only the Back and Next handlers change it, and
     * it is not clamped, so its range depends on the owner disabling those buttons at the first
     * and last steps.
     */
    int stepIndex = 0;

    public ControlPane() {
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        buttonsPane.setLayout(gridBagLayout1);
        registerButton.setMaximumSize(new Dimension(100, 25));
        registerButton.setMinimumSize(new Dimension(100, 25));
        registerButton.setPreferredSize(new Dimension(100, 25));
        registerButton.setText(TheBundle.getString(
                "label_register"));
        registerButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A null or different stored serial opens the registration dialog. Only an exact
                // match with the serial derived from this machine's code opens the success dialog.
                String sn = SettingProperties.Settings.getProperty(
                        "sn");
                EmailValider reg = new EmailValider();
                JDialog dialog = null;
                if (sn != null && sn.equals(reg.getSn(reg.getMachineCode()))) {
                    dialog = new SuccessDialog(null,
                                               TheBundle.getString(
                                               "msg_registeration_info"),
                                               true);
                } else {
                    dialog = new RegisterDialog(null,
                                                TheBundle.getString(
                            "msg_registeration_info"), true);
                }

                // Both dialog kinds get the same fixed size and a position computed from the
                // screen size. On a 1920x1080 screen the top-left corner lands at ((1920-460)/2,
                // (1080-200)/2) = (730, 440).
                dialog.setSize(360, 150);
                Dimension dim = Toolkit.getDefaultToolkit().
                                getScreenSize();
                dialog.setLocation( (dim.width - 460) / 2,
                                   (dim.height - 200) / 2);
                dialog.setResizable(false);
                dialog.setVisible(true);

            }
        });
        homeButton.setMaximumSize(new Dimension(100, 25));
        homeButton.setMinimumSize(new Dimension(100, 25));
        homeButton.setPreferredSize(new Dimension(100, 25));
        homeButton.setText(TheBundle.getString("label_homepage"));
        homeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The one-argument encode uses the platform default charset, and spaces become
                // plus signs, so "Windows 10" becomes "Windows+10". The result is appended
                // directly to the productId value with no separator, and the host comes from the
                // home setting.
                String os = URLEncoder.encode(System.getProperty(
                        "os.name"));
                Logger.openPage("http://" +
                                SettingProperties.Settings.getProperty(
                        "home") +
                                "/index.php?productId=MailListQuiterEn" + os);

            }
        });
        helpButton.setMaximumSize(new Dimension(65, 25));
        helpButton.setMinimumSize(new Dimension(65, 25));
        helpButton.setPreferredSize(new Dimension(65, 25));
        helpButton.setText(TheBundle.getString("label_help"));
        helpButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // This is a relative path, unlike the full URL built for the home page.
                Logger.openPage("manual/readme.htm");

            }
        });
        // Back starts disabled, matching stepIndex 0 at the first step.
        preButton.setEnabled(false);
        preButton.setMaximumSize(new Dimension(80, 25));
        preButton.setMinimumSize(new Dimension(80, 25));
        preButton.setPreferredSize(new Dimension(80, 25));
        preButton.setText(TheBundle.getString("label_back"));
        preButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The counter is decremented before the event is built, so the listener receives
                // the step being moved to: from step 2, Back reports 1.
                stepIndex--;
                listener.stepButtonClicked(new StepButtonClickEvent(preButton,
                        stepIndex));
            }
        });

        nextButton.setMaximumSize(new Dimension(80, 25));
        nextButton.setMinimumSize(new Dimension(80, 25));
        nextButton.setPreferredSize(new Dimension(80, 25));
        nextButton.setText(TheBundle.getString("label_next"));
        nextButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Next likewise increments first, so from step 0 the listener receives 1.
                stepIndex++;
                listener.stepButtonClicked(new StepButtonClickEvent(nextButton,
                        stepIndex));
            }
        });
        cancelButton.setMaximumSize(new Dimension(80, 25));
        cancelButton.setMinimumSize(new Dimension(80, 25));
        cancelButton.setPreferredSize(new Dimension(80, 25));
        cancelButton.setText(TheBundle.getString(
                "label_cancel"));
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Only an explicit No keeps the program running. Yes, or closing the dialog (which
                // returns CLOSED_OPTION), both reach System.exit(0).
                int ret = JOptionPane.showConfirmDialog(null,
                        TheBundle.getString("msg_really_quit") + "?",
                        TheBundle.getString(
                        "question_title"),
                        JOptionPane.YES_NO_OPTION);
                if (ret == JOptionPane.NO_OPTION) {
                    return;
                }
                System.exit(0);
            }
        });
        this.add(line, BorderLayout.NORTH);
        this.add(buttonsPane, BorderLayout.CENTER);
        // Every button column has weight 100, so extra width is shared equally among the six
        // cells. Back anchors east and Next anchors west, keeping that pair adjacent in the middle
        // while the other buttons centre in their cells.
        buttonsPane.add(registerButton, new GridBagConstraints(0, 0, 1, 1,
                100.0,
                0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        buttonsPane.add(homeButton, new GridBagConstraints(1, 0, 1, 1, 100.0,
                0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        buttonsPane.add(helpButton, new GridBagConstraints(2, 0, 1, 1, 100.0,
                0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));

        buttonsPane.add(preButton, new GridBagConstraints(3, 0, 1, 1, 100.0,
                0.0,
                GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        buttonsPane.add(nextButton, new GridBagConstraints(4, 0, 1, 1, 100.0,
                0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        buttonsPane.add(cancelButton, new GridBagConstraints(5, 0, 1, 1, 100.0,
                0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));

    }

    /**
     * The owner uses these two setters to keep Back and Next valid for the current step, since the
     * click handlers never check the bounds of stepIndex.
     */
    public void setNextButtonEnabled(boolean flag) {
        nextButton.setEnabled(flag);
    }

    public void setPreButtonEnabled(boolean flag) {
        preButton.setEnabled(flag);
    }

    /**
     * Only one listener is kept: each call replaces the previous one.
     */
    public void addStepButtonClickListener(StepButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * Test harness that shows the bar alone with no step listener registered; a look-and-feel
     * failure is ignored.
     */
    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

        } catch (Exception e) {
        }
        JFrame frame = new JFrame("test");
        Container c = frame.getContentPane();
        ControlPane panel = new ControlPane();
        c.add(panel, BorderLayout.CENTER);

        frame.setSize(560, 80);
        frame.setVisible(true);
    }

}
