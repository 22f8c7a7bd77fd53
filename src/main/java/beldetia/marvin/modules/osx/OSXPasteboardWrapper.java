/*
 * Static front for four native pasteboard functions. Each public method turns the pasteboard enum
 * into an integer id (1 for general, 2 for drag-and-drop) and calls the private native method of
 * the same name. The static initializer loads the native library when the class is first used and
 * records in available whether that worked.
 */
package beldetia.marvin.modules.osx;

public class OSXPasteboardWrapper {
	private static boolean available = false;
	/**
	 * The constant names the pasteboard; the public methods map it to the integer id that the
	 * native code expects.
	 */
	public static enum OSXPasteboard {GENERAL_PASTEBOARD, DND_PASTEBOARD};  
	
	static {
		// A SecurityException or UnsatisfiedLinkError during loading is caught, so the class still
		// initializes and available stays false.
		try {
			OSXLibrary lib = new OSXLibrary("libOSXPasteboardWrapper.jnilib", "OSXPasteBoardWrapper.jar");
			available = lib.isInitSuccess();
		} catch (SecurityException e) {
			// native pasteboard stays unavailable
		}	  
		catch (UnsatisfiedLinkError e) {
			// native pasteboard stays unavailable
		}	  
	}

	/**
	 * These natives work on the integer pasteboard ids and are reached only through the enum-based
	 * overloads below.
	 */
	private native static byte[] getDataFromPasteBoard(String dataType, int pasteBoardID);
	private native static boolean setDataToPasteBoard(String dataType, byte[] data, int pasteBoardID);
	private native static String[] getTypesFromPasteboard(int pasteBoardID);
	private native static int clearContentsFromPasteboard(int pasteBoardID);

	public static String[] getTypesFromPasteboard(OSXPasteboard pasteboard) {
		// A null pasteboard matches neither branch and returns null without a native call.
		String[] result = null;
		if (pasteboard == OSXPasteboard.GENERAL_PASTEBOARD) {
			result = getTypesFromPasteboard(1);
		}
		else if (pasteboard == OSXPasteboard.DND_PASTEBOARD) {
			result = getTypesFromPasteboard(2);
		}
		return result;
	}

	public static byte[] getDataFromPasteBoard(String type, OSXPasteboard pasteBoard) {
		// As with the types call, a null pasteboard skips the native call and returns null.
		byte[] result = null;
		if (pasteBoard == OSXPasteboard.GENERAL_PASTEBOARD) {
			result = getDataFromPasteBoard(type, 1);
		}
		else
			if (pasteBoard == OSXPasteboard.DND_PASTEBOARD) {
				result = getDataFromPasteBoard(type, 2);
			}
		return result;
	}

	public static boolean setDataToPasteBoard(String dataType, byte[] data, OSXPasteboard pasteBoard) {
		// The result stays false when the pasteboard matches no branch, so nothing is written.
		boolean result = false;
		if (pasteBoard == OSXPasteboard.GENERAL_PASTEBOARD) {
			result = setDataToPasteBoard(dataType, data, 1);
		}
		else if (pasteBoard == OSXPasteboard.DND_PASTEBOARD) {
			result = setDataToPasteBoard(dataType, data, 2);
		}
		return result;
	}
	
	public static int clearContentsFromPasteboard(OSXPasteboard pasteBoard) {
		// Zero is returned when no native call is made.
		int result = 0;
		if (pasteBoard == OSXPasteboard.GENERAL_PASTEBOARD) {
			result = clearContentsFromPasteboard(1);
		}
		else if (pasteBoard == OSXPasteboard.DND_PASTEBOARD) {
			result = clearContentsFromPasteboard(2);
		}
		return result;
	}
	
	/**
	 * Reports the result of the static load; when the library did not load, a native call throws
	 * UnsatisfiedLinkError.
	 */
	public static boolean isAvailable() {
		return available;
	}
}
