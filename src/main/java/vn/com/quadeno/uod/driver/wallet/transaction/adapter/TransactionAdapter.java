/*
 * Shows a fixed list of wallet transactions in a RecyclerView, one inflated row per transaction.
 * Binding fills the description, date, status and signed amount from the transaction and the
 * viewing user's id, and routes row taps to the fragment listener. setData replaces the list,
 * optionally cut to its first entries, and then redraws every row. The row holder's views are
 * injected by ButterKnife when the holder is built.
 */
package vn.com.quadeno.uod.driver.wallet.transaction.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.wallet.transaction.network.response.TransactionResponse;
import vn.com.quadeno.uod.driver.wallet.transaction.utils.TransactionConstants;
import vn.com.quadeno.uod.driver.wallet.transaction.view.TransactionListFragment;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.ViewHolder> {

    /**
     * Backing list for every position and the count; it is replaced wholesale by setData.
     */
    private ArrayList<TransactionResponse.Transaction> mValues;
    private final TransactionListFragment.OnListFragmentInteractionListener mListener;
    private Context context;
    /**
     * Current user's id; only a positive value enables the plus or minus sign on amounts.
     */
    private long uid;

    public TransactionAdapter(Context context, long uid, ArrayList<TransactionResponse.Transaction> items, TransactionListFragment.OnListFragmentInteractionListener listener) {
        // The list is kept by reference, so changes the caller later makes to it show up in this
        // adapter.
        mValues = (items);
        mListener = listener;
        this.context = context;
        this.uid = uid;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_transaction_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        // Set first so a recycled row never keeps an old description; replaced below when the
        // description is empty.
        holder.tvDes.setText(CommonUtils.valueOrDefault(holder.mItem.trans_desc, ""));

        // creation_time is scaled by 1000 before formatting, which treats it as seconds; e.g.
        // 1500000000 becomes the string "1500000000000".
        holder.tvDate.setText(CommonUtils.convertMilliSecondsToFormattedDate(String.valueOf(holder.mItem.creation_time * 1000L), "HH:mm - dd/MM/yyyy", new SimpleDateFormat("HH:mm - dd/MM/yyyy")));

        holder.tvStatus.setText(TransactionConstants.getTranStatusString(holder.mItem.trans_status));
        holder.tvStatus.setBackgroundResource(TransactionConstants.getTranStatusBg(holder.mItem.trans_status));

        // target_type 1 counts as cash, and the inverse of that flag goes to the currency
        // formatter.
        final boolean isCash = holder.mItem.target_type == 1;
        // The sender test runs first, so a row whose sender and receiver are both the user shows a
        // minus sign. With uid 0 or below, or a user who is neither party, the amount has no sign.
        if(uid > 0 && holder.mItem.sender == uid) {
            holder.tvPrice.setText(String.format("-%s", CommonUtils.formatWalletCurrency(holder.mItem.amount, !isCash, true)));
        } else if(uid > 0 && holder.mItem.receiver == uid) {
            holder.tvPrice.setText(String.format("+%s", CommonUtils.formatWalletCurrency(holder.mItem.amount, !isCash, true)));
        } else {
            holder.tvPrice.setText(String.format("%s", CommonUtils.formatWalletCurrency(holder.mItem.amount, !isCash, true)));
        }

        // With no description the row falls back to the label for the transaction type.
        if(CommonUtils.isNullOrEmpty(holder.mItem.trans_desc)) {
            holder.tvDes.setText(TransactionConstants.getTranTypeString(holder.mItem.trans_type));
        }

        // The listener reads holder.mItem when clicked, so it reports the item bound most
        // recently, not the one captured here.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (null != mListener) {
                    mListener.onListFragmentInteraction(holder.mItem);
                }
            }
        });
    }

    /**
     * Keeps only the first numberItem entries when numberItem is from 1 to the list size, and
     * otherwise keeps the whole list. For 10 items, numberItem 3 keeps items 0 to 2, while 0 or 12
     * keep all 10. A null list becomes an empty one.
     */
    public void setData(ArrayList<TransactionResponse.Transaction> items, int numberItem) {
        // Clears the previous list in place, so any caller still holding that list sees it
        // emptied.
        if (mValues != null) {
            mValues.clear();
        }
        ArrayList<TransactionResponse.Transaction> lstTrans = new ArrayList<>();
        if (items != null) {
            if (numberItem > 0 && numberItem <= items.size()) {
                for (int i = 0; i < numberItem; i++) {
                    lstTrans.add(items.get(i));
                }
                items = lstTrans;
            }

        } else {
            items = lstTrans;
        }
        mValues = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Its four text fields are filled by ButterKnife.bind in the constructor, through the
     * generated binder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvDes)
        public TextView tvDes;

        @Bind(R.id.tvPrice)
        public TextView tvPrice;

        @Bind(R.id.tvDate)
        public TextView tvDate;

        @Bind(R.id.tvStatus)
        public TextView tvStatus;

        public final View mView;
        /**
         * Set on every bind and read by the row's click listener.
         */
        public TransactionResponse.Transaction mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;

            ButterKnife.bind(this, view);
        }

    }
}
