/*
 * Declares an empty public class with no members of its own.
 */
package com.quadalio.xiaoyustory;

public class EmptyHolder {
}
