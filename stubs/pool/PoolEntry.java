// Stand-in for Glide's pooled two-part key: its slots are cleared before it goes back to the pool.
package pool;

public final class PoolEntry {
    public Object first;
    public Object second;
}
