// Stand-in for Glide's FrameWaiter: registers itself with an activity to wait for its first frame.
package manager;

import androidx.fragment.app.u0_2;

public interface FrameWaiter {
    void registerSelf(u0_2 activity);
}
