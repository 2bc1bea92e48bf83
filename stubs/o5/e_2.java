// Stand-in for the transport runtime's BackendRegistry.
package o5;

public interface e_2 {
}
