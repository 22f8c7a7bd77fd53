/*
 * Sets up a NativeLibrary for macOS with its files in the lib/osx location that DotfileUtil
 * resolves; a failed initialization sets isInitFailed, which isInitSuccess reports as false.
 */
package beldetia.marvin.modules.osx;

import beldetia.marvin.modules.NativeLibrary;
import beldetia.marvin.util.Environment;
import beldetia.util.DotfileUtil;

public class OSXLibrary extends NativeLibrary {
	private static final String LIB_DIR = "lib/osx";

	public OSXLibrary(String libName, String jarName) {
		super(libName, jarName, DotfileUtil.getDotFile(LIB_DIR));
	}

	protected boolean isPreferredOS() {
		return Environment.MACOS;
	}

	protected void initializationFailed() {
		isInitFailed = true;
	}
	
	public boolean isInitSuccess() {
		return !isInitFailed;
	}
}
