/*
 * Declares the one presenter action, callGetEarylyTripAPI, which starts loading trips.
 */
package vn.com.quadeno.uod.driver.home.presenter;

public interface IHomePresenter {
    void callGetEarylyTripAPI();

}
