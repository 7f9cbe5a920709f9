/*
 * Declares one empty class with no members.
 */
package com.fsn.nds.app.modules.home.fragments

class HomeFragmentStub
