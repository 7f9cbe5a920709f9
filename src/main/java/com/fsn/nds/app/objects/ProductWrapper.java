/*
 * Declares no members, so implementing it adds no methods to a type.
 */
package com.fsn.nds.app.objects;

public interface ProductWrapper {
}
