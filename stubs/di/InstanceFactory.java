// Stand-in for Dagger's Factory: a provider of instances.
package di;

import inject.InstanceProvider;

public interface InstanceFactory extends InstanceProvider {
}
