/*
 * Translucent overlay panel that shows one white label centred over whatever lies beneath it. The
 * constructor lays out the label and makes the panel non-opaque. It registers mouse and key
 * handlers that consume every event they receive, so input aimed at the overlay is swallowed. The
 * paint override renders the panel's own children offscreen. It then lays a 30% translucent fill
 * under them and draws the children on top at full opacity.
 */
package de.talvano.common.gui.components;

import de.talvano.common.gui.ZensusPanel;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;

import net.miginfocom.layout.CC;
import net.miginfocom.layout.LC;

public final class HelpGlassPane extends ZensusPanel {

	public final JLabel label = new JLabel();
	
	public HelpGlassPane(Font labelFont) {
		super(new LC().fill());
		
		label.setFont(labelFont);
		label.setForeground(Color.WHITE);
		
		add(label, new CC().alignX("center").alignY("center"));
		setOpaque(false);
		addMouseListener(new MouseAdapter() {
				
			@Override
			public final void mouseClicked(MouseEvent mouseEvent) {
				mouseEvent.consume();
			}
	
			@Override
			public final void mousePressed(MouseEvent mouseEvent) {
				mouseEvent.consume();
			}
	
			@Override
			public final void mouseReleased(MouseEvent mouseEvent) {
				mouseEvent.consume();
			}
		});
	
		addKeyListener(new KeyAdapter() {
			@Override
			public final void keyTyped(KeyEvent keyEvent) {
				keyEvent.consume();
			}

			@Override
			public final void keyPressed(KeyEvent keyEvent) {
				keyEvent.consume();
			}   
	   
			@Override
			public final void keyReleased(KeyEvent keyEvent) {
				keyEvent.consume();
			}
	    });
	}
	
	@Override
	public final void paint(Graphics g) {
		// Rendering the children into an offscreen image first lets the translucent fill be drawn
		// below them instead of over the label.
		BufferedImage componentImage = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics2D bufferedG = (Graphics2D) componentImage.getGraphics();
		super.paint(bufferedG);
		bufferedG.dispose();
		
		// A copy of the graphics is used so the composite changes do not leak into the caller's
		// graphics.
		final Graphics2D g2d = (Graphics2D) g.create();
		
		// Fills the whole area at 30% opacity in the graphics' current colour, letting the content
		// behind show through.
		g2d.setComposite(AlphaComposite.SrcOver.derive(0.3f));
		g2d.fillRect(0, 0, getWidth(), getHeight());
		// Opacity is reset to full so the buffered children, including the label, are drawn
		// without fading.
		g2d.setComposite(AlphaComposite.SrcOver.derive(1f));
		
		g2d.drawImage(componentImage, 0, 0, this);
		
		g2d.dispose();
	}
}
