/*
 * Loads the connection settings from example/example.properties into a map keyed by the
 * FtpEndPoint constants and parses them into one endpoint. It then connects with
 * SecuritySFTPHelper, makes and enters the destination directory, uploads the file and prints the
 * listing. The finally block disconnects even when a step throws.
 */
package net.rentatia.tool.example;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.rentatia.tool.file.FtpEndPoint;
import net.rentatia.tool.file.security.SecuritySFTPHelper;
import net.rentatia.tool.util.config.PropertyUtils;

/**
 * Puts FTP_FILE into FTP_DEST_DIR on the server named in example/example.properties and prints
 * the directory's listing. Run from the project's root.
 */
public class Example {

	private static final String[] KEYS = { FtpEndPoint.FTP_HOSTNAME,
			FtpEndPoint.FTP_PORT, FtpEndPoint.FTP_USERNAME,
			FtpEndPoint.FTP_PASSWORD, FtpEndPoint.FTP_DEST_DIR,
			FtpEndPoint.FTP_FILE };

	public static void main(String[] args) throws Exception {
		new PropertyUtils("example/example.properties");
		Map<String, String> taskParamMap = new HashMap<String, String>();
		for (String key : KEYS) {
			taskParamMap.put(key, PropertyUtils.get(key));
		}
		FtpEndPoint point = FtpEndPoint.parse(taskParamMap);

		SecuritySFTPHelper helper = new SecuritySFTPHelper();
		helper.connect(point.getHostName(), point.getPort(),
				point.getUserName(), point.getPassWord());
		try {
			// md comes before cd so that the directory exists to enter.
			helper.md(point.getDestdir());
			helper.cd(point.getDestdir());
			// The remote name is the last part of the local path, so data/in.csv is stored as
			// in.csv.
			helper.put(point.getFile(), new File(point.getFile()).getName());
			System.out.println(Arrays.toString(helper.ls()));
		} finally {
			helper.disconnect();
		}
	}
}
