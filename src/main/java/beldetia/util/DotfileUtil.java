/*
 * Resolves a path under .beldetia in the user's home directory, creating nothing.
 */
package beldetia.util;

import java.io.File;

public class DotfileUtil {

	public static File getDotFile(String path) {
		return new File(new File(System.getProperty("user.home"), ".beldetia"), path);
	}
}
