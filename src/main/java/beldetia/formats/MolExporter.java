/*
 * Writes a molecule as MRV/CML text in UTF-8. Every atom goes into one atomArray whose attributes
 * are space-separated parallel lists, and every bond goes into a bondArray that names atoms by
 * generated id.
 */
package beldetia.formats;

import beldetia.struc.Molecule;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MolExporter {

	public static byte[] exportToBinFormat(Molecule mol, String format) throws IOException {
		if (!"MRV".equals(format)) {
			throw new IOException("Unsupported format: " + format);
		}
		List<String> ids = new ArrayList<String>();
		List<String> types = new ArrayList<String>();
		List<String> xs = new ArrayList<String>();
		List<String> ys = new ArrayList<String>();
		for (Molecule.Atom atom : mol.atoms) {
			// Ids count from 1, so the third atom is a3.
			ids.add("a" + (ids.size() + 1));
			types.add(atom.symbol);
			xs.add(String.valueOf(atom.x));
			ys.add(String.valueOf(atom.y));
		}
		StringBuilder bonds = new StringBuilder();
		for (Molecule.Bond bond : mol.bonds) {
			// Bond indices are zero-based into the atom list, so a bond (0, 2) of order 2 becomes
			// atomRefs2="a1 a3" order="2"; an index outside the list throws
			// IndexOutOfBoundsException.
			bonds.append(String.format("<bond atomRefs2=\"%s %s\" order=\"%d\"/>", ids.get(bond.atom1), ids.get(bond.atom2), bond.order));
		}
		return String.format("<cml><MDocument><MChemicalStruct><molecule molID=\"m1\"><atomArray atomID=\"%s\" elementType=\"%s\" x2=\"%s\" y2=\"%s\"/>"
			+ "<bondArray>%s</bondArray></molecule></MChemicalStruct></MDocument></cml>",
			String.join(" ", ids), String.join(" ", types), String.join(" ", xs), String.join(" ", ys), bonds).getBytes("UTF-8");
	}
}
