/*
 * Declares an empty class with no members, state or behavior.
 */
package com.fsn.payments.base

class BaseConstants
