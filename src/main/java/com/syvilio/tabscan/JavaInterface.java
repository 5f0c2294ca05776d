package com.syvilio.tabscan;

/**
 * Callback interfaces shared between screens and their fragments.
 */
public class JavaInterface {

    /**
     * A home grid tab as seen by its FragmentGridAdapter: the tapped item's position.
     */
    public interface MainClickInterface {
        void click(int position);
    }
}
