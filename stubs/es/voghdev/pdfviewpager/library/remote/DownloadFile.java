// Stand-in for PdfViewPager (es.voghdev.pdfviewpager:library), not served on Maven Central.
package es.voghdev.pdfviewpager.library.remote;

public interface DownloadFile {

    /** Hears how a download goes; all calls come on the main thread. */
    interface Listener {
        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }
}
