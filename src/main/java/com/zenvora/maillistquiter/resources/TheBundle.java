/*
 * Gives static access to the program's texts and images. A class initializer loads the
 * ProgramResources bundle once, getString and getImageIcon look values up in that single shared
 * bundle, and the constants name the keys so callers avoid literal strings. Each constant here
 * matches a key defined in ProgramResources. Constants starting with IMG_ name ImageIcon values,
 * and the rest name strings.
 */
package com.zenvora.maillistquiter.resources;

import java.util.ResourceBundle;

import javax.swing.ImageIcon;

public class TheBundle {
  private static String baseResourceClass;
  private static ResourceBundle bundle;
  static {
    // getBundle treats this as a base name, trying a locale-specific class for the default locale
    // before falling back to this base class.
    baseResourceClass = "com.zenvora.maillistquiter.resources.ProgramResources";
    // If the lookup fails, MissingResourceException aborts class initialization, and every later
    // use of TheBundle then fails with NoClassDefFoundError.
    bundle = ResourceBundle.getBundle(baseResourceClass);
  }

  /**
   * An unknown key throws MissingResourceException. A key holding an image, e.g. IMG_LOGO, throws
   * ClassCastException because its value is not a String.
   */
  public static String getString(String key) {
    return bundle.getString(key);
  }

  /**
   * Casts the stored object, so a text key such as MSG_VERSION throws ClassCastException, and an
   * unknown key throws MissingResourceException.
   */
  public static ImageIcon getImageIcon(String key) {
    return (ImageIcon) bundle.getObject(key);
  }

  /**
   * Keys for connection status and connection error texts, all strings read through getString.
   */
  public static final String ERROR_TITLE = "error_title";
  public static final String CONNECTING = "connecting";
  public static final String ERROR_CANNT_CONNECT = "error_cannt_connect";
  public static final String ERROR_TIMEOUT = "error_timeout";
  public static final String ERROR_NETWORK = "error_network";
  public static final String CONNECT_SUCCESS = "connect_success";

  /**
   * Keys for login progress messages and the login result.
   */
  public static final String START_LOGIN = "start_login";
  public static final String MSG_SEND_USER = "msg_send_user";
  public static final String MSG_SEND_PWD = "msg_send_pwd";

  public static final String LOGIN_FAILED = "login_failed";
  public static final String LOGIN_SUCCESS = "login_success";

  /**
   * Keys for mailbox information, download progress and totals texts.
   */
  public static final String GETTING_INFO = "getting_info";
  public static final String MSG_MAIL_COUNT = "msg_mail_count";
  public static final String MSG_MAIL_SIZE = "msg_mail_size";
  public static final String MSG_START_DOWNLOADING = "msg_start_downloading";

  public static final String MSG_DOWNLOAD_COMPLETE = "msg_download_complete";

  public static final String MSG_TOTAL = "msg_total";

  /**
   * Keys for navigation and toolbar button captions, including the quit confirmation.
   */
  public static final String LABEL_REGISTER = "label_register";

  public static final String LABEL_HOMEPAGE = "label_homepage";

  public static final String LABEL_HELP = "label_help";

  public static final String LABEL_BACK = "label_back";

  public static final String LABEL_NEXT = "label_next";

  public static final String LABEL_CANCEL = "label_cancel";

  public static final String QUESTION_TITLE = "question_title";
  public static final String MSG_REALLY_QUIT = "msg_really_quit";

  /**
   * Keys for the registration dialog: captions, machine ID and code labels, and success and
   * failure messages.
   */
  public static final String LABEL_CLOSE = "label_close";

  public static final String LABEL_ORDER = "label_order";

  public static final String LABEL_MACHINE_CODE = "label_machine_code";

  public static final String LABEL_SN = "label_sn";

  public static final String MSG_REGISTER_SUCCESS = "msg_register_success";
  public static final String MSG_REGISTER_FAIL = "msg_register_fail";

  public static final String MSG_REGISTERATION_INFO = "msg_registeration_info";

  /**
   * IMG_ keys hold ImageIcons and must be read with getImageIcon, never getString.
   */
  public static final String IMG_REGISTER_SUCCESS = "img_register_success";

  public static final String IMG_WELCOME_IMG = "img_welcome_img";
  public static final String MSG_WELCOME_MSG = "msg_welcome_msg";

  /**
   * Its value is HTML-formatted text with a line break.
   */
  public static final String MSG_CLICK_NEXT_TO_BEGIN = "msg_click_next_to_begin";

  public static final String LABEL_PRODUCER = "label_producer";
  public static final String LABEL_VERSION = "label_version";
  public static final String MSG_PRODUCER = "msg_producer";
  public static final String MSG_VERSION = "msg_version";
  public static final String LABEL_URL = "label_url";
  public static final String IMG_LOGO = "img_logo";

  /**
   * Keys for the mail server account form labels and the two-part panel headings.
   */
  public static final String LABEL_SERVER_NAME = "label_server_name";

  public static final String LABEL_USER = "label_user";

  public static final String LABEL_PWD = "label_pwd";

  public static final String LABEL_ACCOUNT_PANEL_TITLE1 = "label_account_panel_title1";
  public static final String LABEL_ACCOUNT_PANEL_TITLE2 = "label_account_panel_title2";

  public static final String LABEL_DOWNLOAD_PANEL_TITLE1 = "label_download_panel_title1";
  public static final String LABEL_DOWNLOAD_PANEL_TITLE2 = "label_download_panel_title2";

  public static final String LABEL_SAVE_PANEL_TITLE1 = "label_save_panel_title1";
  public static final String LABEL_SAVE_PANEL_TITLE2 = "label_save_panel_title2";

  /**
   * Keys for download options, start/stop captions, border titles and file-list buttons.
   */
  public static final String LABEL_DELETE = "label_delete";
  public static final String LABEL_KEY_WORD = "label_key_word";
  public static final String LABEL_START = "label_start";
  public static final String LABEL_STOP = "label_stop";

  public static final String BORDER_LIST = "border_list";

  public static final String BORDER_STATUS = "border_status";

  public static final String BUTTON_ADD = "button_add";
  public static final String BUTTON_REMOVE = "button_remove";

  public static final String TEXT_FILES = "text_files";
  public static final String SELECT_FILE = "select_file";

  /**
   * Keys for the two-line instructions and action buttons of the save step.
   */
  public static final String LABEL_MAILING_LISTS1 = "label_mailing_lists1";
  public static final String LABEL_MAILING_LISTS2 = "label_mailing_lists2";
  public static final String LABEL_REMOVE_FILES1 = "label_remove_files1";
  public static final String LABEL_REMOVE_FILES2 = "label_remove_files2";
  public static final String LABEL_REMOVE_BUTTON = "label_remove_button";
  public static final String LABEL_SAVE_BUTTON = "label_save_button";

  public static final String LABEL_APP_TITLE = "label_app_title";
  public static final String IMG_TITLE_LOGO = "img_title_logo";
  public static final String IMG_SPLASH = "img_splash";

  /**
   * Validation messages for an empty server, user name or password field.
   */
  public static final String ERROR_NO_SERVER = "error_no_server";
  public static final String ERROR_NO_USER = "error_no_user";
  public static final String ERROR_NO_PWD = "error_no_pwd";

  /**
   * Messages for user cancellation, missing list or result files, downloading before removing,
   * completion, and the registered-only restriction.
   */
  public static final String MSG_CANCEL_BY_USER = "msg_cancel_by_user";
  public static final String MSG_MAIL_LIST_FILE_NONE = "msg_mail_list_file_none";
  public static final String MSG_RESULT_FILE_NONE = "msg_result_file_none";
  public static final String MSG_DOWNLOAD_LIST_FIRST = "msg_download_list_first";
  public static final String MSG_REMOVE_COMPLETE = "msg_remove_complete";

  public static final String MSG_SAVE_COMPLETE = "msg_save_complete";
  public static final String MSG_ONLY_REGISTER_CAN_USE = "msg_only_register_can_use";

  public static final String MSG_RESUME_QUESTION = "msg_resume_question";


}
