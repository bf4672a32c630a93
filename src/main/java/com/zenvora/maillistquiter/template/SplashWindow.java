/*
 * Borderless window showing the splash image in the middle of the screen while the main window
 * is built.
 */
package com.zenvora.maillistquiter.template;

import com.zenvora.maillistquiter.resources.TheBundle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JLabel;
import javax.swing.JWindow;

public class SplashWindow extends JWindow {
    private JLabel imageLabel = new JLabel();

    public SplashWindow() {
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    void jbInit() throws Exception {
        imageLabel.setIcon(TheBundle.getImageIcon("img_splash"));
        this.getContentPane().add(imageLabel, BorderLayout.CENTER);
        // Packing first makes getSize return the image's size. The centring then uses that size,
        // so 1920x1080 with a 400x300 image places the window at (760, 390).
        this.pack();
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = this.getSize();
        this.setLocation((screen.width - size.width) / 2, (screen.height - size.height) / 2);
    }
}
