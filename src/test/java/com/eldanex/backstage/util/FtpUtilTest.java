/*
 * Starts an embedded Apache FtpServer with a single user whose home is a temporary folder. It then
 * uploads a text file and a binary file through FtpUtil and compares the server-side copies byte
 * for byte. The server is kept in a field so it is stopped after the test even when an assertion
 * fails.
 */
package com.eldanex.backstage.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Uploads to an Apache FtpServer on 127.0.0.1 at a free port, with its home in a temporary folder. */
public class FtpUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private FtpServer server;

	@After
	public void stop() {
		// The field is null when the test failed before the server was created.
		if (server != null) {
			server.stop();
		}
	}

	@Test
	public void uploadIntoAMissingFolder() throws Exception {
		File home = tmp.newFolder("home");
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		// Port 0 lets the system choose a free port; the real port is read from the listener after
		// start.
		listener.setPort(0);
		factory.addListener("default", listener.createListener());
		UserManager users = new PropertiesUserManagerFactory().createUserManager();
		BaseUser user = new BaseUser();
		user.setName("backstage");
		user.setPassword("pw");
		user.setHomeDirectory(home.getPath());
		// Write permission is needed both to create the missing reports folder and to store the
		// files.
		user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
		users.save(user);
		factory.setUserManager(users);
		server = factory.createServer();
		server.start();
		int port = factory.getListener("default").getPort();

		File a = tmp.newFile("a.txt");
		// Any line-end or charset conversion would alter the CRLF line end and the bytes 0, 0xff,
		// LF and CR, so equal copies show the transfer is binary.
		Files.write(a.toPath(), "甲\r\n".getBytes(StandardCharsets.UTF_8));
		File b = tmp.newFile("b.bin");
		Files.write(b.toPath(), new byte[] { 0, (byte) 0xff, 10, 13 });
		FtpUtil ftp = new FtpUtil("127.0.0.1", port, "backstage", "pw");
		// The reports folder does not exist under home yet; upload creates it and returns true on
		// success.
		assertTrue(ftp.upload("reports", "a.txt", a));
		assertTrue(ftp.upload("reports", "b.bin", b));
		assertArrayEquals(Files.readAllBytes(a.toPath()), Files.readAllBytes(new File(home, "reports/a.txt").toPath()));
		assertArrayEquals(Files.readAllBytes(b.toPath()), Files.readAllBytes(new File(home, "reports/b.bin").toPath()));
	}
}
