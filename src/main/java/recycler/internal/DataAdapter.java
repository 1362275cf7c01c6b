/*
 * Base for list adapters: subclasses create and bind item holders and report the item count. Item
 * view types default to 0 and item ids to -1. Each instance gets its own observers and starts with
 * stable ids off.
 */
package recycler.internal;

import android.view.ViewGroup;

public abstract class DataAdapter {

    public final AdapterDataObservable observers;
    public boolean hasStableIds;
    public final int defaultViewType;

    public DataAdapter() {
        this.observers = new AdapterDataObservable();
        this.hasStableIds = false;
        this.defaultViewType = 1;
    }

    public abstract RecyclerItemHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(RecyclerItemHolder holder, int position);

    public abstract int getItemCount();

    public int getItemViewType(int position) {
        return 0;
    }

    public long getItemId(int position) {
        return -1L;
    }

}
