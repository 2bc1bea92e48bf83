// Stand-in for AppCompat's Toolbar: its action menu view, menu host (R0), menu callback (Z0) and
// item click listener (T0).
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class Toolbar extends FrameLayout {
    public final ActionMenuView menuView;
    public final menu.MenuHostHelper R0 = new menu.MenuHostHelper();
    public menu.MenuModelCallback Z0;
    public Object T0;

    public Toolbar(Context context) {
        super(context);
        menuView = new ActionMenuView(context);
        addView(menuView);
    }

    public boolean isOverflowMenuShowing() {
        return menuView.mPresenter != null && menuView.mPresenter.isOverflowShowing();
    }
}
