/*
 * Parses MRV/CML bytes into a Molecule in the layout MolExporter writes. Atoms come from the first
 * atomArray's space-separated parallel attributes and bonds from every bond element, with atom ids
 * mapped back to list positions.
 */
package beldetia.formats;

import beldetia.struc.Molecule;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class MolImporter {

	public static Molecule importMol(byte[] data) throws IOException {
		if (data == null) {
			throw new IOException("No data");
		}
		Document doc;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// A DOCTYPE now makes parsing fail with a SAXException, and a parser that lacks this
			// feature throws ParserConfigurationException; both reach the caller as IOException.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(data));
		} catch (ParserConfigurationException | SAXException e) {
			throw new IOException(e);
		}
		Element atomArray = (Element) doc.getElementsByTagName("atomArray").item(0);
		if (atomArray == null) {
			throw new IOException("No MRV molecule");
		}
		List<String> ids = Arrays.asList(atomArray.getAttribute("atomID").split(" "));
		String[] types = atomArray.getAttribute("elementType").split(" ");
		String[] xs = atomArray.getAttribute("x2").split(" ");
		String[] ys = atomArray.getAttribute("y2").split(" ");
		Molecule mol = new Molecule();
		// The atomID list sets the atom count, so a shorter elementType, x2 or y2 list throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < ids.size(); i++) {
			mol.atoms.add(new Molecule.Atom(types[i], Double.parseDouble(xs[i]), Double.parseDouble(ys[i])));
		}
		NodeList bonds = doc.getElementsByTagName("bond");
		for (int i = 0; i < bonds.getLength(); i++) {
			Element bond = (Element) bonds.item(i);
			String[] refs = bond.getAttribute("atomRefs2").split(" ");
			// Ids map to their position, so with atomID="a1 a2" the refs "a2 a1" give Bond(1, 0,
			// order); an id not in the list is stored as -1.
			mol.bonds.add(new Molecule.Bond(ids.indexOf(refs[0]), ids.indexOf(refs[1]), Integer.parseInt(bond.getAttribute("order"))));
		}
		return mol;
	}
}
