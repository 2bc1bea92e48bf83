// Stand-in for Firebase Auth's ActionCodeEmailInfo: the new email and the previous one.
package plugins;

import actioncode.ActionCodeData;

public final class EmailChangeData extends ActionCodeData {
    public final String previousEmail;

    public EmailChangeData(String email, String previousEmail) {
        super(email);
        this.previousEmail = previousEmail;
    }
}
