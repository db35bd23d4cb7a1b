/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.veldalio.radio.app;

public class DataBindingTriggerClass {
}
