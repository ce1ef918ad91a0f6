package net.rentatia.tool.file;

import java.util.ArrayList;
import java.util.List;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.ChannelSftp.LsEntry;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpATTRS;
import com.jcraft.jsch.SftpException;

/**
 * SFTP implementation on JSch. get and put copy between the local host and the server, every other
 * operation acts on the server.
 */
public class SFTPHelper implements IFtpHelper {

	private Session session;

	private ChannelSftp sftp;

	/**
	 * The server's host key is accepted as it comes, since there is no place for known hosts.
	 */
	public boolean connect(final String host, final int port,
			final String username, final String password) throws Exception {
		session = new JSch().getSession(username, host, port);
		session.setPassword(password);
		session.setConfig("StrictHostKeyChecking", "no");
		session.connect();
		sftp = (ChannelSftp) session.openChannel("sftp");
		sftp.connect();
		return true;
	}

	public void disconnect() throws Exception {
		if (sftp != null) {
			sftp.disconnect();
		}
		if (session != null) {
			session.disconnect();
		}
	}

	public boolean isConnect() {
		return sftp != null && sftp.isConnected();
	}

	public Object unwarp() {
		return sftp;
	}

	/**
	 * Missing parents are made first. Returns false if the path exists as a file.
	 */
	public boolean md(final String directory) throws Exception {
		SftpATTRS attrs = this.stat(directory);
		if (attrs != null) {
			return attrs.isDir();
		}
		int slash = directory.lastIndexOf(dirSeparator);
		if (slash > 0 && !this.md(directory.substring(0, slash))) {
			return false;
		}
		sftp.mkdir(directory);
		return true;
	}

	public boolean cd(final String directory) throws Exception {
		sftp.cd(directory);
		return true;
	}

	public String[] ls() throws Exception {
		return this.ls(".");
	}

	/**
	 * Bare names, without "." and "..".
	 */
	public String[] ls(final String wildcard) throws Exception {
		List<String> files = new ArrayList<String>();
		for (LsEntry entry : sftp.ls(wildcard)) {
			String name = entry.getFilename();
			if (!".".equals(name) && !"..".equals(name)) {
				files.add(name);
			}
		}
		return files.toArray(new String[files.size()]);
	}

	public boolean get(final String remotefile, final String localfile)
			throws Exception {
		sftp.get(remotefile, localfile);
		return true;
	}

	public boolean put(final String localfile, final String remotefile)
			throws Exception {
		sftp.put(localfile, remotefile);
		return true;
	}

	public boolean del(final String pathname, final boolean recursive)
			throws Exception {
		SftpATTRS attrs = this.stat(pathname);
		if (attrs == null) {
			return false;
		}
		if (!attrs.isDir()) {
			sftp.rm(pathname);
			return true;
		}
		if (!recursive) {
			return false;
		}
		// Stops at the first child that fails to delete.
		for (String child : this.ls(pathname)) {
			if (!this.del(pathname + dirSeparator + child, recursive)) {
				return false;
			}
		}
		sftp.rmdir(pathname);
		return true;
	}

	/**
	 * Returns null when the path does not exist.
	 */
	private SftpATTRS stat(final String path) throws SftpException {
		try {
			return sftp.stat(path);
		} catch (SftpException e) {
			if (e.id == ChannelSftp.SSH_FX_NO_SUCH_FILE) {
				return null;
			}
			throw e;
		}
	}

}
