/*
 * Restricts the local FileHelper so that copies never overwrite an existing file and deletion is
 * refused. get and put check the destination with File.exists before delegating to the parent's
 * copy, and del throws without touching the file system.
 */
package net.rentatia.tool.file.security;

import java.io.File;

import net.rentatia.tool.file.FileHelper;

/**
 * Does not allow overwriting existing files or deleting files.
 */
public class SecurityFileHelper extends FileHelper {

	/**
	 * 本地文件存在时，不允许进行覆盖操作.
	 */
	public boolean get(final String remotefile, final String localfile)
			throws Exception {

		File file = new File(localfile);
		if (file.exists()) {
			throw new UnsupportedOperationException("local file exists. "
					+ localfile);
		}

		return super.get(remotefile, localfile);
	}

	/**
	 * 远程文件存在时，不允许进行覆盖操作.
	 */
	public boolean put(final String localfile, final String remotefile)
			throws Exception {

		// For put, the destination is the second argument, so remotefile is the path checked.
		File file = new File(remotefile);
		if (file.exists()) {
			throw new UnsupportedOperationException("remote file exists. "
					+ remotefile);
		}

		return super.put(localfile, remotefile);
	}

	/**
	 * 不允许进行文件删除操作.
	 */
	public boolean del(String pathname, boolean recursive) throws Exception {
		throw new UnsupportedOperationException();

	}

}
