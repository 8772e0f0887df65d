/*
 * One-method callback through which a screen asks its host to show or hide a side drawer.
 */
package com.pelbetra.base.listeners;

/**
 * Host of the side drawers: opens or closes the drawer at the given gravity.
 */
public interface DrawerListener {

    void drawerVisibility(boolean isShown, int gravity);
}
