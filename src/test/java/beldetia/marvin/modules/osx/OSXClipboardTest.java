/*
 * Tests OSXClipboard and OSXPasteboardWrapper against the general and drag-and-drop pasteboards,
 * and OSXLibrary given a jar name of Missing.jar. The class setup checks availability once with
 * os.name reported as macOS, and the tests then read the pasteboards through the wrapper's static
 * methods.
 */
package beldetia.marvin.modules.osx;

import static beldetia.marvin.modules.osx.OSXPasteboardWrapper.OSXPasteboard.DND_PASTEBOARD;
import static beldetia.marvin.modules.osx.OSXPasteboardWrapper.OSXPasteboard.GENERAL_PASTEBOARD;
import static org.junit.Assert.*;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.InputStream;
import java.util.Scanner;
import org.junit.BeforeClass;
import org.junit.Test;

public class OSXClipboardTest {
	@BeforeClass
	public static void loadPasteboardStandIn() {
		String osName = System.getProperty("os.name");
		// The real name is restored before asserting, so a failed check does not leave the
		// property changed for later tests.
		System.setProperty("os.name", "Mac OS X");
		boolean available = OSXPasteboardWrapper.isAvailable();
		System.setProperty("os.name", osName);
		assertTrue(available);
	}

	/**
	 * The expected UnsupportedFlavorException is meant to come from asking for imageFlavor at the
	 * end; any failed assertion before it fails the test.
	 */
	@Test(expected = UnsupportedFlavorException.class)
	public void pasteGivesWhatWasCopiedLast() throws Exception {
		OSXPasteboardWrapper.setDataToPasteBoard("public.rtf", "rtf".getBytes(), GENERAL_PASTEBOARD);
		OSXClipboard clipboard = new OSXClipboard("test");
		clipboard.setContents(new StringSelection("ethanol"), null);
		// Expects setContents to replace the RTF written just before, leaving one type.
		assertEquals(1, OSXPasteboardWrapper.getTypesFromPasteboard(GENERAL_PASTEBOARD).length);
		DataFlavor[] flavors = clipboard.getAvailableDataFlavors();
		assertTrue(clipboard.isDataFlavorAvailable(flavors[0]));
		assertEquals("ethanol", new Scanner((InputStream) clipboard.getData(flavors[0])).nextLine());
		clipboard.getData(DataFlavor.imageFlavor);
	}

	@Test
	public void dragAndDropPasteboardStaysApart() {
		OSXPasteboardWrapper.setDataToPasteBoard("public.text", "drag".getBytes(), DND_PASTEBOARD);
		// Clearing the general pasteboard must not touch the drag-and-drop one.
		OSXPasteboardWrapper.clearContentsFromPasteboard(GENERAL_PASTEBOARD);
		assertEquals(0, OSXPasteboardWrapper.getTypesFromPasteboard(GENERAL_PASTEBOARD).length);
		assertArrayEquals("drag".getBytes(), OSXPasteboardWrapper.getDataFromPasteBoard("public.text", DND_PASTEBOARD));
	}

	@Test
	public void libraryFailsWithoutItsJar() {
		assertFalse(new OSXLibrary("libOSXPasteboardWrapper.jnilib", "Missing.jar").isInitSuccess());
	}
}
