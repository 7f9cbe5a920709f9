/*
 * Holds the table convertBrIdToString reads, mapping binding property ids 0–10 to their names,
 * with 0 as "_all". It is filled once in the static initializer, and an unlisted id reads as null.
 */
package com.fsn.payments;

import android.util.SparseArray;

public abstract class DataBindingBrIds {
    public static final SparseArray<String> sKeys;

    static {

        SparseArray<String> sparseArray = new SparseArray<>(11);
        sKeys = sparseArray;

        sparseArray.put(0, "_all");

        sparseArray.put(1, "address");

        sparseArray.put(2, "amountText");

        sparseArray.put(3, "errorType");

        sparseArray.put(4, "isECRevampEnable");

        sparseArray.put(5, "isRevampEnabled");

        sparseArray.put(6, "isSavingAmount");

        sparseArray.put(7, "model");

        sparseArray.put(8, "selectedMode");

        sparseArray.put(9, "uiState");

        sparseArray.put(10, "viewModel");
    }
}
