/*
 * Stateless singleton event passed to a fragment's callback when cancel is tapped.
 */
package app.permission.dialogs;

public final class PermissionDenied extends ActionEvent {
    public static final PermissionDenied INSTANCE = new PermissionDenied();
}
