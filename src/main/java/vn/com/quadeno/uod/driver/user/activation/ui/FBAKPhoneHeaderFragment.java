/*
 * Inflates the header layout and, when arguments exist, copies each non-empty title or message
 * into tvTitle or tvMessage. newInstance puts both strings in the arguments bundle, which the
 * framework keeps when it recreates the fragment.
 */
package vn.com.quadeno.uod.driver.user.activation.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import vn.com.quadeno.uod.driver.R;

/**
 * Header of the Account Kit phone-entry screen. A non-empty title or message replaces the
 * layout's default text.
 */
public class FBAKPhoneHeaderFragment extends Fragment {
    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";

    /**
     * The framework recreates fragments through this empty constructor, which is why the values
     * travel in arguments rather than fields.
     */
    public FBAKPhoneHeaderFragment() {
    }

    public static FBAKPhoneHeaderFragment newInstance(String title, String message) {
        FBAKPhoneHeaderFragment fragment = new FBAKPhoneHeaderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fbak_phone_header, container, false);
        // Arguments are null when the fragment was built without newInstance; the layout's text
        // then stays.
        if (getArguments() != null) {
            String title = getArguments().getString(ARG_TITLE);
            String message = getArguments().getString(ARG_MESSAGE);
            // TextUtils.isEmpty is true for null as well as empty text, so a missing value keeps
            // the default.
            if (!TextUtils.isEmpty(title)) {
                ((TextView) view.findViewById(R.id.tvTitle)).setText(title);
            }
            if (!TextUtils.isEmpty(message)) {
                ((TextView) view.findViewById(R.id.tvMessage)).setText(message);
            }
        }
        return view;
    }
}
