/*
 * Dialog the Register button opens on a registered copy: the success image and message with a
 * Close button.
 */
package com.zenvora.maillistquiter.template;

import com.zenvora.maillistquiter.resources.TheBundle;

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

public class SuccessDialog extends JDialog {
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JLabel imageLabel = new JLabel();
    JLabel messageLabel = new JLabel();
    private JButton buttonClose = new JButton();

    /**
     * The frame, title and modal flag go straight to JDialog, and the content is built before the
     * caller shows it.
     */
    public SuccessDialog(JFrame frame, String title, boolean modal) {
        super(frame, title, modal);
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The image sits in column 0 and the message in column 1, which has weight 100 and takes the
     * extra width. Close spans both columns in row 1. Nothing here packs or sizes the dialog.
     */
    void jbInit() throws Exception {
        Container c = this.getContentPane();
        c.setLayout(gridBagLayout1);
        imageLabel.setIcon(TheBundle.getImageIcon("img_register_success"));
        messageLabel.setText(TheBundle.getString("msg_register_success"));
        // A preferred size of 90x22 keeps Close the same size whatever the bundle's label length.
        buttonClose.setPreferredSize(new Dimension(90, 22));
        buttonClose.setText(TheBundle.getString("label_close"));
        buttonClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Close disposes the dialog, which releases it instead of hiding it for reuse.
                dispose();
            }
        });
        c.add(imageLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));
        c.add(messageLabel, new GridBagConstraints(1, 0, 1, 1, 100.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
        c.add(buttonClose, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
    }
}
