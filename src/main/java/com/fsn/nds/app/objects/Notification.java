/*
 * An empty class with no fields and no methods.
 */
package com.fsn.nds.app.objects;

public class Notification {
}
