// Stand-in for Facebook Account Kit's PhoneNumber (accountkit).
// Written for this project from the app's calls; not Facebook's code.
package com.facebook.accountkit;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds a phone number as country code, national number and ISO region; unlike Account Kit's
 * PhoneNumber, this stub has no getters for them.
 */
public final class PhoneNumber implements Parcelable {

    private final String mCountryCode;
    private final String mPhoneNumber;
    private final String mCountryCodeIso;

    public PhoneNumber(String countryCode, String phoneNumber, String countryCodeIso) {
        mCountryCode = countryCode;
        mPhoneNumber = phoneNumber;
        mCountryCodeIso = countryCodeIso;
    }

    @Override
    public String toString() {
        return "+" + mCountryCode + mPhoneNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCountryCode);
        dest.writeString(mPhoneNumber);
        dest.writeString(mCountryCodeIso);
    }

    public static final Creator<PhoneNumber> CREATOR = new Creator<PhoneNumber>() {
        @Override
        public PhoneNumber createFromParcel(Parcel source) {
            return new PhoneNumber(source.readString(), source.readString(), source.readString());
        }

        @Override
        public PhoneNumber[] newArray(int size) {
            return new PhoneNumber[size];
        }
    };
}
