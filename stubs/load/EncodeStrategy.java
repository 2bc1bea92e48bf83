// Stand-in for Glide's EncodeStrategy: SOURCE caches the undecoded data.
package load;

public enum EncodeStrategy {
    SOURCE
}
