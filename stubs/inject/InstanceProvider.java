// Stand-in for javax.inject.Provider: gives an instance on each call.
package inject;

public interface InstanceProvider {
    Object get();
}
