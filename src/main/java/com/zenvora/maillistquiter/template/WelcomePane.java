/*
 * First wizard step: the welcome image beside the welcome text, the hint to click Next, and the
 * producer, version and home page lines. The home page comes from the home setting.
 */
package com.zenvora.maillistquiter.template;

import com.zenvora.maillistquiter.resources.TheBundle;
import com.zenvora.maillistquiter.util.SettingProperties;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class WelcomePane extends JPanel {
    private GridBagLayout gridBagLayout1 = new GridBagLayout();
    private JLabel imageLabel = new JLabel();
    private JLabel welcomeLabel = new JLabel();
    private JLabel nextLabel = new JLabel();
    private JLabel producerLabel = new JLabel();
    private JLabel versionLabel = new JLabel();
    private JLabel urlLabel = new JLabel();

    public WelcomePane() {
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The image spans rows 0 to 4 in column 0. Column 1 has weight 100, so it takes the spare
     * width and the image keeps its natural size.
     */
    void jbInit() throws Exception {
        this.setLayout(gridBagLayout1);
        imageLabel.setIcon(TheBundle.getImageIcon("img_welcome_img"));
        welcomeLabel.setFont(new Font("Dialog", Font.BOLD, 16));
        // The welcome text gets a bold 16 point Dialog font, so it stands out above the smaller
        // lines.
        welcomeLabel.setText(TheBundle.getString("msg_welcome_msg"));
        nextLabel.setText(TheBundle.getString("msg_click_next_to_begin"));
        // Label and value are joined with no separator, so any space or colon has to come from the
        // bundle strings.
        producerLabel.setText(TheBundle.getString("label_producer")
                + TheBundle.getString("msg_producer"));
        versionLabel.setText(TheBundle.getString("label_version")
                + TheBundle.getString("msg_version"));
        // The home setting is read once, when the pane is built. A later change to it does not
        // update this label.
        urlLabel.setText(TheBundle.getString("label_url")
                + SettingProperties.Settings.getProperty("home"));
        this.add(imageLabel, new GridBagConstraints(0, 0, 1, 5, 0.0, 100.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        // The top and bottom insets of 30 and 20 set the welcome line apart. Its left inset of 10
        // matches the next line's.
        this.add(welcomeLabel, new GridBagConstraints(1, 0, 1, 1, 100.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(30, 10, 20, 0), 0, 0));
        // Vertical weight 100 on this row pushes the producer, version and home page lines down to
        // the bottom of the pane.
        this.add(nextLabel, new GridBagConstraints(1, 1, 1, 1, 100.0, 100.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 10, 0, 0), 0, 0));
        // The producer, version and home page lines have no left inset, so they sit flush with the
        // column, unlike the two lines above.
        this.add(producerLabel, new GridBagConstraints(1, 2, 1, 1, 100.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        this.add(versionLabel, new GridBagConstraints(1, 3, 1, 1, 100.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        this.add(urlLabel, new GridBagConstraints(1, 4, 1, 1, 100.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 20, 0), 0, 0));
    }
}
