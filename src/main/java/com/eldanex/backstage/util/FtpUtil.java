/*
 * Uploads one local file per call to an FTP server with Commons Net. upload connects and logs in
 * when needed and enters the target folder, creating it if entering fails. It then stores the file
 * in binary, passive mode and disconnects in finally, so each call opens its own connection. The
 * constructor only stores settings, and failures are logged and reported as false.
 */
package com.eldanex.backstage.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.log4j.Logger;

public class FtpUtil {
	private FTPClient ftp;
	private Logger logger = Logger.getLogger(this.getClass());
	private String ip;
	private String user;
	private String pwd;
	private int port;

	public FtpUtil(String ip, int port, String user, String pwd) {
		ftp = new FTPClient();
		logger.debug("init~");
		this.ip = ip;
		this.user = user;
		this.pwd = pwd;
		this.port = port;
		logger.debug("ftp login~ ip="+ip+" port="
				+port);
	}

	private void login() throws IOException {
		ftp.connect(ip, port);
		ftp.login(user, pwd);
	}

	public boolean upload(String folder, String name, File file) {
		boolean flag = false;// 上传结果
		try {
			if (!ftp.isConnected()) {
				login();
				logger.debug("login succ~");
			}
			// 进到目标文件夹中
			if (!ftp.changeWorkingDirectory(folder)) {
				logger.debug("folder not found ["+folder+"]");
				ftp.makeDirectory(folder);
				ftp.changeWorkingDirectory(folder);
			}

			// Binary type sends the bytes unchanged; passive mode has the client open the data
			// connection.
			ftp.setFileTransferMode(ftp.STREAM_TRANSFER_MODE);
			ftp.setFileType(ftp.BINARY_FILE_TYPE);
			ftp.enterLocalPassiveMode();

			logger.debug("start to upload");
			try (FileInputStream in = new FileInputStream(file)) {
				// True only when the server reports the transfer as complete.
				flag = ftp.storeFile(name, in);
			}
			logger.debug("uploaded..");
		} catch (FileNotFoundException e) {
			logger.error("文件不存在");
			e.printStackTrace();
		} catch (IOException e) {
			logger.error("ftp上传失败");
			e.printStackTrace();
		} finally {
			// 关闭ftp连接
			try {
				if (ftp.isConnected()) {
					ftp.disconnect();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		return flag;
	}
}
