/*
 * Checks ImageLoader.getImage: an SVG is rendered at the requested size plus a double-size variant
 * and cached, PNGs use plain and hires files or are scaled, unknown names give null, and the
 * application window's icon includes a variant of the GuiUtils.ICON_SELECT_VIEW size.
 */
package de.talvano.common.images;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.talvano.common.GuiUtils;
import de.talvano.zensus.gui.Application;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.image.BaseMultiResolutionImage;
import java.util.List;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

class ImageLoaderTest {

    /**
     * Lists the variant sizes in the order the image returns them; the cast fails if the loader
     * returns another image type.
     */
    private static List<Dimension> sizes(Image image) {
        return ((BaseMultiResolutionImage) image).getResolutionVariants().stream()
                .map(variant -> new Dimension(variant.getWidth(null), variant.getHeight(null))).toList();
    }

    @Test
    void svgIsRenderedAtTheWishedSizeAndCached() {
        Image logo = ImageLoader.getImage("blubblogo", new Dimension(16, 24));

        // A 16x24 request yields the requested size and its 2x variant, 32x48.
        assertEquals(List.of(new Dimension(16, 24), new Dimension(32, 48)), sizes(logo));
        // Asking again with an equal size must return the same cached instance.
        assertSame(logo, ImageLoader.getImage("blubblogo", new Dimension(16, 24)));
    }

    @Test
    void pngFallsBackToThePlainAndHiresFiles() {
        assertEquals(List.of(new Dimension(8, 8), new Dimension(16, 16)), sizes(ImageLoader.getImage("testicon", new Dimension(8, 8))));

        // No file matches 32x32, so only the width of the scaled result is checked.
        Image scaled = ImageLoader.getImage("testicon", new Dimension(32, 32));
        assertEquals(32, scaled.getWidth(null));
        // An unknown name gives null even with a null size.
        assertNull(ImageLoader.getImage("no-such-icon", null));
        // a subfolder, with only the files for the current language (en)
        assertEquals(List.of(new Dimension(8, 8), new Dimension(16, 16)), sizes(ImageLoader.getImage("sub/testicon", new Dimension(8, 8))));
    }

    @Test
    void applicationWindowCarriesTheLogo() {
        JFrame frame = Application.getApplicationWindow();
        Image icon = frame.getIconImage();

        assertNotNull(icon);
        assertTrue(sizes(icon).contains(GuiUtils.ICON_SELECT_VIEW));
        frame.dispose();
    }
}
