/*
 * Loads a JNI library bundled in a named jar. On a preferred OS it finds the classpath resource
 * libName whose URL lies inside jarName, copies it into libDir and loads it; otherwise, including
 * on any IOException, it calls initializationFailed.
 */
package beldetia.marvin.modules;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

public abstract class NativeLibrary {
	protected boolean isInitFailed;

	/**
	 * Both abstract methods run from this constructor, before any subclass field initializers.
	 */
	public NativeLibrary(String libName, String jarName, File libDir) {
		if (isPreferredOS()) {
			try {
				for (URL url : Collections.list(NativeLibrary.class.getClassLoader().getResources(libName))) {
					if (url.toString().endsWith("/" + jarName + "!/" + libName)) {
						File lib = new File(libDir, libName);
						libDir.mkdirs();
						try (InputStream in = url.openStream()) {
							Files.copy(in, lib.toPath(), StandardCopyOption.REPLACE_EXISTING);
						}
						System.load(lib.getAbsolutePath());
						return;
					}
				}
			} catch (IOException e) {
				// the library stays unloaded
			}
		}
		initializationFailed();
	}

	protected abstract boolean isPreferredOS();

	protected abstract void initializationFailed();
}
