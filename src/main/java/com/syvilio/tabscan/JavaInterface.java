package com.syvilio.tabscan;

/**
 * Callback interfaces shared between screens and their fragments.
 */
public class JavaInterface {

    /**
     * QueryOilActivity as seen by its form page OilQuery1Fragment.
     */
    public interface OilQueryListener {
        void beginSearch();

        void edtCilck(String str, int inputType, int actionID, String qeditPh);

        void showMoreCilck();
    }
}
