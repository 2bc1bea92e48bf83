// Stand-in for the transport runtime's EventStore, which also serves as its SynchronizationGuard.
package u5;

public interface f_2 {
}
