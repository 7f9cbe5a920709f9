/*
 * Declares an empty class with no members or behaviour.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment

class EmptyHolder
