/*
 * Supplies the program's display texts and images as a ListResourceBundle. The contents table
 * pairs each string key with a value, and getContents hands that table to the ResourceBundle
 * machinery, which then looks values up by key. Most values are strings. The img_ entries are
 * ImageIcons built by getIcon while the class initializes, so a missing image file yields a blank
 * icon rather than failing the whole bundle.
 */
package com.zenvora.maillistquiter.resources;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ListResourceBundle;

import javax.swing.ImageIcon;

public class ProgramResources
    extends ListResourceBundle
{
  /**
   * Returns the shared static array itself rather than a copy.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Resolves filename through the system class loader, so it must be a slash-separated classpath
   * resource name like those used in contents, without a leading slash.
   */
  public static ImageIcon getIcon(String filename)
  {
    // falls back to a 1x1 blank image when the resource is missing
    URL in = ClassLoader.getSystemResource(filename);
    if (in != null)
    {
      // Toolkit.getImage may defer loading the pixels; ImageIcon waits for the image to load, so
      // the icon's width and height are available once it is constructed.
      Image img = Toolkit.getDefaultToolkit().getImage(in);
      return new ImageIcon(img);
    }
    else
    {
      // A 1x1 image still gives a valid icon, so the img_ keys never hold null and callers need no
      // null check.
      return new ImageIcon(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB));
    }
  }

  static final Object[][] contents =
      {
      {
      "error_title", "Error"}
      ,
      {
      "connecting", "Connecting to server"}
      ,
      {
      "error_cannt_connect", "Unable to connect to host"}
      ,
      {
      "error_timeout", "Connection Timeout"}
      ,
      {
      "error_network", "Network Error"}
      ,
      {
      "connect_success", "Connection Success"}
      ,
      {
      "msg_send_user", "Send User"}
      ,
      {
      "msg_send_pwd", "Send Password"}
      ,
      {
      "start_login", "Start Login"}
      ,
      {
      "login_failed", "Login Failed"}
      ,
      {
      "login_success", "Login Success"}
      ,
      {
      "getting_info", "Getting Mailbox Information"}
      ,
      {
      "msg_mail_count", "Messages"}
      ,
      {
      "msg_mail_size", "Messages Total Size"}
      ,
      {
      "msg_start_downloading", "Start Downloading Requests"}
      ,
      {
      "msg_download_complete", "Download finished"}
      ,
      {
      "msg_total", "Total"}
      ,
      {
      "label_register", "Register"}
      ,
      {
      "label_homepage", "HomePage"}
      ,
      {
      "label_help", "Help"}
      ,
      {
      "label_back", "<Back"}
      ,
      {
      "label_next", "Next>"}
      ,
      {
      "label_cancel", "Exit"}
      ,
      {
      "question_title", "Confirm"}
      ,
      {
      "msg_really_quit", "Are you sure you want to quit this program"}
      ,
      {
      "label_close", "Close"}
      ,
      {
      "label_order", "Buy Now!"}
      ,
      {
      "label_machine_code", "Machine ID:"}
      ,
      {
      "label_sn", "Registration Code:"}
      ,
      {
      "msg_register_success", "This product is registered,thanks for choosing us!"}
      ,
      {
      "msg_register_fail", "Sorry,the unlock key you input is invalid!"}
      ,
      {
      "msg_registeration_info", "Register"}
      ,
      {
      "img_register_success", getIcon("com/zenvora/maillistquiter/resources/register.gif")}
      ,
      {
      "img_welcome_img", getIcon("com/zenvora/maillistquiter/resources/welcome.jpg")}
      ,
      {
      "msg_welcome_msg", "Welcome To 101 Mailing List Remover"}
      ,
      {
      "msg_click_next_to_begin",
      "<html>This program will help you to remove opt-out email addresses from your lists<br>Click Next to continue,or Exit to quit...</html>"}
      ,
      {
      "label_producer", "                                            Producer:      "}
      ,
      {
      "label_version", "                                            Version:         "}
      ,
      {
      "msg_producer", "Sample Vendor"}
      ,
      {
      "msg_version", "2.0.0"}
      ,
      {
      "label_url", "                                            Home Page:   http://"}
      ,
      {
      "img_logo", getIcon("com/zenvora/maillistquiter/resources/logo.gif")}
      ,
      {
      "label_server_name", "Mail Server(POP3):"}
      ,
      {
      "label_user", "User Name:"}
      ,
      {
      "label_pwd", "Password:"}
      ,
      {
      "label_account_panel_title1", "    POP3 Mail Server Information"}
      ,
      {
      "label_account_panel_title2",
      "                    " +
      "Enter the mail server information to retrieve remove requests"}
      ,
      {
      "label_download_panel_title1", "    Ready to Download"}
      ,
      {
      "label_download_panel_title2",
      "                    " +
      "101 Mailing List Remover is ready to download the remove requests from the mail server"}
      ,
      {
      "label_delete", "Delete Mails while downloading"}
      ,
      {
      "label_key_word", "Requests' subject must contain:"}
      ,
      {
      "label_start", "Start"}
      ,
      {
      "label_stop", "Stop"}
      ,
      {
      "border_list", " Remove Requests "}
      ,
      {
      "border_status", " Status "}
      ,
      {
      "button_add", "Add"}
      ,
      {
      "button_remove", "Remove"}
      ,
      {
      "text_files", "Text Files"}
      ,
      {
      "select_file", "Select"}
      ,
      {
      "label_save_panel_title1", "    Remove opt-out emails from your lists"}
      ,
      {
      "label_save_panel_title2", "                    " +
      "Remove opt-out email addresses from your mailing lists and save these emails in a file"}
      ,
      {
      "label_mailing_lists1",
      "                                 Please add your mailing list files,101 MLR will remove"}
      ,
      {
      "label_mailing_lists2",
      "                                 all opt-out emails from these mailing list files."}
      ,
      {
      "label_remove_files1",
      "                                  Select the destination file for the remove addresses " +
      "that 101 MLR downloads."}
      ,
      {
      "label_remove_files2",
      "                                  If the file you select exists,MLR will append the addresses to that file."}
      ,
      {
      "label_remove_button", "Remove opt-out emails from lists"}
      ,
      {
      "label_save_button", "Save these opt-out emails"}
      ,
      {
      "label_app_title", "101 Mailing List Remover V2.0.0"}
      ,
      {
      "img_title_logo", getIcon("com/zenvora/maillistquiter/resources/title_logo.gif")}
      ,
      {
      "img_splash", getIcon("com/zenvora/maillistquiter/resources/splash.jpg")}
      ,
      {
      "error_no_server", "POP3 server can not be empty!"}
      ,
      {
      "error_no_user", "User name can not be empty!"}
      ,
      {
      "error_no_pwd", "Password can not be empty!"}
      ,
      {
      "msg_cancel_by_user", "Interrupted by user!"}
      ,
      {
      "msg_mail_list_file_none",
      "Please add one or more mailing list files before removing requests!"}
      ,
      {
      "msg_result_file_none", "Please select or create a file to save your removal request email addresses in!"}
      ,
      {
      "msg_download_list_first",
      "You must download opt-out email addresses from mail server before removing!"}
      ,
      {
      "msg_remove_complete", "Removing completed!"}
      ,
      {
      "msg_save_complete", "Saving completed!"}
      ,
      {
      "msg_only_register_can_use",
      "This function is only available to registered users,please register this software!"}
      ,
      {
      "msg_resume_question", "Do you really want to move on?"}

  };
}
