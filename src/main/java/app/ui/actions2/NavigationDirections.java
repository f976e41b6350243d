/*
 * Marker interface that declares no members, so implementing it adds no behaviour.
 */
package app.ui.actions2;

public interface NavigationDirections {}
