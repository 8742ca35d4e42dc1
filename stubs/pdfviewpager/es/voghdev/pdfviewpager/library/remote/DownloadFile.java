/*
 * Stand-in for the PdfViewPager library (es.voghdev.pdfviewpager), which no registry serves:
 * only the members the app calls, written for this project.
 */
package es.voghdev.pdfviewpager.library.remote;

public interface DownloadFile {

    /**
     * Outcome of a download, reported on the main thread.
     */
    interface Listener {
        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }
}
