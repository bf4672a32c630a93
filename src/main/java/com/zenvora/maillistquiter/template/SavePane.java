/*
 * Last wizard step: a header, the file the downloaded addresses are saved to, and the list of
 * mailing-list files they are removed from. Save and Remove forward to one registered
 * SavePaneButtonsListener; the owner reads the file names through the getters.
 */
package com.zenvora.maillistquiter.template;

import com.zenvora.maillistquiter.event.SavePaneButtonsListener;
import com.zenvora.maillistquiter.resources.TheBundle;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Rows run top to bottom: header (0), two save labels (1 to 2), save field and Select (3), two
 * list labels (4 to 5), the list beside Add and Remove (6 to 7), and the Save and Remove panel
 * (8).
 */
public class SavePane extends JPanel {
  private GridBagLayout gridBagLayout1 = new GridBagLayout();
  private Headerpane headerpane1 = new Headerpane();
  private JLabel resultLabel1 = new JLabel();
  private JLabel resultLabel2 = new JLabel();
  private JTextField resultText = new JTextField();
  private JButton selectButton = new JButton();
  private JLabel listLabel1 = new JLabel();
  private JLabel listLabel2 = new JLabel();
  /**
   * This is the only store of the list files; getMailListFiles copies from it. Add never checks
   * for duplicates, so the same path can appear twice.
   */
  private DefaultListModel listModel = new DefaultListModel();
  private JList fileList = new JList(listModel);
  private JButton addButton = new JButton();
  private JButton removeFileButton = new JButton();
  private JPanel buttonPanel = new JPanel(new FlowLayout());
  private JButton saveButton = new JButton();
  private JButton removeButton = new JButton();
  /**
   * Only one listener is kept, so a second addSavePaneButtonsListener call replaces the first.
   */
  SavePaneButtonsListener listener;

  public SavePane() {
    // Any exception from jbInit is only printed, which leaves the panel built up to the step that
    // failed.
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public void addSavePaneButtonsListener(SavePaneButtonsListener listener) {
    this.listener = listener;
  }

  void jbInit() throws Exception {
    this.setLayout(gridBagLayout1);
    // The header is fixed at 70 pixels high but may grow to any width, because its row fills
    // horizontally.
    headerpane1.setMaximumSize(new Dimension(Integer.MAX_VALUE, 70));
    headerpane1.setMinimumSize(new Dimension(105, 70));
    headerpane1.setPreferredSize(new Dimension(105, 70));
    headerpane1.setTitle1(TheBundle.getString("label_save_panel_title1"));
    headerpane1.setTitle2(TheBundle.getString("label_save_panel_title2"));
    resultLabel1.setText(TheBundle.getString("label_remove_files1"));
    resultLabel2.setText(TheBundle.getString("label_remove_files2"));
    resultText.setPreferredSize(new Dimension(300, 22));
    // The minimum matches the preferred size. GridBagLayout falls back to minimum sizes when space
    // is short, so this keeps the field 300 pixels wide.
    resultText.setMinimumSize(new Dimension(300, 22));
    selectButton.setText(TheBundle.getString("select_file"));
    selectButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // A new chooser is built on each click, so it opens in the default directory rather than
        // the last one used.
        JFileChooser chooser = newChooser();
        // The text is replaced only on approve; cancelling leaves the typed or earlier chosen path
        // in place.
        if (chooser.showDialog(SavePane.this, null) == JFileChooser.APPROVE_OPTION) {
          resultText.setText(chooser.getSelectedFile().getPath());
        }
      }
    });
    listLabel1.setText(TheBundle.getString("label_mailing_lists1"));
    listLabel2.setText(TheBundle.getString("label_mailing_lists2"));
    addButton.setText(TheBundle.getString("button_add"));
    addButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        JFileChooser chooser = newChooser();
        // Each approved file is appended in the order the chooser returns them, after any paths
        // already listed.
        chooser.setMultiSelectionEnabled(true);
        if (chooser.showOpenDialog(SavePane.this) == JFileChooser.APPROVE_OPTION) {
          File[] files = chooser.getSelectedFiles();
          for (int i = 0; i < files.length; i++) {
            listModel.addElement(files[i].getPath());
          }
        }
      }
    });
    removeFileButton.setText(TheBundle.getString("button_remove"));
    removeFileButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        int[] selected = fileList.getSelectedIndices();
        // getSelectedIndices is ascending, so removal runs from the highest index down. With {1,
        // 3}, removing 1 first would shift the old index 3 to 2, and the wrong row would go.
        for (int i = selected.length - 1; i >= 0; i--) {
          listModel.remove(selected[i]);
        }
      }
    });
    saveButton.setText(TheBundle.getString("label_save_button"));
    saveButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // No file names are passed; the listener reads them back through getSaveResultFile and
        // getMailListFiles.
        listener.saveButtonClicked();
      }
    });
    removeButton.setText(TheBundle.getString("label_remove_button"));
    removeButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        listener.removeButtonClicked();
      }
    });
    JScrollPane jspList = new JScrollPane(fileList);
    jspList.setPreferredSize(new Dimension(300, 90));
    jspList.setMinimumSize(new Dimension(300, 90));
    this.add(headerpane1, new GridBagConstraints(0, 0, 2, 1, 100.0, 0.0
            , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 0, 0));
    this.add(resultLabel1, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(10, 0, 0, 0), 0, 0));
    this.add(resultLabel2, new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(0, 0, 4, 0), 0, 0));
    // Both columns have weight 100, so spare width splits evenly. The field anchors east and the
    // button west, so they meet in the middle with a 4 pixel gap.
    this.add(resultText, new GridBagConstraints(0, 3, 1, 1, 100.0, 0.0
            , GridBagConstraints.EAST, GridBagConstraints.NONE,
            new Insets(0, 0, 0, 4), 0, 0));
    this.add(selectButton, new GridBagConstraints(1, 3, 1, 1, 100.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(0, 0, 0, 0), 0, 0));
    this.add(listLabel1, new GridBagConstraints(0, 4, 2, 1, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(10, 0, 0, 0), 0, 0));
    this.add(listLabel2, new GridBagConstraints(0, 5, 2, 1, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(0, 0, 4, 0), 0, 0));
    // The grid height is 2, so the list spans rows 6 and 7, and Add and Remove stack beside it.
    this.add(jspList, new GridBagConstraints(0, 6, 1, 2, 100.0, 0.0
            , GridBagConstraints.EAST, GridBagConstraints.NONE,
            new Insets(0, 0, 0, 4), 0, 0));
    this.add(addButton, new GridBagConstraints(1, 6, 1, 1, 100.0, 0.0
            , GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
            new Insets(0, 0, 4, 0), 0, 0));
    this.add(removeFileButton, new GridBagConstraints(1, 7, 1, 1, 100.0, 0.0
            , GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
            new Insets(0, 0, 0, 0), 0, 0));
    // This is the only row with vertical weight, so all extra height goes to the button panel and
    // the form above stays packed at the top.
    this.add(buttonPanel, new GridBagConstraints(0, 8, 2, 1, 100.0, 100.0
            , GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
    buttonPanel.add(saveButton, null);
    buttonPanel.add(removeButton, null);
  }

  private JFileChooser newChooser() {
    JFileChooser chooser = new JFileChooser();
    // The filter offers only .txt files by default, and its description comes from the bundle.
    chooser.setFileFilter(new FileNameExtensionFilter(TheBundle.getString("text_files"), "txt"));
    return chooser;
  }

  public String getSaveResultFile() {
    // The text is returned as typed. It may be empty, and nothing checks that the path exists.
    return resultText.getText();
  }

  /**
   * Returns null, not an empty array, when no file has been added.
   */
  public String[] getMailListFiles() {
    if (listModel.isEmpty()) {
      return null;
    }
    // The array is sized to the model, and copyInto fills it in list order.
    String[] files = new String[listModel.size()];
    listModel.copyInto(files);
    return files;
  }

  public void setSaveButtonEnabled(boolean flag) {
    saveButton.setEnabled(flag);
  }

  public void setRemoveButtonEnabled(boolean flag) {
    removeButton.setEnabled(flag);
  }
}
