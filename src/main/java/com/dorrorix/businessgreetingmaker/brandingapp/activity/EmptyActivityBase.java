/*
 * Declares an abstract class with no fields or methods.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

public abstract class EmptyActivityBase {
}
