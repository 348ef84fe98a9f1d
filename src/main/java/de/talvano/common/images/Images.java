package de.talvano.common.images;

/**
 * Anchor for the image resources: ImageLoader looks up its .svg and .png files relative to this
 * class's package.
 */
public final class Images {

	private Images() {
	}
}
