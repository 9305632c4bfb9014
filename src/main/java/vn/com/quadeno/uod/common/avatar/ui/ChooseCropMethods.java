/*
 * Shows a cancelable dialog that lists the crop activities passed to show(), each with its app
 * label and icon, and reports the row the user taps. show() puts the ResolveInfo list into the
 * fragment arguments, onCreate reads it back, and build() turns each entry into a CropOption row
 * that CropOptionAdapter draws. A tap sends the row position to the host activity's
 * ChooseCropMethodListener, when the activity implements it, and then closes the dialog. Rows keep
 * the list's order, so the position equals the index in the list given to show().
 */
package vn.com.quadeno.uod.common.avatar.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.avast.android.dialogs.core.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

import vn.com.quadeno.uod.common.R;

public class ChooseCropMethods extends BaseDialogFragment {

    private static final String TAG = "ChooseCropMethods";
    private CropOptionAdapter adapter;
    private List<ResolveInfo> list;
    private static final String LIST_RESOLVE_INFO = "LIST_RESOLVE_INFO";

    private ChooseCropMethodListener mChooseMethodListener;


    /**
     * Reuses convertView when the list view hands one back and inflates crop_selector only
     * otherwise; a null option at a position yields null instead of a view.
     */
    public class CropOptionAdapter extends ArrayAdapter<CropOption> {
        private ArrayList<CropOption> mOptions;

        public CropOptionAdapter(Context context, ArrayList<CropOption> options) {
            super(context, R.layout.crop_selector, options);
            mOptions = options;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                convertView = inflater.inflate(R.layout.crop_selector, null);
            }

            CropOption item = mOptions.get(position);

            if (item != null) {
                ((ImageView) convertView.findViewById(R.id.iv_icon)).setImageDrawable(item.icon);
                ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.title);

                return convertView;
            }

            return null;
        }
    }

    public class CropOption {
        public CharSequence title;
        public Drawable icon;
    }

    public interface ChooseCropMethodListener {
        void onCropMethodChosen(int methodNumber);

        void onCropMethodCancel();
    }

    /**
     * Unlike show(), this sets no arguments, while onCreate expects the list argument that show()
     * supplies.
     */
    public static ChooseCropMethods create() {
        ChooseCropMethods f = new ChooseCropMethods();
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is read from the arguments because the fragment framework keeps arguments, so
        // the list is still there after the dialog is recreated.
        list = getArguments().getParcelableArrayList(LIST_RESOLVE_INFO);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // A host that does not implement the listener leaves it null, and a tap then only
            // dismisses the dialog.
            mChooseMethodListener = (ChooseCropMethodListener) activity;
        } catch (ClassCastException e) {
        }

    }

    /**
     * Wraps the list in the arguments and shows the dialog under TAG through the activity's
     * support fragment manager.
     */
    public static ChooseCropMethods show(FragmentActivity activity, ArrayList<ResolveInfo> listResolveInfo) {
        ChooseCropMethods f = new ChooseCropMethods();
        Bundle b = new Bundle();
        b.putParcelableArrayList(LIST_RESOLVE_INFO, listResolveInfo);
        f.setArguments(b);
        f.show(activity.getSupportFragmentManager(), TAG);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    protected Builder build(Builder builder) {
        builder.setTitle("Chọn ứng dụng cắt ảnh");

        ArrayList<CropOption> options = new ArrayList<CropOption>();

        // Builds one row per ResolveInfo, in list order, using the label and icon of the app that
        // owns each activity.
        for (ResolveInfo resolveInfo : list) {
            CropOption cropOption = new CropOption();

            cropOption.title = getActivity().getPackageManager().getApplicationLabel(resolveInfo.activityInfo.applicationInfo);
            cropOption.icon = getActivity().getPackageManager().getApplicationIcon(resolveInfo.activityInfo.applicationInfo);

            options.add(cropOption);
        }

        // The adapter gets the application context, which it uses only to inflate rows.
        adapter = new CropOptionAdapter(getActivity().getApplicationContext(), options);

        // The rows are shown through the base dialog builder's item list, and taps go to listener.
        builder.setItems(adapter, -1, listener);
        return builder;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Cancelling with back or an outside touch runs only the base handling, so the listener is
        // not told about the cancel.
        super.onCancel(dialogInterface);
    }

    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (mChooseMethodListener != null) {
                mChooseMethodListener.onCropMethodChosen(position);
            }
            // The dialog closes after the listener returns, whether or not a listener exists.
            dismiss();
        }
    };
}
