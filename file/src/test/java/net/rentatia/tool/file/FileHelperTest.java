/*
 * Tests FileHelper and its guarded variant SecurityFileHelper on the local disk, inside a JUnit
 * temporary directory that starts empty for each test. Inputs are made with write. The tests check
 * copying, directory creation, listing after cd, deletion, and the refusals of the guarded helper.
 */
package net.rentatia.tool.file;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.rentatia.tool.file.security.SecurityFileHelper;

class FileHelperTest {

	@TempDir
	Path dir;

	/**
	 * JUnit makes a new instance for each test, so a directory set by cd does not carry into the
	 * next test.
	 */
	private final FileHelper helper = new FileHelper();

	private Path write(String name, String text) throws Exception {
		return Files.write(dir.resolve(name), text.getBytes("UTF-8"));
	}

	@Test
	void copiesAndLists() throws Exception {
		String src = write("src.txt", "hello").toString();
		Path sub = dir.resolve("a/b");
		// A single md call is expected to create both a and its child b.
		assertTrue(helper.md(sub.toString()));
		assertTrue(helper.put(src, sub.resolve("x.txt").toString()));
		assertTrue(helper.put(src, sub.resolve("y.csv").toString()));
		assertTrue(helper.get(sub.resolve("x.txt").toString(), dir.resolve("back.txt").toString()));
		assertEquals("hello", new String(Files.readAllBytes(dir.resolve("back.txt")), "UTF-8"));

		assertTrue(helper.cd(sub.toString()));
		String[] names = helper.ls();
		Arrays.sort(names);
		assertArrayEquals(new String[] { "x.txt", "y.csv" }, names);
		// With a pattern, ls is expected to return absolute paths rather than the bare names that
		// ls() gives, so the expected value is built with toAbsolutePath.
		assertArrayEquals(new String[] { sub.resolve("x.txt").toAbsolutePath().toString() }, helper.ls("*.txt"));
	}

	@Test
	void failedCdLeavesNothingToList() throws Exception {
		helper.cd(dir.toString());
		// After this cd throws, the test expects ls to return an empty array.
		assertThrows(FileNotFoundException.class, () -> helper.cd(dir.resolve("missing").toString()));
		assertEquals(0, helper.ls().length);
	}

	@Test
	void mdOnAFileGivesFalse() throws Exception {
		// md on a path that exists as a file returns false rather than throwing.
		assertFalse(helper.md(write("f.txt", "").toString()));
	}

	@Test
	void delRemovesATreeOnlyWhenRecursive() throws Exception {
		Files.createDirectories(dir.resolve("a/sub"));
		write("a/sub/x.txt", "x");
		String a = dir.resolve("a").toString();
		// A non-recursive del of a non-empty directory returns false and leaves its contents in
		// place.
		assertFalse(helper.del(a, false));
		assertTrue(Files.exists(dir.resolve("a/sub/x.txt")));
		assertTrue(helper.del(a, true));
		assertFalse(Files.exists(dir.resolve("a")));
	}

	@Test
	void securityHelperRefusesOverwriteAndDelete() throws Exception {
		SecurityFileHelper secure = new SecurityFileHelper();
		String src = write("src.txt", "hello").toString();
		String taken = write("taken.txt", "old").toString();
		// An existing target makes both put and get throw.
		assertThrows(UnsupportedOperationException.class, () -> secure.put(src, taken));
		assertThrows(UnsupportedOperationException.class, () -> secure.get(src, taken));
		assertTrue(secure.put(src, dir.resolve("new1.txt").toString()));
		assertTrue(secure.get(src, dir.resolve("new2.txt").toString()));
		assertEquals("hello", new String(Files.readAllBytes(dir.resolve("new2.txt")), "UTF-8"));
		// taken.txt still holds old, so nothing was written before the refusal.
		assertEquals("old", new String(Files.readAllBytes(dir.resolve("taken.txt")), "UTF-8"));
		// del is refused even for a file that exists.
		assertThrows(UnsupportedOperationException.class, () -> secure.del(src, false));
	}
}
