// Stand-in for AppCompat's MenuBuilder as presenter callbacks and the window callback take it.
package menu;

public interface MenuContainer {
}
