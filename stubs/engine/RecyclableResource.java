// Stand-in for Glide's Resource as its ResourceRecycler sees it: recycle frees what it holds.
package engine;

public interface RecyclableResource {
    void recycle();
}
