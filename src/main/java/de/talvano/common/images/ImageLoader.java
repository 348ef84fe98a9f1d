/*
 * Loads named images from resources relative to the Images class and caches them in a shared
 * static map, keyed first by name and then by requested size. When a size is given and an SVG
 * resource exists, the SVG is rasterised at 1x and 2x into a multi-resolution image. Otherwise PNG
 * files are tried. Language-suffixed and "@2x" names are tried first, and the result is scaled up
 * when it is smaller than requested. A static initialiser registers ImageIO plugins before any
 * image is read.
 */
package de.talvano.common.images;

import de.talvano.common.Intl;
import de.talvano.common.Stuff;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.image.BaseMultiResolutionImage;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

import org.apache.batik.transcoder.TranscoderException;
import org.apache.batik.transcoder.TranscoderInput;
import org.apache.batik.transcoder.TranscoderOutput;
import org.apache.batik.transcoder.image.ImageTranscoder;
import org.apache.batik.transcoder.image.PNGTranscoder;
import org.apache.commons.io.FilenameUtils;
import org.jetbrains.annotations.NonNls;

public class ImageLoader {

	private static final Logger LOG = Logger.getLogger(ImageLoader.class.getName());

	static {
		try {
			// Failures are logged instead of rethrown so the class still loads.
			ImageIO.scanForPlugins();
		}
		catch (Throwable throwable) {
			LOG.log(Level.SEVERE, "Initializing ImageIO", throwable);
		}

	}
	
	/**
	 * Values are soft references, so the garbage collector may clear an entry; a cleared entry
	 * reads as null and triggers a reload. The map uses null as a valid key for the size.
	 */
	private static HashMap<String, HashMap<Dimension, SoftReference<Image>>> imageCache = new HashMap<>();

	/**
	 * Load the specified image at a desired size using a cache.
	 *
	 * If a PNG image is used, it is tried to load up to 4 files:
	 * - <i>imageName</i>_<i>language</i>.png, falling back to <i>imageName</i>.png
	 * - <i>imageName</i>_<i>language</i>@2x.png, falling back to <i>imageName</i>@2x.png
	 *
	 * If anything fails, an error is put into the log and a null Image is returned.
	 *
	 * @param imageName the name and path of the image
	 * @param wishSize the size or null for the plain png
	 * @return the scaled image or null if nothing works
	 */
	
	public static Image getImage(@NonNls String imageName, Dimension wishSize) {
		LOG.log(Level.FINE, "Loading image:" + imageName);
	
		// check if that image created from an svg at that given wish size was created before
			
		Image image = null;
			
		@NonNls
		HashMap<Dimension, SoftReference<Image>> cachedSizes = imageCache.get(imageName);
			
		if (cachedSizes != null) {
			final SoftReference<Image> imageRef = cachedSizes.get(wishSize);
			if (imageRef != null) {
				// This can yield null when the reference was cleared or a failed load was cached;
				// either case falls through to loading.
				image = imageRef.get();
				if (LOG.isLoggable(Level.FINE)) {
					LOG.log(Level.FINE, "cache hit " + imageName + "; " + wishSize);
				}
			}
		}
			
		if (image != null) {
			return image;
		}
			
		// try to load an svg
		
		if (wishSize != null && Images.class.getResource(imageName + ".svg") != null) {
                    // The SVG branch needs a size, because the raster dimensions come from it.
                    try {
                        // For a wish size of 16x24, the variants come out at 16x24 and 32x48.
                        float[] scales = {1f, 2f};
                        
                        List<Image> variants = new LinkedList<Image>();
                        
                        for (float scale: scales) {
                            final float width = scale * wishSize.width;
                            final float height = scale * wishSize.height;
                            
                            // A new transcoder is made per scale because each one keeps its last
                            // raster in its own field.
                            SvgTranscoder transcoder = new SvgTranscoder();
                            transcoder.addTranscodingHint(PNGTranscoder.KEY_WIDTH, width);
                            transcoder.addTranscodingHint(PNGTranscoder.KEY_HEIGHT, height);
                            
                            URI imgUri = Images.class.getResource(imageName + ".svg").toURI();
                            TranscoderInput input = new TranscoderInput(imgUri.toString());
                            
                            // No output is needed, because the transcoder's writeImage keeps the
                            // raster in its img field instead of encoding it.
                            transcoder.transcode(input, null);
                            variants.add(transcoder.img);
                        }
			
			// The 1x raster comes first and becomes the base image; HiDPI rendering can then pick
			// the 2x one.
			image = new BaseMultiResolutionImage(variants.toArray(new Image[0]));
                    } catch (TranscoderException | URISyntaxException exception) {
                        LOG.log(Level.SEVERE, "Could not load svgImage: " + imageName, exception);
                        // This returns without touching the cache, so the next call tries again.
                        return null;
                    }

		} else {
			
			// load a legacy png file
			
			LOG.warning("legacy png image: " + imageName + "; wish: " + wishSize);
			
			List<Image> variants = new LinkedList<>();
			
			// add localized version
			
			BufferedImage plainImage = getImageVariantFromPng(getLocalizedName(imageName));
			// This falls back to the unlocalised name when no language-specific file exists.
			if (plainImage == null) {
		            plainImage = getImageVariantFromPng(imageName);
	            }
			
			if (plainImage != null) {
				variants.add(plainImage);
			}

			// add hires version
			
			Image hiresImage = getImageVariantFromPng(getHiresName(getLocalizedName(imageName)));
			// The high-resolution lookup follows the same localised-then-plain order.
			if (hiresImage == null) {
	            hiresImage = getImageVariantFromPng(getHiresName(imageName));
            }
			
			if (hiresImage != null) {
				variants.add(hiresImage);
			}
			
			if (variants.isEmpty()) {
				image = null;	
			} else {
				// The last entry is the @2x image when one loaded, otherwise the plain one. For
				// example, with a wish of 64x64 and only a 32x32 plain PNG, that image is scaled
				// smoothly to 64x64.
				final Image biggest = variants.get(variants.size() - 1);
				if (wishSize != null && (biggest.getWidth(null) < wishSize.width || biggest.getHeight(null) < wishSize.height)) {
					image = biggest.getScaledInstance(wishSize.width, wishSize.height, Image.SCALE_SMOOTH);
				} else {
					// the loaded variants are large enough, let the multi-resolution image choose
					image = new BaseMultiResolutionImage(variants.toArray(new Image[0]));
				}
			}
					
		}
		
		// A null result is cached as well, but its reference reads as null, so it behaves as a
		// cache miss.
		final HashMap<Dimension, SoftReference<Image>> sizes = imageCache.computeIfAbsent(imageName, k -> new HashMap<Dimension, SoftReference<Image>>());
		sizes.put(wishSize, new SoftReference<>(image));

		return image;
	}
	
	private static BufferedImage getImageVariantFromPng(@NonNls String filename) {
            try {
                // The suffix is appended only when missing, so both "a" and "a.png" resolve to
                // "a.png".
                if (! filename.endsWith(".png")) {
                    filename += ".png";
                }
                // A null URL means no such resource, and that is reported as null rather than as
                // an error.
                URL imageUrl = Images.class.getResource(filename);
                if (imageUrl == null) {
                    return null;
                }
                return ImageIO.read(imageUrl);
                
            } catch(IOException exception) {
                LOG.log(Level.SEVERE, "While loading image", exception);
                return null;
            }

	}

	private static String getHiresName(String imageName) {
		
		final String basename = FilenameUtils.removeExtension(imageName);
		String extension = FilenameUtils.getExtension(imageName);
		
		if (! Stuff.isEmptyString(extension)) {
			extension = "." + extension;
		}
		
		return basename + "@2x" + extension;
	}

	private static String getLocalizedName(String imageName) {
		// The language code of the current locale, lower-cased, becomes the suffix. With "de",
		// "icons/save" becomes "icons/save_de".
		String language = Intl.getCurrentLocale().getLanguage().toLowerCase();

		String basename = FilenameUtils.removeExtension(imageName);
		String extension = FilenameUtils.getExtension(imageName);
		
		if (! Stuff.isEmptyString(extension)) {
			extension = "." + extension;
		}
		
		return basename + "_" + language + extension;

	}

	/**
	 * Collects Batik's rendered raster in memory instead of writing it to an output stream.
	 */
	static final class SvgTranscoder extends ImageTranscoder {
	    BufferedImage img = null;
	 
	    @Override
	    public final BufferedImage createImage(int w, int h) {
	        // An ARGB raster keeps the SVG's transparency.
	        return new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
	    }
	 
	    @Override
	    public final void writeImage(BufferedImage bi, TranscoderOutput to) {
	    	this.img = bi;        
	    }
	}
	
}
