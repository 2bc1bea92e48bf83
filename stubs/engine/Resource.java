// Stand-in for Glide's Resource: wraps a loaded value such as a Bitmap or a GIF drawable.
package engine;

public interface Resource {
    Object get();
}
