// Stand-in for a component host: a ComponentHelper constructor takes it and ignores it.
package host;

public class ComponentHost {
}
