/*
 * Runs a POP3 session on port 110 to collect the sender address of each message, optionally
 * filtering by subject and deleting matches on the server. run walks the greeting, user, pass and
 * stat replies, stopping with an error dialog at the first reply not starting with +OK. It then
 * fetches each message's headers with top to pick out the address and subject. Results go to the
 * shared emails vector and, through invokeLater, to the two text areas. The static
 * MainFrame.interrupted flag is polled between steps for cancellation. A listener must be
 * registered before run starts, since both the connection-failure return and the normal end call
 * it.
 */
package com.zenvora.maillistquiter.util;

import com.zenvora.maillistquiter.event.WorkCompleteListener;
import com.zenvora.maillistquiter.resources.TheBundle;
import com.zenvora.maillistquiter.template.MainFrame;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Utilities;

import java.util.Base64;

public class WorkThread implements Runnable{
	private TaskSetting setting;
	JTextArea statusArea;
	JTextArea emailListArea;
	private JProgressBar bar;
	private int completeNum;
	private int totalNum;
	/**
	 * Receives every collected address; the caller supplies it and sees each addition.
	 */
	private Vector emails;
	/**
	 * Holds one listener; a later addWorkCompleteListener call replaces the earlier one.
	 */
	private WorkCompleteListener listener;
	public WorkThread(TaskSetting setting,JTextArea statusArea,JTextArea emailListArea,Vector emails,JProgressBar bar){
		this.setting=setting;
		this.statusArea=statusArea;
		this.completeNum=0;
		this.totalNum=0;
		this.bar=bar;
		this.emailListArea=emailListArea;
		this.emails=emails;
	}
	public void run() {
		// single pass; "break" leaves early when the user cancels
		int retryTimes=1;
		for (int a = 0; a < retryTimes; a++) {

			String serverName = setting.getServerName();
			String userName = setting.getUserName();
			String password = setting.getPassword();
			boolean shouldDelete = setting.isShouldDelete();
			String subjectKeyword = setting.getSubjectKeyword();
			appendMessage(TheBundle.getString("connecting") + ":" + serverName);
			Socket socket = null;
			try {
				// On a failed connect this shows a dialog, reports completion at once and returns,
				// skipping the completion call at the end.
				socket = new Socket(serverName, 110);
			} catch (Exception e1) {
				JOptionPane.showMessageDialog(statusArea, TheBundle
						.getString("error_cannt_connect")
						+ ":" + serverName, TheBundle.getString("error_title"),
						JOptionPane.ERROR_MESSAGE);
				appendMessage(TheBundle.getString("error_cannt_connect"));
				this.listener.workCompleted();
				return;
			}
			try {
				// One-minute read timeout; a stalled server raises an InterruptedIOException,
				// which the first catch below reports as a timeout.
				socket.setSoTimeout(1000 * 60);

				DataInputStream dis = new DataInputStream(socket
						.getInputStream());
				DataOutputStream dos = new DataOutputStream(socket
						.getOutputStream());

				appendMessage(TheBundle.getString("connect_success"));
				// If the server closes the connection, readLine returns null and the following
				// startsWith throws, which lands in the network-error catch.
				String line = dis.readLine();
				if (!line.startsWith("+OK")) {
					JOptionPane.showMessageDialog(statusArea, line, TheBundle
							.getString("error_title"),
							JOptionPane.ERROR_MESSAGE);
					appendMessage(line);

				} else {
					if (MainFrame.interrupted) {
						appendMessage(TheBundle.getString("msg_cancel_by_user"));
						// Leaves the single-pass loop; finally still closes the socket, and the
						// listener is then notified after the loop.
						break;
					}
					appendMessage(TheBundle.getString("start_login"));
					appendMessage(TheBundle.getString("msg_send_user") + ": "
							+ userName);
					dos.writeBytes("user " + userName + "\r\n");

					line = dis.readLine();
					if (!line.startsWith("+OK")) {
						JOptionPane.showMessageDialog(statusArea, line,
								TheBundle.getString("error_title"),
								JOptionPane.ERROR_MESSAGE);
						appendMessage(line);

					} else {
						if (MainFrame.interrupted) {
							appendMessage(TheBundle.getString("msg_cancel_by_user"));
							break;
						}
						appendMessage(TheBundle.getString("msg_send_pwd")
								+ ":********");
						dos.writeBytes("pass " + password + "\r\n");

						line = dis.readLine();
						if (!line.startsWith("+OK")) {
							JOptionPane.showMessageDialog(statusArea, line,
									TheBundle.getString("error_title"),
									JOptionPane.ERROR_MESSAGE);
							appendMessage(line);
							appendMessage(TheBundle.getString("login_failed"));

						} else {
							if (MainFrame.interrupted) {
								appendMessage(TheBundle
										.getString("msg_cancel_by_user"));
								break;
							}
							appendMessage(TheBundle.getString("login_success"));
							appendMessage(TheBundle.getString("getting_info"));
							dos.writeBytes("stat" + "\r\n");
							line = dis.readLine();
							if (!line.startsWith("+OK")) {
								JOptionPane.showMessageDialog(statusArea, line,
										TheBundle.getString("error_title"),
										JOptionPane.ERROR_MESSAGE);
								appendMessage(line);

							} else {
								if (MainFrame.interrupted) {
									appendMessage(TheBundle
											.getString("msg_cancel_by_user"));
									break;
								}

								// The stat reply has the form "+OK count size". For "+OK 12
								// 34567", pos1 is 3 and pos2 is 6, giving msgNum "12" and msgSize
								// "34567".
								int pos1 = line.indexOf(" ");
								int pos2 = line.indexOf(" ", pos1 + 1);
								String msgNum = line.substring(pos1 + 1, pos2);
								String msgSize = line.substring(pos2 + 1);
								appendMessage(TheBundle
										.getString("msg_mail_count")
										+ " " + msgNum);
								appendMessage(TheBundle
										.getString("msg_mail_size")
										+ " "
										+ msgSize
										+ " bytes");
								appendMessage(TheBundle
										.getString("msg_start_downloading")
										+ "...");

								int msgCount = Integer.parseInt(msgNum);
								bar.setMinimum(0);
								// The maximum equals the message count, so the bar is full once
								// the last message sets value i+1.
								bar.setMaximum(msgCount);
								for (int i = 0; i < msgCount; i++) {
									if (MainFrame.interrupted) {
										appendMessage(TheBundle
												.getString("msg_cancel_by_user"));
										break;
									}
									// fetch only the headers of the message
									dos.writeBytes("top " + (i + 1) + " 0"
											+ "\r\n");
									String email = "";
									String subject = "";
									// The reply's +OK status line is read here too but matches no
									// header. Only the first Return-Path or From line sets email,
									// and only the first Subject line sets subject. Reading stops
									// at the lone "." line that ends the reply, which keeps the
									// stream aligned for the next command.
									do {
										line = dis.readLine();

										if (email.equals("")
												&& (line.toLowerCase()
														.startsWith("return-path:") || line
														.toLowerCase()
														.startsWith("from:"))) {
											email = extractEmail(line);
										}
										if (subject.equals("")
												&& line.toLowerCase()
														.startsWith("subject:")) {
											subject = extractSubject(line);
										}

									} while (!line.equals("."));

									// For keyword "Hi" the Base64 form is "SGk=", so an encoded
									// subject such as "=?UTF-8?B?SGk=?=" also matches through
									// pos4.
									if (!subjectKeyword.trim().equals("")) {
										String base64SubjectKeyword = Base64.getEncoder()
												.encodeToString(subjectKeyword
														.getBytes());
										int pos3 = subject
												.indexOf(subjectKeyword);
										int pos4 = subject
												.indexOf(base64SubjectKeyword);
										if (pos3 == -1 && pos4 == -1) {
											// Skipped messages still advance the bar and the
											// counter.
											bar.setValue(i + 1);
											updateStatus((i + 1) + " of "
													+ msgCount);
											continue;
										}
									}

									// Addresses are not de-duplicated: each matching message adds
									// its sender, and one without a From or Return-Path header
									// adds an empty string.
									appendRemoveList(email);
									emails.add(email);

									if (shouldDelete) {
										dos.writeBytes("dele " + (i + 1) + " "
												+ "\r\n");

										// The dele reply is read and discarded so that the next
										// top reply starts at a fresh line.
										line = dis.readLine();
									}
									bar.setValue(i + 1);
									updateStatus((i + 1) + " of " + msgCount);

								}

								// Also reached after a cancel inside the message loop; POP3
								// servers apply pending deletions only when the session ends with
								// quit.
								dos.writeBytes("quit" + "\r\n");

								appendMessage(TheBundle
										.getString("msg_download_complete"));

								appendMessage(TheBundle.getString("msg_total")
										+ ": " + emails.size());

							}
						}

					}

				}

			} catch (InterruptedIOException ie) {
				JOptionPane.showMessageDialog(statusArea, TheBundle
						.getString("error_timeout"), TheBundle
						.getString("error_title"), JOptionPane.ERROR_MESSAGE);
				appendMessage(TheBundle.getString("error_timeout"));
			} catch (Exception ex) {

				JOptionPane.showMessageDialog(statusArea, TheBundle
						.getString("error_network"), TheBundle
						.getString("error_title"), JOptionPane.ERROR_MESSAGE);
				appendMessage(TheBundle.getString("error_network"));
			} finally {
				try {
					if (socket != null) socket.close();
				} catch (Exception e) {
				}
			}
		}
		this.listener.workCompleted();

	}
	public void addWorkCompleteListener(WorkCompleteListener listener){
		this.listener=listener;
	}

	/**
	 * On the event thread, this first adds a line break if the area's text is non-empty and does
	 * not already end in one, as after updateStatus. It then appends msg with its own line break
	 * and moves the caret to the end so the area scrolls.
	 */
	private void appendMessage(final String msg) {
		SwingUtilities.invokeLater(new Runnable() {

			public void run() {

				if (!statusArea.getText().equals("")
						&& !statusArea.getText().endsWith(
								System.getProperty("line.separator"))) {

					statusArea.append(System.getProperty("line.separator"));
				}
				statusArea.append(msg
						+ System.getProperty("line.separator"));
				statusArea.setCaretPosition(statusArea.getText().length());

			}
		});
	}

	/**
	 * On the event thread, appends one address per line and moves the caret to the end.
	 */
	private void appendRemoveList(final String email) {
		SwingUtilities.invokeLater(new Runnable() {

			public void run() {

				emailListArea.append(email
						+ System.getProperty("line.separator"));
				emailListArea.setCaretPosition(emailListArea.getText().length());

			}
		});
	}

	private String extractEmail(String line) {
		int pos1 = line.lastIndexOf("<");
		if (pos1 == -1) {
			pos1 = line.lastIndexOf(" ");
		}
		int pos2 = line.lastIndexOf(">");
		if (pos2 == -1) {
			pos2 = line.length();
		}
		return line.substring(pos1 + 1, pos2);
	}

	/**
	 * Returns the text after the first space: "Subject: Hello there" gives "Hello there". A line
	 * with no space gives pos -1, so the whole line is returned.
	 */
	private String extractSubject(String line) {
		int pos = line.indexOf(" ");
		return line.substring(pos + 1);

	}

	// replaces the last line of the status area with msg
	// on the event thread, behind the lines appendMessage queued before it
	private void updateStatus(final String msg) {
		SwingUtilities.invokeLater(new Runnable() {

			public void run() {
				try {
					// Replaces the row that contains the end of the text, so repeated counter
					// updates overwrite one another instead of stacking up.
					int pos = statusArea.getText().length();
					int posStart = Utilities.getRowStart(statusArea, pos);
					int posEnd = Utilities.getRowEnd(statusArea, pos);
					statusArea.replaceRange(msg, posStart, posEnd);
				} catch (BadLocationException ex) {
				}
			}
		});
	}

}
