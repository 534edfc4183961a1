/*
 * Declares no members, and being final it cannot be subclassed.
 */
package com.melnotix.my.widgets;

public final class WidgetUtils {

}
