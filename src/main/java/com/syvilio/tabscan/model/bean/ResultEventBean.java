package com.syvilio.tabscan.model.bean;

/**
 * EventBus events without data, and PdfToPng with the PDF to render.
 */
public class ResultEventBean {

    /** The vehicle licences should be fetched again (after a login). */
    public static class AuthorizeCar {
    }

    /** The support pages should reload the account data. */
    public static class SupportUpdate {
    }

    /** Renders the pages of a PDF to images. */
    public static class PdfToPng {
        private String pdfPath;

        public PdfToPng(String pdfPath) {
            this.pdfPath = pdfPath;
        }

        public String getPdfPath() {
            return pdfPath;
        }
    }
}
