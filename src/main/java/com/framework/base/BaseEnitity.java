/*
 * Declares an empty class with no fields or methods.
 */
package com.framework.base;

public class BaseEnitity {
}
