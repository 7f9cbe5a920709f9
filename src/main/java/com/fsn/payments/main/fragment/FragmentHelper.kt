/*
 * Declares an empty class whose private constructor blocks any outside instantiation.
 */
package com.fsn.payments.main.fragment

class FragmentHelper private constructor()
