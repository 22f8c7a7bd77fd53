/*
 * Merges several Transferables into one. The flavor list concatenates each part's flavors in add
 * order, keeping duplicates, and data for a flavor comes from the first part added that supports
 * it.
 */
package beldetia.marvin.modules.datatransfer.transferables;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CompositeTransferable implements Transferable {
	private List<Transferable> parts = new ArrayList<Transferable>();

	public void add(Transferable transferable) {
		parts.add(transferable);
	}

	@Override
	public Object getTransferData(DataFlavor df) throws UnsupportedFlavorException, IOException {
		for (Transferable part : parts) {
			if (part.isDataFlavorSupported(df)) {
				return part.getTransferData(df);
			}
		}
		// Also reached when no part was added.
		throw new UnsupportedFlavorException(df);
	}

	@Override
	public DataFlavor[] getTransferDataFlavors() {
		List<DataFlavor> flavors = new ArrayList<DataFlavor>();
		for (Transferable part : parts) {
			flavors.addAll(Arrays.asList(part.getTransferDataFlavors()));
		}
		return flavors.toArray(new DataFlavor[flavors.size()]);
	}

	@Override
	public boolean isDataFlavorSupported(DataFlavor df) {
		// Rebuilds the merged flavor list on every call.
		return Arrays.asList(getTransferDataFlavors()).contains(df);
	}
}
