// Stand-in for a Glide marker interface: it has no members.
package manager;

public interface ManagerComponent {
}
