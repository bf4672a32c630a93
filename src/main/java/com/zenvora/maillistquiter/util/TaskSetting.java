/*
 * Holds the connection details and filter options for one mailbox run as values set once in the
 * constructor; WorkThread reads them at the start of its pass.
 */
package com.zenvora.maillistquiter.util;

public class TaskSetting {
	private String serverName;
	private String userName;
	private String password;
	/**
	 * When true, each matching message is also deleted on the server.
	 */
	private boolean shouldDelete;
	/**
	 * A blank value lets every message match; otherwise the subject must contain it, either
	 * literally or Base64-encoded.
	 */
	private String subjectKeyword;
	public TaskSetting(String serverName,String userName,String password,boolean shouldDelete,String subjectKeyword){
		this.serverName=serverName;
		this.userName=userName;
		this.password=password;
		this.shouldDelete=shouldDelete;
		this.subjectKeyword=subjectKeyword;
	}
	public String getServerName() {
		return serverName;
	}
	public String getUserName() {
		return userName;
	}
	public String getPassword() {
		return password;
	}
	public boolean isShouldDelete() {
		return shouldDelete;
	}
	public String getSubjectKeyword() {
		return subjectKeyword;
	}

}
