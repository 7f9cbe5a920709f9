/*
 * Lists four error or empty states as plain constants that carry no data.
 */
package com.fsn.nds.app.objects;

public enum ErrorType {

    FailureState,

    EmptyState,

    EddApiCancellation,

    AppBlockState

}
