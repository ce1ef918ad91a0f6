package net.rentatia.tool.file;

/**
 * Adds connection handling on top of the IFileHelper file operations.
 */
public interface IFtpHelper extends IFileHelper {

	/**
	 * 链接服务器
	 *
	 * @param host
	 *            主机地址
	 * @param port
	 *            服务端口
	 * @param username
	 *            用户名
	 * @param password
	 *            密码
	 * @throws Exception
	 */
	public boolean connect(String host, int port, String username, String password)
			throws Exception;

	/**
	 * 断开服务器连接
	 *
	 * @throws Exception
	 */
	public void disconnect() throws Exception;

	/**
	 * 检查服务连接状态
	 *
	 */
	public boolean isConnect();

	/**
	 * Returns Object, so callers must cast to the implementation's own client type.
	 */
	public Object unwarp();
}
