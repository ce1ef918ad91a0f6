/*
 * Implements the file helper operations against the local file system: making directories,
 * selecting a current directory, listing it, copying files and deleting. The field set by cd is
 * the only shared state, and both ls overloads read it. get and put both delegate to the private
 * copy, which writes the first path's content to the second.
 */
package net.rentatia.tool.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class FileHelper implements IFileHelper {

	/**
	 * Holds the directory chosen by the last cd call. It is null before any cd or after a failed
	 * one, and ls() then returns an empty array.
	 */
	private File currentDirectory;

	/**
	 * Returns true if the directory was created, including any missing parents, or already exists
	 * as a directory. Returns false if the path exists but is a file.
	 */
	public boolean md(final String strDir) throws Exception {
		File file = new File(strDir);
		if (!file.exists()) {
			return file.mkdirs();
		}
		return file.isDirectory();
	}

	public boolean cd(final String directory) throws Exception {
		// The field is assigned before it is checked, so a failed cd clears any directory chosen
		// earlier instead of keeping it.
		currentDirectory = new File(directory);
		if (!currentDirectory.exists()) {
			currentDirectory = null;
			throw new FileNotFoundException("目录 " + directory + " 不存在.");
		} else if (!currentDirectory.isDirectory()) {
			currentDirectory = null;
			throw new FileNotFoundException(directory + " 不是一个有效目录.");
		}
		return true;
	}

	public String[] ls() throws Exception {

		return currentDirectory != null ? currentDirectory.list()
				: new String[0];
	}

	public String[] ls(final String wildcard) throws Exception {
		// cd must have succeeded first. The wildcard uses glob syntax, for example "*.txt".
		// Entries are resolved against the absolute directory, so they come back as full paths,
		// unlike the bare names from ls().
		Path dir = Paths.get(currentDirectory.getAbsolutePath());
		List<String> files = new ArrayList<String>();
		try (DirectoryStream<Path> stream = Files.newDirectoryStream(dir, wildcard)) {
			for (Path entry : stream) {
				files.add(entry.toString());
			}
		}
		return files.toArray(new String[files.size()]);
	}

	public boolean get(final String remotefile, final String localfile)
			throws Exception {
		this.copy(remotefile, localfile);
		return true;
	}

	public boolean put(final String localfile, final String remotefile)
			throws Exception {
		this.copy(localfile, remotefile);
		return true;
	}

	public boolean del(final String pathname, final boolean recursive)
			throws Exception {
		File file = new File(pathname);
		if (file.exists()) {
			if (file.isFile()) {
				return file.delete();
			} else if (file.isDirectory() && recursive) {
				String[] children = file.list();
				boolean result = true;
				// The loop stops at the first child that fails to delete, leaving the rest in
				// place. The directory itself is removed only if every child was removed.
				for (int i = 0; result && i < children.length; i++) {
					// children are names relative to this directory
					result = this.del(new File(file, children[i]).getPath(), recursive);
				}
				return result && file.delete();
			}
		}
		// Also reached for a missing path, or for a directory when recursive is false.
		return false;

	}

	private void copy(final String in_file, final String out_file)
			throws Exception {
		File in = new File(in_file);
		FileOutputStream out = null;
		try {
			// The destination is created or truncated before the source is read.
			out = new FileOutputStream(out_file);
			Files.copy(in.toPath(), out);
		} finally {
			if (out != null) {
				out.close();
			}
		}
	}

}
