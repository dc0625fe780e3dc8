// Stand-in for AwesomeValidation, which no registry serves: a rule on one field's text.
package com.basgeekball.awesomevalidation.utility.custom;

public interface SimpleCustomValidation {
    boolean compare(String input);
}
