/*
 * Wraps another RecyclerView adapter and appends one footer row after its items: a progress row
 * while more data may load, or a retry row after a failed load. Inner rows, view types, ids and
 * holder lifecycle callbacks are forwarded to the inner adapter. A private observer relays the
 * inner adapter's change notifications, widening inserts and removes by one when the footer
 * appears or vanishes with them. When attached with a LinearLayoutManager, a scroll listener asks
 * the OnLoadMoreListener for more data near the end. The caller then calls setLoaded, setShowRetry
 * or setStopLoadMore to rearm the trigger or change the footer.
 */
package vn.com.quadeno.uicomponents;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class EndlessRecyclerViewWrapperAdapter extends RecyclerView.Adapter {
    protected static final int VIEWTYPE_DEFAULT = 0;
    /**
     * Footer view types are checked in onCreateViewHolder before the inner adapter is asked, so an
     * inner adapter that also returns -1 or -2 would get footer holders.
     */
    protected static final int VIEWTYPE_PROGRESS = -1;
    protected static final int VIEWTYPE_RETRY = -2;

    /**
     * Number of rows from the end at which loading fires: with 20 items and last visible position
     * 15, 20 <= 15 + 5 calls onLoadMore.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    /**
     * Set once onLoadMore is called so further scrolling does not fire it again; cleared only by
     * setLoaded, which setStopLoadMore and setShowRetry also call.
     */
    private boolean loading;
    protected RecyclerView.Adapter innerAdapter;
    protected EndlessRecyclerViewWrapperAdapter.OnLoadMoreListener onLoadMoreListener;
    protected RecyclerView.OnScrollListener onScrollListener;
    /**
     * Footer mode flags: either one being true adds the footer row whenever the inner adapter has
     * at least one item, and showProgress alone decides whether that row is progress or retry.
     */
    private boolean showProgress;
    private boolean showRetry;

    public EndlessRecyclerViewWrapperAdapter(RecyclerView.Adapter adapter, OnLoadMoreListener listener) {
        // Stable ids mirror the inner adapter; the base class refuses this change once observers
        // are registered, so it must happen here, before the adapter is set on a RecyclerView.
        super.setHasStableIds(adapter.hasStableIds());
        this.onLoadMoreListener = listener;
        this.innerAdapter = adapter;
        this.showRetry = false;
        // Inner changes reach the RecyclerView only through this observer, which adjusts counts
        // for the footer.
        this.innerAdapter.registerAdapterDataObserver(new ForwardingDataSetObserver());
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    public void setInnerAdapter(RecyclerView.Adapter adapter) {
        this.innerAdapter = adapter;
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        if (innerAdapter != null) {
            innerAdapter.onAttachedToRecyclerView(recyclerView);
        }

        // The trigger needs findLastVisibleItemPosition, so it is installed only for a
        // LinearLayoutManager; with any other layout manager showProgress is set false and no
        // progress footer appears.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            onScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // The layout manager's count includes the footer row, so the threshold is
                    // measured against the whole wrapped list.
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    if (showProgress && !loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        loading = true;
                    }
                }
            };

            recyclerView.addOnScrollListener(onScrollListener);
            showProgress = true;
        } else {
            showProgress = false;
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (innerAdapter != null) {
            innerAdapter.onDetachedFromRecyclerView(recyclerView);
        }

        if (onScrollListener != null) {
            if (recyclerView != null) {
                recyclerView.removeOnScrollListener(onScrollListener);
                onScrollListener = null;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEWTYPE_PROGRESS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress, parent, false);
            return new ProgressViewHolder(view);
        } else if (viewType == VIEWTYPE_RETRY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_retry, parent, false);
            return new RetryViewHolder(view);
        }

        // Any other view type belongs to the inner adapter, which builds its own holder.
        if (innerAdapter != null) {
            return innerAdapter.onCreateViewHolder(parent, viewType);
        }

        // fallback to default progress
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress, parent, false);
        return new ProgressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows have nothing to bind; other positions map straight to inner positions
        // because the footer is always last.
        if (holder instanceof ProgressViewHolder || holder instanceof RetryViewHolder) {
            return;
        }

        if (innerAdapter != null) {
            innerAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public final int getItemCount() {
        if (innerAdapter != null) {
            // The footer takes one extra slot, e.g. 10 inner items plus a progress row gives 11.
            if (shouldShowLoadMore()) {
                return innerAdapter.getItemCount() + 1;
            } else {
                return innerAdapter.getItemCount();
            }
        }

        return 0;
    }

    @Override
    public final int getItemViewType(int position) {
        if (innerAdapter != null) {
            // A position equal to the inner count can only be the footer, since getItemCount adds
            // it after all inner items.
            if (position == innerAdapter.getItemCount()) {
                return showProgress ? VIEWTYPE_PROGRESS : VIEWTYPE_RETRY;
            } else {
                return innerAdapter.getItemViewType(position);
            }
        }

        return VIEWTYPE_DEFAULT;
    }


    /**
     * Must be called after each load finishes, otherwise the scroll listener never fires
     * onLoadMore again.
     */
    public void setLoaded() {
        loading = false;
    }

    /**
     * Removes the footer entirely; shouldShowLoadMore then returns false and the scroll trigger
     * stays off.
     */
    public void setStopLoadMore() {
        setLoaded();
        showRetry = false;
        showProgress = false;
        notifyDataSetChanged();
    }

    public void setShowProgress() {
        showProgress = true;
        showRetry = false;
        notifyDataSetChanged();
    }

    /**
     * Swaps the progress footer for a retry row; scroll loading stays off while showProgress is
     * false.
     */
    public void setShowRetry() {
        setLoaded();
        showProgress = false;
        showRetry = true;
        notifyDataSetChanged();
    }

    protected boolean shouldShowLoadMore() {
        if (innerAdapter != null) {
            // An empty inner list shows no footer even in progress or retry mode.
            return (showProgress || showRetry) && innerAdapter.getItemCount() > 0;
        }

        return false;
    }

    public void setOnLoadMoreListener(EndlessRecyclerViewWrapperAdapter.OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();

        void onRetry();
    }

    @Override
    public long getItemId(int position) {
        if (innerAdapter != null) {
            // The footer row has no stable id.
            if (position == innerAdapter.getItemCount()) {
                return RecyclerView.NO_ID;
            }
            return innerAdapter.getItemId(position);
        }

        return super.getItemId(position);
    }


    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Footer holders were created by this adapter, not the inner one, so their lifecycle
        // callbacks stay with the base class; the same split holds in the three methods below.
        if (holder instanceof ProgressViewHolder || holder instanceof RetryViewHolder) {
            super.onViewRecycled(holder);
            return;
        }

        if (innerAdapter != null) {
            innerAdapter.onViewRecycled(holder);
        } else {
            super.onViewRecycled(holder);
        }
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        if (holder instanceof ProgressViewHolder || holder instanceof RetryViewHolder) {
            return super.onFailedToRecycleView(holder);
        }

        if (innerAdapter != null) {
            return innerAdapter.onFailedToRecycleView(holder);
        } else {
            return super.onFailedToRecycleView(holder);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof ProgressViewHolder || holder instanceof RetryViewHolder) {
            super.onViewAttachedToWindow(holder);
            return;
        }

        if (innerAdapter != null) {
            innerAdapter.onViewAttachedToWindow(holder);
        } else {
            super.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof ProgressViewHolder || holder instanceof RetryViewHolder) {
            super.onViewDetachedFromWindow(holder);
            return;
        }

        if (innerAdapter != null) {
            innerAdapter.onViewDetachedFromWindow(holder);
        } else {
            super.onViewDetachedFromWindow(holder);
        }
    }

    private class ForwardingDataSetObserver extends RecyclerView.AdapterDataObserver
    {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // The footer appears together with the first inner items.
            boolean footerAdded = (showProgress || showRetry) && innerAdapter.getItemCount() == itemCount;
            // Example: the inner list was empty, 10 items are inserted and showProgress is true,
            // so the inner count 10 equals itemCount and 11 inserts are reported, the last being
            // the footer.
            notifyItemRangeInserted(positionStart, footerAdded ? itemCount + 1 : itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            // The footer vanishes together with the last inner items.
            boolean footerRemoved = (showProgress || showRetry) && innerAdapter.getItemCount() == 0;
            // Example: the last 3 items are removed and the inner count drops to 0, so 4 removals
            // are reported.
            notifyItemRangeRemoved(positionStart, footerRemoved ? itemCount + 1 : itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressViewHolder(View view) {
            super(view);
        }
    }

    public class RetryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public RetryViewHolder(View view) {
            super(view);
            // The whole retry row reacts to clicks.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onLoadMoreListener != null) {
                // The retry request goes to the listener and the footer returns to the progress
                // row; with no listener set, a click does nothing.
                onLoadMoreListener.onRetry();
                setShowProgress();
            }
        }
    }
}
