package com.quanotor.robotcontrol;

/**
 * Adapter for the ActivitySelectType menu rows. ActivitySelectType only declares a field of it.
 */
public class ListTypeAdapter {
}
