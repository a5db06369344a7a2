package com.quanotor.robotcontrol;

/**
 * A row of the ActivitySelectType menu. ActivitySelectType only declares a list of these.
 */
public class Type {
}
