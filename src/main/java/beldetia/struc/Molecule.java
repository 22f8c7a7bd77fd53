/*
 * Holds a molecule as mutable atom and bond lists; atoms are fixed symbol-and-coordinate values,
 * and bonds refer to atoms by position.
 */
package beldetia.struc;

import java.util.ArrayList;
import java.util.List;

public class Molecule {
	public final List<Atom> atoms = new ArrayList<Atom>();
	public final List<Bond> bonds = new ArrayList<Bond>();

	public static class Atom {
		public final String symbol;
		public final double x;
		public final double y;

		public Atom(String symbol, double x, double y) {
			this.symbol = symbol;
			this.x = x;
			this.y = y;
		}
	}

	public static class Bond {
		/**
		 * Zero-based indices into atoms, as MolImporter and MolExporter use them.
		 */
		public final int atom1;
		public final int atom2;
		public final int order;

		public Bond(int atom1, int atom2, int order) {
			this.atom1 = atom1;
			this.atom2 = atom2;
			this.order = order;
		}
	}
}
