package net.rentatia.tool.file;

/**
 * Argument order differs between transfers: get(remote, local) and put(local, remote). Swapping
 * the arguments silently reverses the copy direction. Every operation reports success through its
 * boolean result or an exception.
 */
public interface IFileHelper {
	/**
	 * Always "/", whatever the local platform's separator is. Interface fields are implicitly
	 * public static final.
	 */
	static final String dirSeparator = "/";

	/**
	 * en:Makes a directory on the target system.
	 * <p>
	 * zh-cn:在目标系统上创建目录.
	 * 
	 * @param directory
	 *            Input argument: the name of the directory to be created.
	 *            Return value: <code>true</code> if the directory exists or
	 *            was created.
	 * @throws Exception
	 */
	public boolean md(final String directory) throws Exception;

	/**
	 * en:Changes directories on the target system.
	 * <p>
	 * zh-cn:在目标系统上切换目录.
	 * 
	 * @param directory
	 *            Input argument: the name of the directory.
	 * @throws Exception
	 */
	public boolean cd(final String directory) throws Exception;

	/**
	 * en:Returns the names of files in the current working directory.
	 * <p>
	 * zh-cn:返回当前目录下文件列表.
	 * 
	 * @throws Exception
	 */
	public String[] ls() throws Exception;

	/**
	 * en:Returns the names of a range of files in the current working
	 * directory.
	 * <p>
	 * zh-cn:返回当前目录下指定类型的文件列表.
	 * 
	 * @param wildcard
	 *            Input argument: wildcard selecting which files to include in
	 *            the list. E.g., <code>*</code> for all file names.
	 * @throws Exception
	 */
	public String[] ls(final String wildcard) throws Exception;

	/**
	 * 接收远程文件.
	 * <p>
	 * zh-cn:接收远程文件.
	 * 
	 * @param remotefile
	 *            the name of the file on the target system.
	 * @param localfile
	 *            the name to use for the local file.
	 * @throws Exception
	 */
	public boolean get(final String remotefile, final String localfile)
			throws Exception;

	/**
	 * 发送本地文件.
	 * <p>
	 * zh-cn:发送本地文件.
	 * 
	 * @param localfile
	 *            the name of the file on the local host.
	 * @param remotefile
	 *            the name to use for the remote file.
	 * @throws Exception
	 */
	public boolean put(final String localfile, final String remotefile)
			throws Exception;

	/**
	 * 删除文件.
	 * <p>
	 * zh-cn:删除文件.
	 * <p>
	 * zh-cn: <code>pathname</code>不为目录时，<code>recursive</code>值不影响删除执行.
	 * 
	 * @param pathname
	 *            the name of the file or directory to remove.
	 * @param recursive
	 *            if it is true and the remote target is a nonempty directory,
	 *            all files and subfolders will be removed.
	 * @throws Exception
	 */
	public boolean del(final String pathname, final boolean recursive)
			throws Exception;
}
