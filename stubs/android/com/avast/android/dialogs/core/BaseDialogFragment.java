// Small working replacement for android-styled-dialogs' BaseDialogFragment: a support
// DialogFragment whose subclass fills a Builder (build) with a title and an item list, shown as
// a real dialog. Written for this project from the app's calls; not the library's code.
package com.avast.android.dialogs.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public abstract class BaseDialogFragment extends DialogFragment {

    protected abstract Builder build(Builder builder);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return build(new Builder(getActivity())).create();
    }

    public static class Builder {
        private final Context mContext;
        private CharSequence mTitle;
        private ListAdapter mItems;
        private int mCheckedItem = -1;
        private AdapterView.OnItemClickListener mOnItemClickListener;

        Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        /** checkedItem: the position shown as chosen, or -1 for none. */
        public Builder setItems(ListAdapter items, int checkedItem, AdapterView.OnItemClickListener listener) {
            mItems = items;
            mCheckedItem = checkedItem;
            mOnItemClickListener = listener;
            return this;
        }

        /**
         * This stub builds a plain dialog of the default theme from code, holding only an optional
         * title and the item list, whereas the library's Builder inflates its own styled dialog
         * layout, which can also carry a message and buttons.
         */
        Dialog create() {
            Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout content = new LinearLayout(mContext);
            content.setOrientation(LinearLayout.VERTICAL);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    mContext.getResources().getDisplayMetrics());
            if (mTitle != null) {
                TextView title = new TextView(mContext);
                title.setText(mTitle);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                title.setPadding(padding, padding, padding, padding / 2);
                content.addView(title);
            }
            if (mItems != null) {
                ListView list = new ListView(mContext);
                list.setAdapter(mItems);
                list.setOnItemClickListener(mOnItemClickListener);
                if (mCheckedItem >= 0) {
                    list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    list.setItemChecked(mCheckedItem, true);
                }
                content.addView(list);
            }
            dialog.setContentView(content);
            return dialog;
        }
    }
}
