/*
 * Checks that FtpEndPoint.parse copies each key into its field and turns the port text into an
 * Integer.
 */
package net.rentatia.tool.file;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class FtpEndPointTest {

	@Test
	void parseFillsEachField() {
		Map<String, String> map = new HashMap<String, String>();
		String[] keys = { FtpEndPoint.FTP_HOSTNAME, FtpEndPoint.FTP_USERNAME,
				FtpEndPoint.FTP_PASSWORD, FtpEndPoint.FTP_SRC_DIR,
				FtpEndPoint.FTP_BAK_DIR, FtpEndPoint.FTP_DEST_DIR,
				FtpEndPoint.FTP_FILE, FtpEndPoint.FTP_MODE };
		for (String key : keys) {
			// Each value is its key in lower case, so two swapped fields fail the equals check.
			// The expected strings assume each key constant is its field name in upper case.
			map.put(key, key.toLowerCase());
		}
		map.put(FtpEndPoint.FTP_PORT, "21");
		assertEquals(new FtpEndPoint("ftp_hostname", 21, "ftp_username",
				"ftp_password", "ftp_src_dir", "ftp_bak_dir", "ftp_dest_dir",
				"ftp_file", "ftp_mode"), FtpEndPoint.parse(map));
	}

	@Test
	void portIsNullWhenMissingAndThrowsWhenNotNumeric() {
		Map<String, String> map = new HashMap<String, String>();
		// A missing port gives null, so getPort returns a boxed Integer.
		assertNull(FtpEndPoint.parse(map).getPort());
		map.put(FtpEndPoint.FTP_PORT, "abc");
		assertThrows(NumberFormatException.class, () -> FtpEndPoint.parse(map));
	}
}
