/*
 * Feeds wallet transaction history into an endless-scrolling RecyclerView adapter, which asks its
 * load-more listener for further pages. The base adapter calls the data hooks here to create, bind
 * and count the transaction rows. Each setData or appendData first calls setLoaded on the base,
 * then changes the list and redraws. Binding matches the plain transaction adapter, except that
 * debug builds prefix the date with the transaction id.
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

import vn.com.quadeno.uicomponents.EndlessRecyclerViewAdapter;
import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.common.utils.DebugUtils;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.wallet.transaction.network.response.TransactionResponse;
import vn.com.quadeno.uod.driver.wallet.transaction.utils.TransactionConstants;
import vn.com.quadeno.uod.driver.wallet.transaction.view.TransactionHistoryFragment;

public class TransactionHistoryAdapter extends EndlessRecyclerViewAdapter {

    /**
     * Backing list for all data rows. appendData grows it, and the setData overloads replace it.
     */
    private ArrayList<TransactionResponse.Transaction> mValues;
    private final TransactionHistoryFragment.OnListFragmentInteractionListener mListener;
    private Context context;
    /**
     * Current user's id; a positive value is needed before amounts get a plus or minus sign.
     */
    private long uid;

    public TransactionHistoryAdapter(Context context, long uid, ArrayList<TransactionResponse.Transaction> items, TransactionHistoryFragment.OnListFragmentInteractionListener listener, OnLoadMoreListener loadMoreListener) {
        super(loadMoreListener);
        mValues = (items);
        mListener = listener;
        this.context = context;
        this.uid = uid;
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_transaction_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The base hands over a generic holder; the cast relies on onCreateDataViewHolder always
        // returning this adapter's ViewHolder.
        final ViewHolder holder = (ViewHolder) viewHolder;
        holder.mItem = mValues.get(position);
        holder.tvDes.setText(CommonUtils.valueOrDefault(holder.mItem.trans_desc, ""));

        // In debug builds the date text gains an id prefix; e.g. transaction 42 shows "42:" before
        // the formatted time.
        if (DebugUtils.isDebug()) {
            holder.tvDate.setText(String.valueOf(holder.mItem.trans_id) + ":" + CommonUtils.convertMilliSecondsToFormattedDate(String.valueOf(holder.mItem.creation_time * 1000L), "HH:mm - dd/MM/yyyy", new SimpleDateFormat("HH:mm - dd/MM/yyyy")));
        } else {
            // creation_time is multiplied by 1000 before formatting, treating it as seconds; e.g.
            // 1500000000 becomes "1500000000000".
            holder.tvDate.setText(CommonUtils.convertMilliSecondsToFormattedDate(String.valueOf(holder.mItem.creation_time * 1000L), "HH:mm - dd/MM/yyyy", new SimpleDateFormat("HH:mm - dd/MM/yyyy")));
        }

        holder.tvStatus.setText(TransactionConstants.getTranStatusString(holder.mItem.trans_status));
        holder.tvStatus.setBackgroundResource(TransactionConstants.getTranStatusBg(holder.mItem.trans_status));

        final boolean isCash = holder.mItem.target_type == 1;
        // The sender is checked before the receiver, so the minus sign wins when both match the
        // user. A non-positive uid leaves every amount unsigned.
        if (uid > 0 && holder.mItem.sender == uid) {
            holder.tvPrice.setText(String.format("-%s", CommonUtils.formatWalletCurrency(holder.mItem.amount, !isCash, true)));
        } else if (uid > 0 && holder.mItem.receiver == uid) {
            holder.tvPrice.setText(String.format("+%s", CommonUtils.formatWalletCurrency(holder.mItem.amount, !isCash, true)));
        } else {
            holder.tvPrice.setText(String.format("%s", CommonUtils.formatWalletCurrency(holder.mItem.amount, !isCash, true)));
        }

        // With an empty description the row shows the transaction type label instead.
        if (CommonUtils.isNullOrEmpty(holder.mItem.trans_desc)) {
            holder.tvDes.setText(TransactionConstants.getTranTypeString(holder.mItem.trans_type));
        }

        // The click reads holder.mItem at tap time, so a recycled holder reports its latest item.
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
     * Adds a page to the end of the existing rows. items must not be null, since addAll would
     * throw.
     */
    public void appendData(ArrayList<TransactionResponse.Transaction> items) {
        setLoaded();
        if (mValues == null) {
            mValues = new ArrayList<>();
        }
        mValues.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Copies the entries into a fresh list, so later changes to the caller's list do not reach the
     * adapter.
     */
    public void setData(ArrayList<TransactionResponse.Transaction> items) {
        setLoaded();
        mValues = new ArrayList<>();
        mValues.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Cuts the list to its last numberItem entries when numberItem is from 1 to the size.
     * Otherwise the caller's list is kept by reference in its own order. A null list becomes an
     * empty one.
     */
    public void setData(ArrayList<TransactionResponse.Transaction> items, int numberItem) {
        setLoaded();
        if (mValues != null) {
            mValues.clear();
        }
        ArrayList<TransactionResponse.Transaction> lstTrans = new ArrayList<>();
        if (items != null) {
            if (numberItem > 0 && numberItem <= items.size()) {
                // take the last numberItem entries, newest first
                for (int i = 0; i < numberItem; i++) {
                    // Walks backwards from the end; for items [a, b, c, d, e] and numberItem 2 the
                    // result is [e, d].
                    lstTrans.add(items.get(items.size() - 1 - i));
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
    public int getDataCount() {
        // Counts only data rows; any extra rows the base adds are outside this count.
        return mValues.size();
    }

    /**
     * Its text fields are injected by ButterKnife.bind in the constructor, through the generated
     * binder.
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
        public TransactionResponse.Transaction mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;

            ButterKnife.bind(this, view);
        }

    }
}
