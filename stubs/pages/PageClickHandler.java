// Stand-in for a previous-page button's click listener.
package pages;

import android.view.View;

public interface PageClickHandler {
    void selectPreviousPage(View view);
}
