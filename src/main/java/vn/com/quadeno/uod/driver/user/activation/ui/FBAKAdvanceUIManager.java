/*
 * Supplies the Account Kit screen customisation for the activation flow: which header and body
 * fragments appear and which button label each login step uses. Account Kit receives it inside its
 * configuration through an Intent, so the class is Parcelable. writeToParcel and the private
 * Parcel constructor must write and read the superclass state and then the four enum fields in the
 * same order. Enums travel by their name() and are rebuilt with valueOf, and nulls are kept as
 * null.
 */
package vn.com.quadeno.uod.driver.user.activation.ui;

import android.app.Fragment;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.ui.BaseUIManager;
import com.facebook.accountkit.ui.ButtonType;
import com.facebook.accountkit.ui.LoginFlowState;
import com.facebook.accountkit.ui.LoginType;
import com.facebook.accountkit.ui.TextPosition;

public class FBAKAdvanceUIManager extends BaseUIManager {

    private final ButtonType confirmButton;
    private final ButtonType entryButton;
    private final TextPosition textPosition;
    private final LoginType loginType;

    /**
     * The theme resource goes to BaseUIManager. The remaining arguments are stored as they are and
     * may be null.
     */
    public FBAKAdvanceUIManager(
            ButtonType confirmButton,
            ButtonType entryButton,
            LoginType loginType,
            TextPosition textPosition,
            int theme) {
        super(theme);
        this.confirmButton = confirmButton;
        this.entryButton = entryButton;
        this.textPosition = textPosition;
        this.loginType = loginType;
    }

    /**
     * Defaults used by ActivationHubActivity: a Next button on the number step, a Confirm button
     * on the code step, text below the body and phone login.
     */
    public FBAKAdvanceUIManager(
            int theme){
        super(theme);
        this.confirmButton = ButtonType.CONFIRM;
        this.entryButton = ButtonType.NEXT;
        this.textPosition = TextPosition.BELOW_BODY;
        this.loginType = LoginType.PHONE;
    }

    @Nullable
    @Override
    public Fragment getHeaderFragment(final LoginFlowState state) {
        // Only the phone-number step gets a real header. Every other state, the error state
        // included, gets an empty Fragment.
        switch (state) {
            case PHONE_NUMBER_INPUT:
                return FBAKPhoneHeaderFragment.newInstance("","");
        }

        final Fragment fragment = new Fragment();
        return fragment;
    }

    @Nullable
    @Override
    public Fragment getBodyFragment(final LoginFlowState state) {
        // The cases have no bodies and fall through, so every state receives the same empty
        // Fragment.
        switch (state) {
            case ERROR:
            case PHONE_NUMBER_INPUT:
            case EMAIL_INPUT:
        }
        final Fragment fragment = new Fragment();
        return fragment;
    }

    @Nullable
    @Override
    public ButtonType getButtonType(final LoginFlowState state) {
        // Input steps show the entry button, the code step shows the confirm button, and any other
        // state returns null.
        switch (state) {
            case PHONE_NUMBER_INPUT:
                return entryButton;
            case EMAIL_INPUT:
                return entryButton;
            case CODE_INPUT:
                return confirmButton;
        }

        return null;
    }

    /**
     * Errors get no custom handling here; Account Kit's own flow continues.
     */
    @Override
    public void onError(final AccountKitError error) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its fields first, so the Parcel constructor must call super(in)
        // before reading the four strings.
        super.writeToParcel(dest, flags);
        dest.writeString(this.confirmButton != null ? this.confirmButton.name() : null);
        dest.writeString(this.entryButton != null ? this.entryButton.name() : null);
        dest.writeString(this.textPosition != null ? this.textPosition.name() : null);
        dest.writeString(this.loginType != null ? this.loginType.name() : null);
    }

    private FBAKAdvanceUIManager(Parcel in) {
        super(in);
        String tmpConfirmButton = in.readString();
        // valueOf throws if the stored name no longer matches an enum constant.
        this.confirmButton = tmpConfirmButton == null ? null : ButtonType.valueOf(tmpConfirmButton);
        String tmpEntryButton = in.readString();
        this.entryButton = tmpEntryButton == null ? null : ButtonType.valueOf(tmpEntryButton);
        String tmpTextPosition = in.readString();
        this.textPosition = tmpTextPosition == null ? null : TextPosition.valueOf(tmpTextPosition);
        String tmpLoginType = in.readString();
        this.loginType = tmpLoginType == null ? null : LoginType.valueOf(tmpLoginType);
    }

    /**
     * Account Kit uses this creator to rebuild the manager from the parcel it receives.
     */
    public static final Parcelable.Creator<FBAKAdvanceUIManager> CREATOR = new Parcelable.Creator<FBAKAdvanceUIManager>() {
        @Override
        public FBAKAdvanceUIManager createFromParcel(Parcel source) {
            return new FBAKAdvanceUIManager(source);
        }

        @Override
        public FBAKAdvanceUIManager[] newArray(int size) {
            return new FBAKAdvanceUIManager[size];
        }
    };
}
