/*
 * Shows a cancelable list dialog with two image-source options and reports the tapped row's
 * position to the host activity. onCreate fills the shared ITEMS array, and build wraps that array
 * in a ChooseImageAdapter that inflates one row layout per option. The click listener then passes
 * the position through ChooseImageMethodListener and dismisses the dialog. If the host activity
 * does not implement the interface, the dialog still appears, but the choice is not reported.
 */
package vn.com.quadeno.uod.common.avatar.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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

import java.util.Arrays;
import java.util.List;

import vn.com.quadeno.uod.common.R;

public class ChooseImageMethods extends BaseDialogFragment {


	/**
	 * Data for one row: the text shown and a drawable resource id for its icon.
	 */
	public class ChooseImageMethod {
		public CharSequence title;
		public int icon;

		public ChooseImageMethod(CharSequence title, int icon) {
			super();
			this.title = title;
			this.icon = icon;
		}
	}

	public ChooseImageMethods() {
	}

	public static ChooseImageMethods create() {
		return new ChooseImageMethods();
	}

	/**
	 * Static, so every instance shares one array; each onCreate replaces it with newly built
	 * entries.
	 */
	private static ChooseImageMethod[] ITEMS;

    private ChooseImageAdapter adapter;

	/**
	 * Receives the index of the chosen row: 0 for the first entry in ITEMS, 1 for the second.
	 */
	public interface ChooseImageMethodListener {
		public void onImageMethodChosen(int which);
	}

	private ChooseImageMethodListener mChooseMethodListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Filled here because onCreate runs before onCreateDialog calls build, which reads the
		// array.
		ITEMS = new ChooseImageMethod[2];
		ITEMS[0] = new ChooseImageMethod("Chụp ảnh mới", R.drawable.ic_photo_camera_black_48dp);
		ITEMS[1] = new ChooseImageMethod("Chọn ảnh từ thư viện", R.drawable.ic_photo_library_black_48dp);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// A failed cast leaves the listener null, and the click handler then only dismisses.
		try {
			mChooseMethodListener = (ChooseImageMethodListener) activity;
		} catch (ClassCastException e) {
			// That's fine. This is optional
		}
	}

	private static final String TAG = "ChooseImageMethods";

	/**
	 * The fragment is added to the activity's support fragment manager under TAG.
	 */
	public static ChooseImageMethods show(FragmentActivity context) {
		ChooseImageMethods f = new ChooseImageMethods();
		f.show(context.getSupportFragmentManager(), TAG);
		return f;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog d = super.onCreateDialog(savedInstanceState);
		d.setCancelable(true);
		d.setCanceledOnTouchOutside(true);
		return d;
	}

	@Override
	protected Builder build(Builder builder) {
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		builder.setTitle("Chọn ảnh");

		adapter = new ChooseImageAdapter(getActivity(), Arrays.asList(ITEMS));
		builder.setItems(adapter, -1, listener);

		return builder;
	}

	private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// The position is also the ITEMS index, because the adapter is built from that array
			// in the same order.
			if (mChooseMethodListener != null) {
				mChooseMethodListener.onImageMethodChosen(position);
			}
			dismiss();
		}
	};

	public class ChooseImageAdapter extends ArrayAdapter<ChooseImageMethod> {

		private List<ChooseImageMethod> mOptions;
		private int mResource;

		public ChooseImageAdapter(Context context, List<ChooseImageMethod> options) {
			super(context, R.layout.image_method_selector, options);

			mOptions = options;
			mResource = R.layout.image_method_selector;
		}

		@Override
		public View getView(int position, View convertView,
				ViewGroup parent) {
			View view = null;

			// Reuses a recycled row when one is given; otherwise it inflates a new one with no
			// parent.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(mResource, null);
			}
			else {
				view = convertView;
			}

			// Reads from mOptions, which is the same list the superclass was given, so getItem and
			// this lookup agree.
			ChooseImageMethod option = mOptions.get(position);
			if (option != null) {
				ImageView iconIv = (ImageView) view.findViewById(R.id.iv_icon);
				TextView titleTv = (TextView) view.findViewById(R.id.tv_name);
				iconIv.setImageResource(option.icon);
				titleTv.setText(option.title);
			}
			else {
				view = null;
			}

			return view;
		}
	}
}
