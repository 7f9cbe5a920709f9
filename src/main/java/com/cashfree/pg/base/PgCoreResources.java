/*
 * Exposes the boolean resource id of the encrypted-preferences switch through a nested holder that
 * cannot be instantiated.
 */
package com.cashfree.pg.base;

import androidx.annotation.BoolRes;

public final class PgCoreResources {
    private PgCoreResources() {}

    public static final class ResourceIds {
        private ResourceIds() {}
        public static final @BoolRes int cashfree_pg_core_encrypt_pref_enabled = R.bool.cashfree_pg_core_encrypt_pref_enabled;
    }
}
