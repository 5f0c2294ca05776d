package com.syvilio.tabscan.util.imagechche;

/**
 * Thumbnail cache of PDF tiles; PdfSelectAdapter keeps a field of this type but loads its
 * thumbnails with Glide, so nothing here is called.
 */
public class PdfCache {
}
