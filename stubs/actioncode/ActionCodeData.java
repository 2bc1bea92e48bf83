// Stand-in for Firebase Auth's ActionCodeInfo: the email an action code is for.
package actioncode;

public class ActionCodeData {
    public final String email;

    public ActionCodeData(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
