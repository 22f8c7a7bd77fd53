/*
 * Draws a Molecule onto a Graphics2D, with bonds as parallel lines and non-carbon atoms as labels.
 * The drawing is centered in a rectangle with y pointing up and scaled by the setScale factor,
 * which is 1.0 by default.
 */
package beldetia.marvin;

import beldetia.struc.Molecule;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class MolPrinter {
	private static final double MARGIN = 1.0;
	private static final double BOND_SPACING = 0.15;
	private Molecule mol;
	private double scale = 1.0;

	public MolPrinter(Molecule mol) {
		this.mol = mol;
	}

	public void setScale(double scale) {
		this.scale = scale;
	}

	/**
	 * The MARGIN adds 1 unit per side, so a 4 by 2 box in a 300 by 200 rectangle gives min(300/6,
	 * 200/4) = 50.
	 */
	public double maxScale(Rectangle r) {
		Rectangle2D bounds = getBounds();
		return Math.min(r.width / (bounds.getWidth() + 2 * MARGIN), r.height / (bounds.getHeight() + 2 * MARGIN));
	}

	public void paint(Graphics2D g, Rectangle r) {
		Rectangle2D bounds = getBounds();
		AffineTransform t = new AffineTransform();
		t.translate(r.getCenterX(), r.getCenterY());
		// Transforms apply last-first, so points are centered on the origin, scaled with y
		// flipped, then moved to the rectangle's center.
		t.scale(scale, -scale);
		t.translate(-bounds.getCenterX(), -bounds.getCenterY());
		for (Molecule.Bond bond : mol.bonds) {
			Molecule.Atom a1 = mol.atoms.get(bond.atom1);
			Molecule.Atom a2 = mol.atoms.get(bond.atom2);
			double spacing = BOND_SPACING / Point2D.distance(a1.x, a1.y, a2.x, a2.y);
			double dx = (a1.y - a2.y) * spacing;
			double dy = (a2.x - a1.x) * spacing;
			for (int i = 0; i < bond.order; i++) {
				// (dx, dy) is perpendicular to the bond with length BOND_SPACING, and offsets run
				// symmetric about the axis: -0.5 and 0.5 for a double bond, -1, 0 and 1 for a
				// triple.
				double offset = i - (bond.order - 1) / 2.0;
				g.draw(t.createTransformedShape(new Line2D.Double(a1.x + dx * offset, a1.y + dy * offset, a2.x + dx * offset, a2.y + dy * offset)));
			}
		}
		FontMetrics fm = g.getFontMetrics();
		for (Molecule.Atom atom : mol.atoms) {
			if (!"C".equals(atom.symbol)) {
				Point2D p = t.transform(new Point2D.Double(atom.x, atom.y), null);
				g.drawString(atom.symbol, (float) (p.getX() - fm.stringWidth(atom.symbol) / 2.0), (float) (p.getY() + fm.getAscent() / 2.0));
			}
		}
	}

	private Rectangle2D getBounds() {
		// An empty atom list throws IndexOutOfBoundsException here, so paint and maxScale need at
		// least one atom.
		Molecule.Atom first = mol.atoms.get(0);
		Rectangle2D bounds = new Rectangle2D.Double(first.x, first.y, 0, 0);
		for (Molecule.Atom atom : mol.atoms) {
			bounds.add(atom.x, atom.y);
		}
		return bounds;
	}
}
