/*
 * Presents the macOS general pasteboard as a Java Clipboard through the native calls in
 * OSXPasteboardWrapper. A read lists the pasteboard's native type names, turns them into
 * DataFlavors with the system flavor map, and fetches the bytes for each flavor. Each flavor's
 * bytes go into a one-flavor transferable, and these are collected in a CompositeTransferable. A
 * write clears the pasteboard and then stores each flavor of the given contents under its native
 * type name, once the data has been turned into bytes.
 */
package beldetia.marvin.modules.osx;

import beldetia.marvin.modules.datatransfer.transferables.CompositeTransferable;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.FlavorListener;
import java.awt.datatransfer.FlavorMap;
import java.awt.datatransfer.SystemFlavorMap;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class OSXClipboard extends Clipboard {
	/**
	 * One flavor map serves both directions: natives to flavors when reading and flavors to
	 * natives when writing.
	 */
	private FlavorMap flavorMap = SystemFlavorMap.getDefaultFlavorMap();

	public OSXClipboard(String name) {
		super(name);
	}

	@Override
	public DataFlavor[] getAvailableDataFlavors() {
		String[] types = OSXPasteboardWrapper.getTypesFromPasteboard(OSXPasteboardWrapper.OSXPasteboard.GENERAL_PASTEBOARD); 
		// A native type with no known flavor maps to null, so the loop keeps only the types that
		// have a flavor.
		Map<String, DataFlavor> flavors = flavorMap.getFlavorsForNatives(types);
		Collection<DataFlavor> dataFlavors = new ArrayList<DataFlavor>();
		for (DataFlavor f : flavors.values()) {
			if (f != null) {
				dataFlavors.add(f);
			}
		}
		return dataFlavors.toArray(new DataFlavor[dataFlavors.size()]);
	}

	@Override
	public synchronized Transferable getContents(Object requestor) {
		// Every call builds a new snapshot and reads the data for all available flavors at once,
		// not on demand.
		CompositeTransferable compositeTransferable = new CompositeTransferable();
		DataFlavor[] dataFlavors = getAvailableDataFlavors();
		Map<DataFlavor, String> flavors = flavorMap.getNativesForFlavors(dataFlavors);
		for (DataFlavor df : dataFlavors) {
			// The flavor is turned back into its native type name, because the pasteboard is keyed
			// by that name.
			byte[] data = OSXPasteboardWrapper.getDataFromPasteBoard(flavors.get(df), OSXPasteboardWrapper.OSXPasteboard.GENERAL_PASTEBOARD);
			compositeTransferable.add(new TransferableImpl(df, data));
		}
		return compositeTransferable;
	}

	@Override
	public Object getData(DataFlavor df) throws UnsupportedFlavorException, IOException {
		// Builds a whole snapshot of the pasteboard for each call and asks it for one flavor, so
		// two calls may see different pasteboard states.
		return getContents(null).getTransferData(df);
	}

	@Override
	public boolean isDataFlavorAvailable(DataFlavor df) {
		return getContents(null).isDataFlavorSupported(df);
	}

	@Override
	public synchronized void addFlavorListener(FlavorListener listener) { 
	}

	@Override
	public synchronized FlavorListener[] getFlavorListeners() { 
		return null;
	}

	@Override
	public synchronized void removeFlavorListener(FlavorListener listener) {
	}

	@Override
	public synchronized void setContents(Transferable contents, ClipboardOwner owner) { 
		Map<DataFlavor, String> flavors = flavorMap.getNativesForFlavors(contents.getTransferDataFlavors());
		// Clearing first means types left from earlier contents do not remain next to the new
		// ones.
		OSXPasteboardWrapper.clearContentsFromPasteboard(OSXPasteboardWrapper.OSXPasteboard.GENERAL_PASTEBOARD);
		for (DataFlavor df : contents.getTransferDataFlavors()) {
			try {
				// A flavor that fails is reported and skipped, and the loop goes on to write the
				// remaining flavors.
				byte[] data = toBytes(contents.getTransferData(df));
				OSXPasteboardWrapper.setDataToPasteBoard(flavors.get(df), data, OSXPasteboardWrapper.OSXPasteboard.GENERAL_PASTEBOARD);
			} catch (UnsupportedFlavorException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}		
	}


	/**
	 * An InputStream is read to its end in 8192-byte chunks, a byte array is used as it is, and a
	 * String is encoded with getBytes. Any other type leaves the result null.
	 */
	private byte[] toBytes(Object o) throws IOException {
		byte[] result = null;
		if (o instanceof InputStream) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = ((InputStream) o).read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			result = out.toByteArray();
		}
		if (o instanceof byte[]) {
			result = (byte[])o;
		}
		if (o instanceof String) {
			result = ((String)o).getBytes();
		}
		return result;
	}

	/**
	 * Holds the raw bytes of one flavor and offers them only for an equal flavor.
	 */
	private class TransferableImpl implements Transferable {
		private DataFlavor flavor;
		private byte[] data;


		public TransferableImpl(DataFlavor flavor, byte[] data) {
			this.data = data;
			this.flavor = flavor;
		}

		@Override
		public Object getTransferData(DataFlavor df) throws UnsupportedFlavorException, IOException {
			if (!flavor.equals(df)) {
				throw new UnsupportedFlavorException(df);
			}
			// Gives a new ByteArrayInputStream on each call, so every reader starts at the first
			// byte, while other flavors get the byte array itself.
			if (flavor.isRepresentationClassInputStream()) {
				return new ByteArrayInputStream(data);
			}
			return data;
		}

		@Override
		public DataFlavor[] getTransferDataFlavors() {
			return new DataFlavor[] {flavor};
		}

		@Override
		public boolean isDataFlavorSupported(DataFlavor df) {
			return flavor.equals(df); 
		}
	}
}
