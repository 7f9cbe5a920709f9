/*
 * Declares an empty class with no members, state or behavior.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.editdetails

class EditDetailsPlaceholder
