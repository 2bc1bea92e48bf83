// Stand-in for the auth plugin's action code operation as sent to Dart.
package authplugin;

public enum ActionCodeType {
    PASSWORD_RESET, VERIFY_EMAIL, RECOVER_EMAIL, EMAIL_SIGN_IN, VERIFY_AND_CHANGE_EMAIL, REVERT_SECOND_FACTOR_ADDITION, UNKNOWN
}
