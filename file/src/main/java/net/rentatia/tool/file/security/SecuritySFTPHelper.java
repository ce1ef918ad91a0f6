/*
 * Wraps SFTPHelper with the same refusals. get rejects an existing local destination, put rejects
 * a remote name that is already listed, and del always throws UnsupportedOperationException.
 */
package net.rentatia.tool.file.security;

import java.io.File;

import net.rentatia.tool.file.SFTPHelper;

/**
 * Does not allow overwriting existing files or deleting files.
 */
public class SecuritySFTPHelper extends SFTPHelper {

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

		// The remote side is checked through this.ls() rather than through File.exists, ignoring
		// case. For example, a listed "Report.TXT" blocks a put to "report.txt".
		String[] list = this.ls();
		for (String file : list) {
			if (file.equalsIgnoreCase(remotefile)) {
				throw new UnsupportedOperationException("remote file exists. "
						+ remotefile);
			}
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
