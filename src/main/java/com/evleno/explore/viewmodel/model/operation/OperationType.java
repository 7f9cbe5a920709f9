/*
 * Kinds of list operation; only UpdateOrAdd appends items that match no element.
 */
package com.evleno.explore.viewmodel.model.operation;

public enum OperationType {
    Update, UpdateOrAdd, Remove, UpdateAndRemove
}
