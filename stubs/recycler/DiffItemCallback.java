// Stand-in for AndroidX's DiffUtil.ItemCallback (not served by any registry): tells whether two
// items are the same entry, and whether that entry's contents changed.
package recycler;

public abstract class DiffItemCallback<T> {

    public abstract boolean areItemsTheSame(T oldItem, T newItem);

    public abstract boolean areContentsTheSame(T oldItem, T newItem);
}
