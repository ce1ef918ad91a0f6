package net.rentatia.tool.stubs;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;

/**
 * Stand-in for a real SFTP server, for the tests and the example: an Apache MINA SSHD server on
 * 127.0.0.1 with one user, a password and a root folder.
 */
public class SftpStubServer {

	private final SshServer server = SshServer.setUpDefaultServer();

	/**
	 * Starts the server; port 0 takes a free port. Returns the port it bound.
	 */
	public int start(final int port, final String username,
			final String password, final Path root) throws Exception {
		Files.createDirectories(root);
		server.setHost("127.0.0.1");
		server.setPort(port);
		server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
		server.setPasswordAuthenticator((user, pass, session) -> username
				.equals(user) && password.equals(pass));
		server.setSubsystemFactories(Collections
				.singletonList(new SftpSubsystemFactory()));
		server.setFileSystemFactory(new VirtualFileSystemFactory(root
				.toAbsolutePath()));
		server.start();
		return server.getPort();
	}

	public void stop() throws Exception {
		server.stop();
	}

	/**
	 * Arguments: port, user name, password, root folder. Runs until the process is ended.
	 */
	public static void main(String[] args) throws Exception {
		int port = new SftpStubServer().start(Integer.parseInt(args[0]),
				args[1], args[2], Paths.get(args[3]));
		System.out.println("SFTP stub server on 127.0.0.1:" + port);
		Thread.currentThread().join();
	}
}
