/*
 * Operations a presenter drives on a page view: display and progress.
 */
package vn.com.quadeno.uod.driver.invite.webview.view;

public interface WebviewInterface {
    void displayWebpage(String url);

    void showProgessView();

    void hideProgessView();
}
