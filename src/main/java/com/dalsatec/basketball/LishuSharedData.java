/*
 * Declares an empty class with no fields or methods.
 */
package com.dalsatec.basketball;

public class LishuSharedData {
}
