/*
 * Forwards a URL to its WebviewInterface, first showing the progress indicator and then asking the
 * view to display the page; with no view, nothing happens.
 */
package vn.com.quadeno.uod.driver.invite.webview.presenter;

import vn.com.quadeno.uod.driver.invite.webview.view.WebviewInterface;

public class WebviewPresenterImp implements IWebviewPresenter {

    private WebviewInterface view;

    public WebviewPresenterImp(WebviewInterface view){
        this.view = view;
    }

    @Override
    public void getDataFromURl(String url) {
        // get data from url
        if (view != null){
            this.view.showProgessView();
            this.view.displayWebpage(url);
        }

    }
}
