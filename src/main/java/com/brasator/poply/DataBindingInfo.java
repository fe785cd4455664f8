/*
 * Empty class with no members.
 */
package com.brasator.poply;

public class DataBindingInfo {
}
