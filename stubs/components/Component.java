// Stand-in for Firebase's Component: the type it provides and the factory that builds it.
package components;

import b8.d_2;

public final class Component {
    public final Class<?> type;
    public final d_2 factory;

    public Component(Class<?> type, d_2 factory) {
        this.type = type;
        this.factory = factory;
    }
}
