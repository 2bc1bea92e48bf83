// Stand-in for Material's TabLayout: O0 is whether the indicator spans the whole tab.
package com.google.android.material.tabs;

import android.content.Context;
import android.widget.HorizontalScrollView;

public class TabLayout extends HorizontalScrollView {
    public boolean O0 = true;

    public TabLayout(Context context) {
        super(context);
    }
}
