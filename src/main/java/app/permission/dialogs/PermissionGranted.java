/*
 * Stateless singleton event passed to a fragment's callback when allow is tapped.
 */
package app.permission.dialogs;

public final class PermissionGranted extends ActionEvent {
    public static final PermissionGranted INSTANCE = new PermissionGranted();
}
