// Stand-in for Facebook Account Kit's BaseUIManager (accountkit): the app's hooks into the login
// flow's screens, carried (parcelled) in the AccountKitConfiguration. The stand-in flow
// (AccountKitActivity) shows no screens, so it calls none of these hooks.
// Written for this project from the app's calls; not Facebook's code.
package com.facebook.accountkit.ui;

import android.app.Fragment;
import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.accountkit.AccountKitError;

public abstract class BaseUIManager implements Parcelable {

    private final int mThemeId;

    public BaseUIManager(int themeId) {
        mThemeId = themeId;
    }

    protected BaseUIManager(Parcel in) {
        mThemeId = in.readInt();
    }

    public abstract Fragment getHeaderFragment(LoginFlowState state);

    public abstract Fragment getBodyFragment(LoginFlowState state);

    public abstract ButtonType getButtonType(LoginFlowState state);

    public abstract void onError(AccountKitError error);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mThemeId);
    }
}
