/*
 * Base adapter that shows at most limitLength data rows and, when the data has more, one extra end
 * row reading "+N" for the hidden count. Subclasses supply the data count, holders and binding,
 * while this class decides the item count and where the end row sits. Example: 12 data items with
 * a limit of 10 give 11 rows, positions 0 to 9 bound as data and position 10 showing "+2".
 */
package vn.com.quadeno.uicomponents;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class LimitedLengthRecyclerViewAdapter extends RecyclerView.Adapter {

    public static final int LENGTH_INFINITY = -1;

    protected static final int VIEWTYPE_DEFAULT = 0;
    protected static final int VIEWTYPE_END = -1;
    private int limitLength = LENGTH_INFINITY;

    public LimitedLengthRecyclerViewAdapter(int limitLength) {
        super();
        // Any negative limit becomes LENGTH_INFINITY, so no cap applies; a limit of 0 is kept and
        // then shows only the end row when data exists.
        this.limitLength = limitLength < 0 ? -1 : limitLength;
    }

    public abstract int getDataCount();

    public int getDataViewType() {
        return VIEWTYPE_DEFAULT;
    }

    public abstract RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * The default 0 goes to setBackgroundResource, which leaves the end row with no background.
     */
    public int getEndItemBackground() {
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEWTYPE_END) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_end, parent, false);
            return new EndViewHolder(view);
        }

        return onCreateDataViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The end row exists only when data exceeds the limit, so the count shown is at least 1.
        if (holder instanceof EndViewHolder) {
            ((EndViewHolder) holder).setCount(getDataCount() - limitLength);
            return;
        }

        onBindDataViewHolder(holder, position);
    }

    @Override
    public final int getItemCount() {
        if (limitLength == LENGTH_INFINITY) {
            return getDataCount();
        }

        if (getDataCount() <= limitLength) {
            return getDataCount();
        }

        return limitLength + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // if the length is limited
        if (limitLength != LENGTH_INFINITY) {
            // Only position limitLength, the last row counted by getItemCount, becomes the end
            // row; every other row uses the subclass's single data view type.
            if (getDataCount() > limitLength && position == limitLength) {
                return VIEWTYPE_END;
            }
        }

        return getDataViewType();
    }

    /**
     * Inner, not static, so its constructor can read getEndItemBackground from the enclosing
     * adapter.
     */
    public class EndViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvEnd;

        public EndViewHolder(View view) {
            super(view);
            mTvEnd = (TextView) view.findViewById(R.id.tv_end);
            mTvEnd.setBackgroundResource(getEndItemBackground());
        }

        public void setCount(int count) {
            mTvEnd.setText("+" + count);

        }
    }
}
