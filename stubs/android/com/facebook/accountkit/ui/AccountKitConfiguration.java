// Stand-in for Facebook Account Kit's AccountKitConfiguration (accountkit): how the login flow is
// to run, passed to AccountKitActivity in an intent extra.
// Written for this project from the app's calls; not Facebook's code.
package com.facebook.accountkit.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.accountkit.PhoneNumber;

/**
 * Carries login type, response type, UI manager, SMS whitelist and starting phone number to
 * AccountKitActivity as a parcelled extra; unlike Account Kit's class, this stub has no getters
 * for them.
 */
public final class AccountKitConfiguration implements Parcelable {

    private final LoginType mLoginType;
    private final AccountKitActivity.ResponseType mResponseType;
    private final BaseUIManager mUIManager;
    private final String[] mSmsWhitelist;
    private final PhoneNumber mInitialPhoneNumber;

    private AccountKitConfiguration(LoginType loginType, AccountKitActivity.ResponseType responseType,
                                    BaseUIManager uiManager, String[] smsWhitelist, PhoneNumber initialPhoneNumber) {
        mLoginType = loginType;
        mResponseType = responseType;
        mUIManager = uiManager;
        mSmsWhitelist = smsWhitelist;
        mInitialPhoneNumber = initialPhoneNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mLoginType.name());
        dest.writeString(mResponseType.name());
        dest.writeParcelable(mUIManager, flags);
        dest.writeStringArray(mSmsWhitelist);
        dest.writeParcelable(mInitialPhoneNumber, flags);
    }

    public static final Creator<AccountKitConfiguration> CREATOR = new Creator<AccountKitConfiguration>() {
        @Override
        public AccountKitConfiguration createFromParcel(Parcel source) {
            ClassLoader loader = AccountKitConfiguration.class.getClassLoader();
            return new AccountKitConfiguration(
                    LoginType.valueOf(source.readString()),
                    AccountKitActivity.ResponseType.valueOf(source.readString()),
                    (BaseUIManager) source.readParcelable(loader),
                    source.createStringArray(),
                    (PhoneNumber) source.readParcelable(loader));
        }

        @Override
        public AccountKitConfiguration[] newArray(int size) {
            return new AccountKitConfiguration[size];
        }
    };

    public static class AccountKitConfigurationBuilder {
        private final LoginType mLoginType;
        private final AccountKitActivity.ResponseType mResponseType;
        private BaseUIManager mUIManager;
        private String[] mSmsWhitelist;
        private PhoneNumber mInitialPhoneNumber;

        public AccountKitConfigurationBuilder(LoginType loginType, AccountKitActivity.ResponseType responseType) {
            mLoginType = loginType;
            mResponseType = responseType;
        }

        public AccountKitConfigurationBuilder setUIManager(BaseUIManager uiManager) {
            mUIManager = uiManager;
            return this;
        }

        /**
         * The whitelist is only stored and parcelled here, so no country code is ever refused,
         * unlike Account Kit, which limits SMS to the listed countries.
         */
        public AccountKitConfigurationBuilder setSMSWhitelist(String[] countryCodes) {
            mSmsWhitelist = countryCodes;
            return this;
        }

        public AccountKitConfigurationBuilder setInitialPhoneNumber(PhoneNumber phoneNumber) {
            mInitialPhoneNumber = phoneNumber;
            return this;
        }

        public AccountKitConfiguration build() {
            return new AccountKitConfiguration(mLoginType, mResponseType, mUIManager, mSmsWhitelist, mInitialPhoneNumber);
        }
    }
}
