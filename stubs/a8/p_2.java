// Stand-in for the secure storage plugin's biometric step listener: replies like aa.a_2.
package a8;

public class p_2 extends aa.a_2 {
    public p_2(aa.MethodResult result) {
        super(result);
    }
}
