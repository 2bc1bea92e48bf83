// Stand-in for Firebase's Component: the factory that builds what it provides.
package components;

import b8.d_2;

public final class Component {
    public final d_2 factory;

    public Component(Class<?> type, d_2 factory) {
        this.factory = factory;
    }
}
