/*
 * Declares an empty public class with no fields or methods.
 */
package com.caldanor.estimateon;

public class DataBindingInfo
{
}
