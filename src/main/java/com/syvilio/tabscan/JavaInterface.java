package com.syvilio.tabscan;

/**
 * Callback interfaces shared between screens and their fragments/adapters.
 */
public class JavaInterface {

    /** A tap on a home grid item (FragmentGridAdapter → home tab fragments). */
    public interface MainClickInterface {
        void click(int position);
    }

    /** OilQuery1Fragment → its host activity (QueryOilActivity). */
    public interface OilQueryListener {
        /** Start the query with the form values in Constant.queryEdt/1/2. */
        void beginSearch();

        /** The VIN field was tapped: open the input keyboard with its text, cursor, length and mask. */
        void edtCilck(String str, int inputType, int actionID, String qeditPh);

        void showMoreCilck();
    }
}
