// Stand-in for Glide's Transformation: changes a resource and adds its identity to a cache key.
package load;

import android.content.Context;

import java.security.MessageDigest;

import engine.Resource;

public interface ResourceTransformation {
    Resource transform(Context context, Resource resource, int outWidth, int outHeight);

    void updateDiskCacheKey(MessageDigest messageDigest);
}
