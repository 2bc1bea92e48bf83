// Stand-in for Glide's Options: the decode and encode settings; the app sets none.
package load;

public final class DecodeOptions {
}
