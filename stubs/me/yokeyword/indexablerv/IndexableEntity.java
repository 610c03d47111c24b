// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): an item of an IndexableAdapter.
// getFieldIndexBy gives the text the item is indexed and sorted by (e.g. its name).
package me.yokeyword.indexablerv;

public interface IndexableEntity {

    String getFieldIndexBy();
}
