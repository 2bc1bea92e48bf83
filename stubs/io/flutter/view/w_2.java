// Stand-in for Flutter's TextureRegistry.OnTrimMemoryListener: told the level when memory is trimmed.
package io.flutter.view;

public interface w_2 {
    void onTrimLevel(int level);
}
