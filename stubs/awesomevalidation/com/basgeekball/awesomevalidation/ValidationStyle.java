// Stand-in for AwesomeValidation, which no registry serves: BASIC marks a failing field with its message.
package com.basgeekball.awesomevalidation;

/**
 * Only BASIC here; the real enum also has COLORATION, UNDERLABEL and TEXT_INPUT_LAYOUT.
 */
public enum ValidationStyle {
    BASIC
}
