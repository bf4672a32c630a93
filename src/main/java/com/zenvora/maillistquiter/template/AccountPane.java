/*
 * Builds a form that collects a mail server name, a user name and a password. The fields are
 * prefilled from the saved settings under server, user and pwd, and the labels come from the
 * resource bundle. The constructor lays out a header row above three label and field rows. The
 * getters read the current field contents on demand, so callers pull the values after the user has
 * edited them. A main method shows the panel above a ControlPane in a test frame.
 */
package com.zenvora.maillistquiter.template;

import com.zenvora.maillistquiter.resources.TheBundle;
import com.zenvora.maillistquiter.util.SettingProperties;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.UIManager;

public class AccountPane extends JPanel {
    private GridBagLayout gridBagLayout1 = new GridBagLayout();
    private JLabel serverLabel = new JLabel();
    private JLabel userLabel = new JLabel();
    private JLabel pwdLabel = new JLabel();
    private JTextField serverText = new JTextField();
    private JTextField userText = new JTextField();
    private JPasswordField password = new JPasswordField();
    private Headerpane headerpane1 = new Headerpane();

    /**
     * Construction never throws outward: any exception from jbInit is printed and the panel is
     * left partly built.
     */
    public AccountPane() {
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    void jbInit() throws Exception {
        serverLabel.setText(TheBundle.getString("label_server_name"));
        this.setLayout(gridBagLayout1);
        userLabel.setText(TheBundle.getString("label_user"));
        pwdLabel.setText(TheBundle.getString("label_pwd"));
        // A null setting leaves the field empty, because JTextComponent.setText treats null as
        // deleting the old text.
        serverText.setText(SettingProperties.Settings.getProperty(
                "server"));
        serverText.setForeground(Color.blue);
        serverText.setPreferredSize(new Dimension(150, 22));
        userText.setText(SettingProperties.Settings.getProperty(
                "user"));
        userText.setForeground(Color.blue);
        userText.setPreferredSize(new Dimension(150, 22));
        password.setText(SettingProperties.Settings.getProperty(
                "pwd"));
        password.setForeground(Color.blue);
        password.setPreferredSize(new Dimension(150, 22));
        // Using the largest int as the maximum width lets the header stretch across any panel
        // width while its height stays at 70.
        headerpane1.setMaximumSize(new Dimension(Integer.MAX_VALUE, 70));
        headerpane1.setMinimumSize(new Dimension(105, 70));
        headerpane1.setPreferredSize(new Dimension(105, 70));
        headerpane1.setTitle1(TheBundle.getString(
                "label_account_panel_title1"));
        headerpane1.setTitle2(TheBundle.getString(
                "label_account_panel_title2"));
        // Rows 1 and 3 have weight 100 and row 2 has weight 0, with row 1 anchored south and row 3
        // anchored north. Spare height therefore gathers above and below the three rows and keeps
        // them stacked together in the middle. Labels anchor east and fields anchor west, so each
        // pair meets at the column border.
        this.add(serverLabel, new GridBagConstraints(0, 1, 1, 1, 100.0, 100.0,
                GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        this.add(userLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        this.add(pwdLabel, new GridBagConstraints(0, 3, 1, 1, 100.0, 100.0,
                GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        // This 4-pixel bottom inset and the 4-pixel top inset on the password field put a small
        // gap between the user row and the rows above and below it.
        this.add(serverText, new GridBagConstraints(1, 1, 1, 1, 100.0, 100.0,
                GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
                new Insets(0, 4, 4, 0), 0, 0));
        this.add(userText, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 4, 0, 0), 0, 0));
        this.add(password, new GridBagConstraints(1, 3, 1, 1, 100.0, 100.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(4, 4, 0, 0), 0, 0));
        this.add(headerpane1, new GridBagConstraints(0, 0, 2, 1, 100.0, 0.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

    }

    /**
     * Surrounding whitespace is trimmed from the server and user values, so " mail " returns
     * "mail". The password below is returned untrimmed.
     */
    public String getServer() {
        return serverText.getText().trim();
    }

    public String getUser() {
        return userText.getText().trim();
    }

    /**
     * getPassword returns a char array, which String.valueOf turns into a String holding the
     * characters exactly as typed, spaces included.
     */
    public String getPassword() {
        return String.valueOf(password.getPassword());
    }
    /**
     * Test harness: a failure to apply the system look and feel is ignored, and the default one is
     * used.
     */
    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
        }
        JFrame frame = new JFrame("test");
        frame.setResizable(false);
        Container c = frame.getContentPane();
        AccountPane panel = new AccountPane();
        c.add(panel, BorderLayout.CENTER);
        ControlPane controlPane = new ControlPane();
        c.add(controlPane, BorderLayout.SOUTH);
        frame.setSize(600, 470);
        frame.setVisible(true);
    }

}
