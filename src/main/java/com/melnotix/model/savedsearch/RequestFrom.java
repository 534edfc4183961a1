/*
 * An empty interface with no members; implementing it adds only this type.
 */
package com.melnotix.model.savedsearch;

public interface RequestFrom {

}
