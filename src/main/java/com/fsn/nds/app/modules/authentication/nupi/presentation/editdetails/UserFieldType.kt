/*
 * The five editable profile fields; FieldItemsLambda handles each one in exhaustive branches.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.editdetails

enum class UserFieldType {
    NAME,
    GENDER,
    DATE,
    EMAIL,
    ADDRESS
}
