package com.syvilio.tabscan.util.imagechche;

/**
 * Cache of PDF page thumbnails for the PDF selector's list (PdfSelectAdapter keeps one; it loads nothing
 * through it yet).
 */
public class PdfCache {
}
