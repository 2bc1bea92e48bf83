// Stand-in for a merged Kotlin lambda: the step that disables an availability callback wrapper
// before it is unregistered.
package b0;

public final class l_2 {
    public void invoke(z.a_2 wrapper) { wrapper.disabled = true; }
}
