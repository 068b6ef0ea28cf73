// Stand-in for AndroidX's RecyclerView.ViewHolder (not served by any registry): holds a row's view.
package recycler;

import android.view.View;

public class ItemViewHolder {

    public final View itemView;

    /**
     * A null view is kept here, unlike RecyclerView, which throws.
     */
    public ItemViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
