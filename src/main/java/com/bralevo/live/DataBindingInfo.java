/*
 * Declares DataBindingInfo, a public class with no fields, methods or constructors.
 */
package com.bralevo.live;

public class DataBindingInfo {
}
