// Stand-in for AppCompat's ActionMenuView: its presenter, menu callback (G0) and item click
// listener (L0).
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class ActionMenuView extends LinearLayout {
    public menuwidget.OverflowPresenter mPresenter = new menuwidget.OverflowPresenter();
    public menu.MenuModelCallback G0;
    public Object L0;

    public ActionMenuView(Context context) {
        super(context);
    }
}
