// Stand-in for a callback that takes the arguments of one invocation.
package callbacks;

import ops.InvocationArgs;

public interface ArgumentCallback {
    Object invoke(InvocationArgs args);
}
