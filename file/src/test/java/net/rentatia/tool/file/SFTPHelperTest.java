package net.rentatia.tool.file;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.jcraft.jsch.JSchException;

import net.rentatia.tool.file.security.SecuritySFTPHelper;
import net.rentatia.tool.stubs.SftpStubServer;

class SFTPHelperTest {

	@TempDir
	static Path root;

	@TempDir
	Path local;

	private static final SftpStubServer server = new SftpStubServer();

	private static int port;

	@BeforeAll
	static void start() throws Exception {
		// Port 0 lets the server take a free port. The bound port is kept for every connect.
		port = server.start(0, "user", "secret", root);
	}

	@AfterAll
	static void stop() throws Exception {
		server.stop();
	}

	private Path write(String name, String text) throws Exception {
		return Files.write(local.resolve(name), text.getBytes("UTF-8"));
	}

	@Test
	void transfersListsAndDeletes() throws Exception {
		SFTPHelper helper = new SFTPHelper();
		assertTrue(helper.connect("127.0.0.1", port, "user", "secret"));
		assertTrue(helper.isConnect());
		String src = write("src.txt", "hello").toString();

		// Nothing exists yet, so md first recurses to make in and then makes in/deep.
		assertTrue(helper.md("in/deep"));
		assertTrue(helper.cd("in/deep"));
		assertTrue(helper.put(src, "a.txt"));
		assertTrue(helper.put(src, "b.csv"));
		String[] names = helper.ls();
		Arrays.sort(names);
		assertArrayEquals(new String[] { "a.txt", "b.csv" }, names);
		// The SFTP listing keeps only bare file names, so the pattern match gives a.txt without a
		// path.
		assertArrayEquals(new String[] { "a.txt" }, helper.ls("*.txt"));
		assertTrue(helper.get("a.txt", local.resolve("back.txt").toString()));
		assertEquals("hello", new String(Files.readAllBytes(local.resolve("back.txt")), "UTF-8"));

		// Going back to the served root makes in resolve there for del.
		helper.cd("/");
		assertFalse(helper.del("in", false));
		// The recursive del removes a.txt and b.csv, then deep, then in. The test then checks the
		// server's folder on disk.
		assertTrue(helper.del("in", true));
		assertFalse(Files.exists(root.resolve("in")));

		helper.disconnect();
		assertFalse(helper.isConnect());
	}

	@Test
	void wrongPasswordDoesNotConnect() {
		SFTPHelper helper = new SFTPHelper();
		// session.connect throws before sftp is assigned, so isConnect stays false.
		assertThrows(JSchException.class, () -> helper.connect("127.0.0.1", port, "user", "wrong"));
		assertFalse(helper.isConnect());
	}

	@Test
	void securityHelperRefusesOverwriteAndDelete() throws Exception {
		SecuritySFTPHelper helper = new SecuritySFTPHelper();
		helper.connect("127.0.0.1", port, "user", "secret");
		try {
			String src = write("src.txt", "hello").toString();
			helper.md("secure");
			helper.cd("secure");
			assertTrue(helper.put(src, "data.csv"));
			// Data.CSV differs from the stored file only in case, and the test expects it to be
			// refused as an overwrite.
			assertThrows(UnsupportedOperationException.class, () -> helper.put(src, "Data.CSV"));
			// get is refused because the local target src already exists.
			assertThrows(UnsupportedOperationException.class, () -> helper.get("data.csv", src));
			assertThrows(UnsupportedOperationException.class, () -> helper.del("data.csv", false));
			assertTrue(Files.exists(root.resolve("secure/data.csv")));
		} finally {
			// Disconnecting in finally closes the session even when an assertion fails.
			helper.disconnect();
		}
	}
}
