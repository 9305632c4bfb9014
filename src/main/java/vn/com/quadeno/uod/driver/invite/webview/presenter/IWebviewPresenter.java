/*
 * Presenter entry point that makes its view show a given URL.
 */
package vn.com.quadeno.uod.driver.invite.webview.presenter;

public interface IWebviewPresenter {
    void getDataFromURl(String url);
}
