/*
 * Builds the panel for the download step: a header, a list area and a status area drawn green on
 * black, and a control row. The control row holds a delete option, a keyword field with its
 * checkbox, Start and Stop buttons and a progress bar. The panel has no logic of its own: Start
 * and Stop forward to one registered ControlButtonClickListener. The owner reads the options
 * through the is and get methods and writes output straight into the text areas and progress bar
 * returned by the accessors. The keyword field is enabled only while its checkbox is ticked.
 */
package com.zenvora.maillistquiter.template;

import com.zenvora.maillistquiter.event.ControlButtonClickEvent;
import com.zenvora.maillistquiter.event.ControlButtonClickListener;
import com.zenvora.maillistquiter.resources.TheBundle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

public class DownloadPane extends JPanel {
  private GridBagLayout gridBagLayout1 = new GridBagLayout();
  private Headerpane headerpane1 = new Headerpane();
  private JPanel listPanel = new JPanel();
  private JPanel statusPanel = new JPanel();
  private JPanel buttonPanel = new JPanel();
  private TitledBorder listBorder;
  private TitledBorder statusBorder;
  private BorderLayout borderLayout1 = new BorderLayout();
  private BorderLayout borderLayout2 = new BorderLayout();
  private JTextArea listText = new JTextArea();
  private JTextArea statusText = new JTextArea();
  private FlowLayout flowLayout1 = new FlowLayout();
  private JCheckBox deleteCheckbox = new JCheckBox();
  JCheckBox keyCheckbox = new JCheckBox();
  JTextField keyText = new JTextField();
  JButton startButton = new JButton();
  JButton stopButton = new JButton();
  private JProgressBar jProgressBar1 = new JProgressBar();
  /**
   * Holds the single listener for Start and Stop, and addControlButtonClickListener replaces it.
   * It must be set before either button is clicked, because the handlers call it without a null
   * check.
   */
  ControlButtonClickListener listener;
  public DownloadPane() {
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  public void addControlButtonClickListener(ControlButtonClickListener listener){
      this.listener = listener;
  }

  void jbInit() throws Exception {
    listBorder = new TitledBorder(BorderFactory.
        createEtchedBorder(Color.white, new Color(148, 145, 140)),
         TheBundle.getString("border_list"));
    statusBorder = new TitledBorder(BorderFactory.
        createEtchedBorder(Color.white, new Color(148, 145, 140)),
        TheBundle.getString("border_status"));
    this.setLayout(gridBagLayout1);
    headerpane1.setMaximumSize(new Dimension(Integer.MAX_VALUE, 70));
    headerpane1.setMinimumSize(new Dimension(123, 70));
    headerpane1.setPreferredSize(new Dimension(123, 70));
    headerpane1.setTitle1(TheBundle.getString(
        "label_download_panel_title1"));
    headerpane1.setTitle2(TheBundle.getString(
        "label_download_panel_title2"));
    listPanel.setBorder(listBorder);
    // The list panel is fixed at 240 by 270 and added with no fill and zero weight, so it never
    // resizes. The status panel beside it starts only 10 wide and takes all the remaining width
    // through its horizontal fill.
    listPanel.setMaximumSize(new Dimension(240, 270));
    listPanel.setMinimumSize(new Dimension(240, 270));
    listPanel.setPreferredSize(new Dimension(240, 270));
    listPanel.setLayout(borderLayout1);
    statusPanel.setBorder(statusBorder);
    statusPanel.setMaximumSize(new Dimension(Short.MAX_VALUE, 270));
    statusPanel.setMinimumSize(new Dimension(10, 270));
    statusPanel.setPreferredSize(new Dimension(10, 270));
    statusPanel.setLayout(borderLayout2);
    listText.setBackground(Color.black);
    // A disabled area takes no focus or input and draws its text in the disabled text colour. The
    // green set below is therefore what shows against the black background.
    listText.setEnabled(false);
    listText.setBorder(BorderFactory.createLoweredBevelBorder());
    listText.setEditable(false);
    listText.setDisabledTextColor(Color.green);
    statusText.setBackground(Color.black);
    statusText.setEnabled(false);
    statusText.setBorder(BorderFactory.createLoweredBevelBorder());
    statusText.setEditable(false);
    statusText.setDisabledTextColor(Color.green);
    buttonPanel.setLayout(flowLayout1);
    // Delete is ticked by default, so isShouldDelete returns true until the user clears it.
    deleteCheckbox.setSelected(true);
    deleteCheckbox.setText(TheBundle.getString("label_delete"));
    keyCheckbox.setText(TheBundle.getString("label_key_word"));
    keyCheckbox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
          // Enabling also restores a white background, and disabling greys the field with the
          // system control colour, so its look follows the checkbox. Any typed text is kept either
          // way.
          if (keyCheckbox.isSelected()) {
            keyText.setBackground(Color.white);
            keyText.setEnabled(true);
         }
         else {
            keyText.setBackground(SystemColor.control);
            keyText.setEnabled(false);
         }
      }
    });
    startButton.setMaximumSize(new Dimension(59, 25));
    startButton.setMinimumSize(new Dimension(59, 25));
    startButton.setPreferredSize(new Dimension(59, 25));
    startButton.setText(TheBundle.getString("label_start"));
    startButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            // The event carries the button as its source and 0 for Start or 1 for Stop, so one
            // listener can tell the two apart.
            listener.controlButtonClicked(new ControlButtonClickEvent(startButton,0));
        }
    });
    stopButton.setMaximumSize(new Dimension(59, 25));
    stopButton.setMinimumSize(new Dimension(59, 25));
    stopButton.setPreferredSize(new Dimension(59, 25));
    stopButton.setText(TheBundle.getString("label_stop"));
    stopButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
          listener.controlButtonClicked(new ControlButtonClickEvent(stopButton,1));
      }
    });
    // The key field starts disabled and grey to match the unticked key checkbox. These lines must
    // stay in step with the checkbox listener above, or the field would be usable while the box is
    // clear.
    keyText.setBackground(SystemColor.control);
    keyText.setEnabled(false);
    keyText.setMaximumSize(new Dimension(90, 22));
    keyText.setMinimumSize(new Dimension(90, 22));
    keyText.setPreferredSize(new Dimension(90, 22));
    jProgressBar1.setMaximumSize(new Dimension(Short.MAX_VALUE, 12));
    jProgressBar1.setMinimumSize(new Dimension(600, 12));
    // The 600-pixel preferred width is more than the room left beside the checkboxes and buttons
    // in a 600-wide frame. FlowLayout therefore wraps the bar onto its own line below them.
    jProgressBar1.setPreferredSize(new Dimension(600, 12));
    this.add(headerpane1, new GridBagConstraints(0, 0, 2, 1, 100.0, 0.0
            , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 0, 0));
    this.add(listPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE,
            new Insets(10, 5, 5, 5), 0, 0));
    this.add(statusPanel, new GridBagConstraints(1, 1, 1, 1, 100.0, 0.0
            , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
            new Insets(10, 5, 5, 5), 0, 0));
    // The button row is the only row with vertical weight and it fills both ways. It absorbs all
    // spare height, leaving the header and the 270-high panels at their fixed heights.
    this.add(buttonPanel, new GridBagConstraints(0, 2, 2, 1, 100.0, 100.0
            , GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
    buttonPanel.add(deleteCheckbox, null);
    buttonPanel.add(keyCheckbox, null);
    buttonPanel.add(keyText, null);
    buttonPanel.add(startButton, null);
    buttonPanel.add(stopButton, null);
    buttonPanel.add(jProgressBar1, null);
    // Each area sits in its own scroll pane, which shows a vertical bar only when the text
    // overflows and never shows a horizontal bar.
    JScrollPane jspList = new JScrollPane(listText,
                                      JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                      JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    listPanel.add(jspList, BorderLayout.CENTER);
    JScrollPane jspStatus = new JScrollPane(statusText,
                                        JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                        JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    statusPanel.add(jspStatus, BorderLayout.CENTER);
  }

  public void setStartButtonEnabled(boolean flag) {
      startButton.setEnabled(flag);
  }

  public void setStopButtonEnabled(boolean flag) {
      stopButton.setEnabled(flag);
  }
  public boolean isShouldDelete(){
      return deleteCheckbox.isSelected();
  }
  /**
   * The keyword is returned trimmed whatever the checkbox state, so isSubKeyword tells the caller
   * whether the value applies.
   */
  public String getSubKeyword(){
      return keyText.getText().trim();
  }
  public boolean isSubKeyword(){
      return keyCheckbox.isSelected();
  }
  /**
   * These accessors hand out the live components, so the caller writes text and progress into them
   * directly. As Swing components, they are meant to be updated on the event dispatch thread.
   */
  public JTextArea getStatusArea(){
      return statusText;
  }
  public JTextArea getListArea(){
      return listText;
  }
  public JProgressBar getProgress(){
      return jProgressBar1;
  }
  /**
   * Test harness that places the panel above a ControlPane 50 pixels high in a fixed 600 by 470
   * frame, with no listeners registered.
   */
  public static void main(String[] args){
      try {
          UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      }
      catch (Exception e) {
      }
      JFrame frame = new JFrame("test");
      frame.setResizable(false);
      Container c = frame.getContentPane();
      DownloadPane panel = new DownloadPane();
      c.add(panel, BorderLayout.CENTER);
      ControlPane controlPane = new ControlPane();
      controlPane.setPreferredSize(new Dimension(600, 50));
      c.add(controlPane, BorderLayout.SOUTH);
      frame.setSize(600, 470);
      frame.setVisible(true);
  }
}
