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

    /**
     * QueryOilActivity as seen by its form page OilQuery1Fragment.
     */
    public interface OilQueryListener {
        void beginSearch();

        void edtCilck(String str, int inputType, int actionID, String qeditPh);

        void showMoreCilck();
    }
}
