package vn.com.quadeno.uicomponents;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * EndlessRecyclerViewWrapperAdapter (progress/retry footer, load more near the end) whose data
 * rows come from the subclass through onCreateDataViewHolder, onBindDataViewHolder and
 * getDataCount instead of from a separate inner adapter.
 */
public abstract class EndlessRecyclerViewAdapter extends EndlessRecyclerViewWrapperAdapter {

    public EndlessRecyclerViewAdapter(OnLoadMoreListener listener) {
        super(new DataAdapter(), listener);
        ((DataAdapter) innerAdapter).owner = this;
    }

    public abstract RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract int getDataCount();

    /**
     * The wrapper's inner adapter, handing its calls to the subclass's data callbacks.
     */
    private static class DataAdapter extends RecyclerView.Adapter {
        private EndlessRecyclerViewAdapter owner;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return owner.onCreateDataViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            owner.onBindDataViewHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            return owner.getDataCount();
        }
    }
}
