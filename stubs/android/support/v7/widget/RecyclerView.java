/* Stand-in for the support library's RecyclerView, served by no reachable registry: a vertical
 * LinearLayout of all rows, bound again on the next pass after a data change. */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter adapter) {
        adapter.recyclerView = this;
        adapter.bindRows();
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /**
         * Creates and binds a holder for every position at once, unlike the library, which binds
         * only visible rows and recycles holders.
         */
        void bindRows() {
            recyclerView.removeAllViews();
            for (int position = 0; position < getItemCount(); position++) {
                VH holder = onCreateViewHolder(recyclerView, getItemViewType(position));
                holder.position = position;
                onBindViewHolder(holder, position);
                recyclerView.addView(holder.itemView);
            }
        }

        public final void notifyDataSetChanged() {
            recyclerView.post(this::bindRows);
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;
        int position;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getPosition() {
            return position;
        }
    }
}
