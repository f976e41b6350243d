package app.permission.dialogs;

/**
 * What a permission sheet reports to its callback: PermissionGranted or PermissionDenied.
 */
public abstract class ActionEvent {
}
