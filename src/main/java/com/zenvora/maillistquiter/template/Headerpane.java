/*
 * Builds a white header strip: a fixed 60 by 60 logo icon on the right and two stacked title
 * labels filling the rest, with a one-pixel black line along the bottom edge. Callers change the
 * text through setTitle1 and setTitle2 after construction.
 */
package com.zenvora.maillistquiter.template;

import com.zenvora.maillistquiter.resources.TheBundle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class Headerpane extends JPanel {
  private BorderLayout borderLayout1 = new BorderLayout();
  private JLabel labelLogo = new JLabel();
  private JPanel titlePane = new JPanel();
  private GridLayout gridLayout1 = new GridLayout();
  private JLabel title1Label = new JLabel();
  private JLabel title2Label = new JLabel();
  private Border border1;

  /**
   * Any exception while building the layout is printed and swallowed, so the panel may come up
   * partly built rather than failing construction.
   */
  public Headerpane() {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  void jbInit() throws Exception {
    // Matte insets are top, left, bottom, right, so only the bottom edge gets the line.
    border1 = BorderFactory.createMatteBorder(0, 0, 1, 0, Color.black);
    labelLogo.setBackground(Color.white);
    labelLogo.setMaximumSize(new Dimension(60, 60));
    labelLogo.setMinimumSize(new Dimension(60, 60));
    labelLogo.setOpaque(true);
    labelLogo.setPreferredSize(new Dimension(60, 60));
    labelLogo.setText("");
    labelLogo.setIcon(TheBundle.getImageIcon("img_logo"));
    this.setLayout(borderLayout1);
    titlePane.setLayout(gridLayout1);
    // The default GridLayout is one row; setting two rows stacks title1 above title2 in the centre
    // region.
    gridLayout1.setRows(2);
    title1Label.setBackground(Color.white);
    title1Label.setFont(new java.awt.Font("宋体", Font.BOLD, 15));
    title1Label.setOpaque(true);
    title1Label.setText("jLabel1");
    // Bottom alignment pushes the bold first title down against the second so the pair reads as
    // one block.
    title1Label.setVerticalAlignment(SwingConstants.BOTTOM);
    title2Label.setBackground(Color.white);
    title2Label.setOpaque(true);
    // Both titles show placeholder text until setTitle1 or setTitle2 replaces it.
    title2Label.setText("jLabel1");
    this.setBorder(border1);
    this.add(labelLogo, BorderLayout.EAST);
    this.add(titlePane, BorderLayout.CENTER);
    titlePane.add(title1Label, null);
    titlePane.add(title2Label, null);
  }

    public void setTitle1(String title){
        this.title1Label.setText(title);
    }

    public void setTitle2(String title){
        this.title2Label.setText(title);
    }

}
