/*
 * Shows this machine's code in a read-only field and checks a typed registration code against the
 * one EmailValider derives from it. A match is stored under "sn" in the settings, which is what
 * MainFrame's save and remove actions compare against, and the dialog closes; a mismatch only
 * shows an error. A second button opens a page at the host held in the "home" setting, and a third
 * closes the dialog.
 */
package com.zenvora.maillistquiter.template;

import com.zenvora.maillistquiter.net.Logger;
import com.zenvora.maillistquiter.resources.TheBundle;
import com.zenvora.maillistquiter.util.EmailValider;
import com.zenvora.maillistquiter.util.SettingProperties;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class RegisterDialog extends JDialog {
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JLabel machineCodeLabel = new JLabel();
    JLabel snLabel = new JLabel();
    JTextField textMachineCode = new JTextField();
    JTextField textSn = new JTextField();
    JButton buttonRegister = new JButton();
    /**
     * One EmailValider supplies both the shown machine code and the expected registration code.
     */
    EmailValider r = new EmailValider();
    private JButton buttonHow = new JButton();
    private JButton buttonClose = new JButton();

    public RegisterDialog(JFrame frame, String title, boolean modal) {
        super(frame, title, modal);
        try {
            // Layout errors are printed and swallowed, so the listeners below are still attached.
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        textMachineCode.setText(r.getMachineCode());
        buttonRegister.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Input is trimmed before comparing, so stray spaces around a pasted code do not
                // cause a failure.
                String snInput = textSn.getText().trim();
                if (snInput.equals(r.getSn(r.getMachineCode()))) {
                    javax.swing.JOptionPane.showMessageDialog(RegisterDialog.this, TheBundle.getString("msg_register_success"), TheBundle.getString("question_title"), javax.swing.JOptionPane.INFORMATION_MESSAGE);
                    // Stored through put; a failure to write the settings is ignored and the
                    // dialog still closes.
                    SettingProperties.Settings.put("sn", snInput);
                    try {
                        SettingProperties.Settings.store();
                    } catch (Exception ex) {
                    }
                    dispose();
                } else {
                    javax.swing.JOptionPane.showMessageDialog(RegisterDialog.this, TheBundle.getString("msg_register_fail"), TheBundle.getString("error_title"), javax.swing.JOptionPane.ERROR_MESSAGE);
                }
            }
        });
    }

    void jbInit() throws Exception {
        Container c = this.getContentPane();
        machineCodeLabel.setMaximumSize(new Dimension(70, 18));
        machineCodeLabel.setMinimumSize(new Dimension(70, 18));
        machineCodeLabel.setPreferredSize(new Dimension(70, 18));
        machineCodeLabel.setHorizontalAlignment(SwingConstants.LEFT);
        machineCodeLabel.setHorizontalTextPosition(SwingConstants.LEFT);
        machineCodeLabel.setText("Machine ID:");
        c.setLayout(gridBagLayout1);
        snLabel.setMaximumSize(new Dimension(70, 18));
        snLabel.setMinimumSize(new Dimension(70, 18));
        // GridBagLayout sizes from the preferred size, so this label takes 110 pixels despite its
        // 70 pixel maximum.
        snLabel.setPreferredSize(new Dimension(110, 18));
        snLabel.setHorizontalAlignment(SwingConstants.LEFT);
        snLabel.setHorizontalTextPosition(SwingConstants.LEFT);
        snLabel.setText("Registration Code:");
        textMachineCode.setPreferredSize(new Dimension(150, 22));
        textMachineCode.setEditable(false);
        textSn.setPreferredSize(new Dimension(150, 22));
        buttonRegister.setMaximumSize(new Dimension(90, 22));
        buttonRegister.setMinimumSize(new Dimension(90, 22));
        buttonRegister.setPreferredSize(new Dimension(90, 22));
        buttonRegister.setText(TheBundle.getString("label_register"));
        buttonHow.setMaximumSize(new Dimension(85, 22));
        buttonHow.setMinimumSize(new Dimension(85, 22));
        buttonHow.setPreferredSize(new Dimension(85, 22));
        buttonHow.setActionCommand("label_order");
        buttonHow.setText(TheBundle.getString("label_order"));
        buttonHow.addActionListener(new RegisterDialog_buttonHow_actionAdapter(this));
        buttonClose.setMaximumSize(new Dimension(90, 22));
        buttonClose.setMinimumSize(new Dimension(90, 22));
        buttonClose.setPreferredSize(new Dimension(90, 22));
        buttonClose.setText(TheBundle.getString("label_close"));
        buttonClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        // Labels sit in column 0 and the fields span columns 1 and 2; the bottom row holds
        // Register, Close and the order button in columns 0, 1 and 2, with the 40 pixel insets
        // keeping the grid off the dialog's sides.
        c.add(machineCodeLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 40, 5, 0), 0, 0));
        c.add(snLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 40, 0, 0), 0, 0));
        c.add(textMachineCode, new GridBagConstraints(1, 0, 2, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 40), 0, 0));
        c.add(textSn, new GridBagConstraints(1, 1, 2, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 40), 0, 0));
        // The weights of 50 on columns 1 and 2 share any spare width between them, leaving column
        // 0 at its preferred width.
        c.add(buttonHow, new GridBagConstraints(2, 2, 1, 1, 50.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
        c.add(buttonRegister, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                , GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
        c.add(buttonClose, new GridBagConstraints(1, 2, 1, 1, 50.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
    }

    /**
     * The address is built from the "home" setting on each click, so it follows whatever value
     * that setting holds at the time.
     */
    void buttonHow_actionPerformed(ActionEvent e) {
        Logger.openPage("http://" + SettingProperties.Settings.getProperty("home") + "/buy/");
    }
}

/**
 * Forwards the order button's action to the dialog's package-private handler.
 */
class RegisterDialog_buttonHow_actionAdapter implements java.awt.event.ActionListener {
    RegisterDialog adaptee;

    RegisterDialog_buttonHow_actionAdapter(RegisterDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.buttonHow_actionPerformed(e);
    }
}
