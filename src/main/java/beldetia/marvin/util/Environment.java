/*
 * Caches at class initialization whether the os.name property starts with "Mac".
 */
package beldetia.marvin.util;

public class Environment {
	public static final boolean MACOS = System.getProperty("os.name").startsWith("Mac");
}
