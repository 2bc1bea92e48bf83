// Stand-in for Kotlin's listOf: a list of the given items.
package listing;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Lists {
    public static List<Object> of(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
